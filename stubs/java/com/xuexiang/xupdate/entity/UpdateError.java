// Stand-in for XUpdate (com.xuexiang.xupdate.entity.UpdateError): an update failure with its code.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    public static final class ERROR {
        public static final int CHECK_NET_REQUEST = 2000;
        public static final int CHECK_NO_NEW_VERSION = 2004;
        public static final int CHECK_PARSE = 2006;
        public static final int PROMPT_ACTIVITY_DESTROY = 3000;
        public static final int DOWNLOAD_FAILED = 4000;
        public static final int INSTALL_FAILED = 5000;
    }

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", detailMsg=" + getMessage() + "}";
    }
}
