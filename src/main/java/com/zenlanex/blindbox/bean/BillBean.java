/*
 * One page of point bill entries. It has the same page shape as AccelerateBean, a total plus data,
 * with its own entry type.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 积分账单(一页)。total 是全部记录数，data 是本页的记录。
 */
public class BillBean {

    public int total;
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条账单：说明、变动数量(带正负号的文字)、时间(服务端已格式化的文字)。
     */
    public static class DataBean {

        public String memo;
        /**
         * The amount is kept exactly as the server sends it, sign included, and no number parsing
         * happens here.
         */
        public String wallet;
        public String createtime;

        public String getMemo() {
            return memo;
        }

        public String getWallet() {
            return wallet;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
