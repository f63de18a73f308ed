/*
 * The upload reply, parsed directly, with the stored file's url inside data.
 */
package com.zenlanex.blindbox.bean;

/**
 * api/common/upload 的返回(不走 BaseEntity)：code 为 1 表示上传成功，data.url 是文件地址。
 */
public class FileLoadBean {

    /**
     * Check this for 1 before reading data, since a failed upload can leave data null.
     */
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
