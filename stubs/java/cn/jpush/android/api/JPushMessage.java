// Stand-in for the JPush Android client (cn.jpush.android.api.JPushMessage): the result of an alias
// operation as handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class JPushMessage {
    private String alias;
    private int sequence;
    private int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * 0 is success.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
