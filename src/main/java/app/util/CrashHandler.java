/*
 * Handles an uncaught throwable by collecting the app version and Build fields into deviceInfo,
 * adding the stack trace and each cause, and saving the text as a file in the crash folder under
 * the external cache dir. It then waits three seconds and kills the process. The context field
 * must be set before a crash, because it is dereferenced.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.util2.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Entries persist across calls on the same instance, and later puts overwrite earlier ones.
     * HashMap order is not fixed, so the line order in the log varies.
     */
    public Map<String, String> deviceInfo = new HashMap();
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public static CrashHandler instance;
    /**
     * Formatted once at class load with the 14-digit pattern, so every crash file from one process
     * shares this prefix.
     */
    public static String timestamp = null;
    public String crashDir = "crash";
    public boolean filterEnabled = false;
    public String filterKeyword = "";

    static {
        Date curDate = new Date(System.currentTimeMillis());
        timestamp = dateFormat.format(curDate);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        boolean handled = false;
        if (throwable != null) {
            // Any non-null throwable sets this flag, so it ends in the process kill below rather
            // than in defaultHandler.
            handled = true;

            (new BackgroundWorker(this)).start();
            Context context = this.context;
            try {
                // If the lookup throws NameNotFoundException, it is ignored and the log is still
                // written without version keys.
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                if (pi != null) {
                    // A null versionName is stored as the literal text "null"; versionCode becomes
                    // text, for example 12 becomes "12".
                    String versionName = pi.versionName == null ? "null" : pi.versionName;
                    String versionCode = pi.versionCode + "";
                    this.deviceInfo.put("versionName", versionName);
                    this.deviceInfo.put("versionCode", versionCode);
                }
            } catch (PackageManager.NameNotFoundException ignore) {
            }

            // Each field is read with a null receiver. A non-static field or a null value throws,
            // and that field is then skipped.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    this.deviceInfo.put(field.getName(), field.get(null).toString());
                } catch (Exception ignore) {
                }
            }
            
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, String> kv : this.deviceInfo.entrySet()) {
                sb.append(kv.getKey() + "=" + kv.getValue() + "\n");
            }

            try {
                Writer writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                throwable.printStackTrace(pw);
                // Appends each cause's trace after the main one until getCause returns null.
                Throwable cause = throwable.getCause();
                while (cause != null) {
                    cause.printStackTrace(pw);
                    cause = cause.getCause();
                }
                pw.close();
                String result = writer.toString();
                writer.close();
                // When filtering is on, only traces containing the keyword are saved
                if (!TextUtils.isEmpty(result) && (!this.filterEnabled || result.contains(filterKeyword))) {
                    // With filtering on and an empty keyword, contains returns true for every
                    // trace, so every trace is saved.
                    sb.append(result);
                    long timestamp = System.currentTimeMillis();
                    // Combines the class-load stamp with the current millis, for example crash-<14
                    // digits>-<millis>.log, so two crashes in one process get distinct names
                    // unless they fall in the same millisecond.
                    String fileName = "crash-" + CrashHandler.timestamp + "-" + timestamp + ".log";
                    // If external storage is not mounted, nothing is logged or written.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // If getExternalCacheDir returns null, the resulting exception is
                        // swallowed by the catch below and no file is written.
                        String path = context.getExternalCacheDir().getAbsolutePath() + File.separator + this.crashDir + File.separator;
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        FileOutputStream fos = new FileOutputStream(path + fileName);
                        String content = sb.toString();
                        // The content is passed to Logger before the file write, using the
                        // platform default charset for the bytes.
                        Logger.log("Crash", content, "");
                        fos.write(content.getBytes());
                        fos.close();
                    }
                }
            } catch (Exception ignore) {
            }
        }

        if (!handled && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        } else {
            try {
                // An interrupt cuts the pause short, and the kill still follows.
                Thread.sleep(3000);
            } catch (InterruptedException ignore) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }

    }
}
