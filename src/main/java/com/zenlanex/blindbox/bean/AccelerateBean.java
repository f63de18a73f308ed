/*
 * One page of acceleration records. It has the same shape as the other paged beans: a total for
 * all records plus this page's entries.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 加速记录(一页)。total 是全部记录数，data 是本页的记录。
 */
public class AccelerateBean {

    public int total;
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条加速记录：说明、加速释放的积分、时间(服务端已格式化的文字)。
     */
    public static class DataBean {

        public String memo;
        /**
         * The released score arrives as text, so parse it before doing arithmetic.
         */
        public String score;
        public String createtime;

        public String getMemo() {
            return memo;
        }

        public String getScore() {
            return score;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
