package app.common.core.event;

/**
 * Posted on RxBus by BaseObserver for an HTTP error: the error code and the message to show.
 */
public class ErrorEvent {
    public String code;
    public String message;

    public ErrorEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
