/*
 * Answers whether the device is online and over which kind of link, and also wraps version lookup,
 * dp conversion, screen size, keyboard hiding and package-presence checks. Every network question
 * goes through activeNetwork, so a missing connectivity service reads the same as having no
 * network. Several public methods are plain aliases of one another or hand off to AppUtils and
 * DensityUtils.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Network state, app version, screen size, keyboard and installed-app checks.
 */
public class NetworkUtils {

    public static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo itself returns null when there is no default network, so callers
        // get null for both cases.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting has info but isConnected false, so it counts as
        // offline.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 0 no network, 1 mobile (any network but Wi-Fi), 2 Wi-Fi.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // For example, a connected Wi-Fi network gives 2, while a connected mobile or Ethernet
        // network gives 1.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static String getVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // This throws NameNotFoundException when no package of that name is visible to the
            // app.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }
}
