package app.util2;

import android.util.Log;

/**
 * 日志工具: logStep/logInfo/logDebug 记录一步流程, log 记录一条内容。
 */
public class Logger {
    public static String TAG = "ssss";

    public static void logStep(String msg) {
        Log.i(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs content under the given tag, with extra appended after it.
     */
    public static void log(String tag, String content, String extra) {
        Log.e(tag, content + extra);
    }
}
