/*
 * A generic envelope for API replies, with T as the type of data. UpdateChecker, for one, throws
 * with errmsg when isSuccess is false and reads data only otherwise.
 */
package com.zenlanex.blindbox.base;

/**
 * 接口统一返回格式 {"errno": .., "errmsg": "..", "data": ...},errno 为 "0" 时请求成功。
 */
public class BaseEntity<T> {
    // HTTP 错误的默认码
    public static final String HTTP_ERROR_CODE = "-1";
    // 未登录或登录失效(HTTP 401)
    public static final String NOT_LOGGED_IN_CODE = "401";
    // 服务器异常(HTTP 500)
    public static final String SERVER_ERROR_CODE = "500";

    public String errno;
    public String errmsg;
    public T data;

    /**
     * The literal goes first, so a reply with no errno key leaves errno null and counts as a
     * failure instead of throwing.
     */
    public boolean isSuccess() {
        return "0".equals(errno);
    }

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
