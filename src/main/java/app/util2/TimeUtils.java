package app.util2;

import android.app.Activity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Component: TimeUtils
 * Description: 时间格式化工具类
 */
public class TimeUtils {

    //  倒计时
    public static Timer countdownTimer; //定时方法
    public static TimerTask countdownTask;
    public static int  countdownSeconds;
    /**
     * Counts down from 60 once per second on the UI thread, keeping tv disabled until zero. All
     * countdown state is static, so every caller shares one countdown, and a new call restarts it.
     */
    public static void startCountdown(Activity activity, TextView tv,final String sendText) {

        countdownSeconds = 60; //重置计时
        // a countdown still running stops, so only one timer counts the shared seconds down
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The decrement happens before the text is set, so the first tick shows
                        // "已发送(59)" and the last shows 0.
                        countdownSeconds--;
                        tv.setText("已发送("+ countdownSeconds+")");
                        tv.setEnabled(false);
                        // At zero the timer is cancelled and both fields cleared, so a later call
                        // builds a fresh Timer and task.
                        if(countdownSeconds <= 0){
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }
                            countdownTimer = null;
                            countdownTask = null;
                            tv.setEnabled(true);
                            tv.setText("重新获取");
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 1000, 1000);

    }


    /**
     * Only 0 to 9 get a leading zero (7 -> "07"); negatives and larger values pass through
     * unchanged (-3 -> "-3", 125 -> "125").
     */
    public static String padTwoDigits(int number) {
        return number >= 0 && number < 10 ? "0" + Integer.toString(number) : number + "";
    }

    /**
     * Takes seconds, for example 45 -> "45秒", 125 -> "02分05秒", 3725 -> "01时02分05秒"; zero or
     * negative gives "00:00".
     */
    public static String formatDuration(int duration) {
        if (duration <= 0) {
            return "00:00";
        } else if (duration < 60) {
            return padTwoDigits(duration % 60) + "秒";
        } else if (duration < 3600) {
            int minutes = duration / 60;
            int seconds = duration % 60;
            return padTwoDigits(minutes) + "分" + padTwoDigits(seconds) + "秒";
        } else if (duration / 3600 <= 99) {
            int hours = duration / 3600;
            int minutes = duration % 3600 / 60;
            int seconds = duration - hours * 3600 - minutes * 60;
            return padTwoDigits(hours) + "时" + padTwoDigits(minutes) + "分" + padTwoDigits(seconds) + "秒";
        } else {
            return "99:59:59";
        }
    }


    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }


    /**
     * formatDate 时间戳格式化, 支持 10位/13位时间戳
     *
     * @param time   时间戳
     * @param format 格式
     * @return 时间格式
     */
    public static String formatDate(long time, String... format) {
        // A 10-digit value is taken as seconds and scaled to milliseconds (1700000000 ->
        // 1700000000000); any other length is used as milliseconds.
        time = String.valueOf(time).length() == 10 ? time * 1000L : time;
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat;     // 默认格式: yyyy年MM月dd日 HH:mm:ss
        if (format.length < 1) {
            // The default pattern ends with a space, so the output ends with one too.
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ", Locale.getDefault());
        } else {
            // Only the first pattern is used; any extra ones are ignored.
            simpleDateFormat = new SimpleDateFormat(format[0], Locale.getDefault());
        }

        return simpleDateFormat.format(date);
    }
}
