/*
 * Supplies the two OkHttp interceptors that ApiClient installs: one logs traffic through
 * logLongMessage, and the other adds a package header. logLongMessage splits long text into
 * consecutive warning-level entries under the tag okhttp.
 */
package app.net2;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.zenlanex.blindbox.base.MyApplication;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.nio.charset.Charset;

public class HttpUtils {
    static {
        Charset.forName("UTF-8");
    }

    // 超长日志按 3072 字符分段输出
    public static void logLongMessage(String message) {
        if (message == null || message.length() == 0) return;
        // For example, 7000 characters are logged as 3072, 3072 and 856, while null or empty text
        // logs nothing.
        int chunkSize = 3072;
        if (message.length() <= chunkSize) {
            Log.w("okhttp", message);
            return;
        }
        while (message.length() > chunkSize) {
            String temp = message.substring(0, chunkSize);
            message = message.substring(chunkSize);
            Log.w("okhttp", temp);
        }
        Log.w("okhttp", message);
    }

    /**
     * MyApplication.getInstance() must already be available when this is called, since its
     * application flags choose the level.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logLongMessage(message);
            }
        });
        // A debuggable build logs the full headers and body of every request and response through
        // logLongMessage; a release build logs nothing, as they carry tokens and passwords.
        boolean debuggable = (MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    public static Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                // The copy keeps the original URL, method and body, and header below replaces any
                // existing package value rather than adding a second one.
                Request.Builder builder = original.newBuilder();
                // 设置请求头 package
                builder.header("package", MyApplication.PCK);
                builder.method(original.method(),original.body());
                // Proceeds with the modified request, so later interceptors and the server see the
                // header.
                return chain.proceed(builder.build());
            }
        };
    }
}
