package app.common.core.util;

/**
 * One shared record of when the last ErrorEvent was posted (epoch millis as text, null until the
 * first).
 */
public class ErrorRecord {
    public static ErrorRecord instance = new ErrorRecord();
    public String lastTime;

    public static ErrorRecord getInstance() {
        return instance;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
