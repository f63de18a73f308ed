/*
 * Stores values in the single private preferences file named by FILE_NAME, with objects saved as
 * Gson JSON strings. Each write uses apply, so the new value is readable at once while the disk
 * write finishes later.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SharedPreferences access; objects are stored as Gson JSON.
 */
public class SpHelper {
    public static final String FILE_NAME = "config";

    public static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is absent.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putObject(Context context, String key, Object object) {
        sp(context).edit().putString(key, new Gson().toJson(object)).apply();
    }

    /**
     * Returns null when the key is absent.
     */
    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        // A stored string that is not valid JSON for clazz makes Gson throw here instead of
        // returning null.
        return json == null ? null : new Gson().fromJson(json, clazz);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
