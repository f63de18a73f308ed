package app.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * Started by CrashHandler while it writes the crash log: tells the user, on its own looper, that
 * the app is about to close, since the crashed thread can't show anything.
 */
public class BackgroundWorker extends Thread {
    public CrashHandler crashHandler;

    public BackgroundWorker(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "很抱歉，程序出现异常，即将退出", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
