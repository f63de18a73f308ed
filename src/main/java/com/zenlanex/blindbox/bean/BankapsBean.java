/*
 * One page of branch search results, with each branch reduced to its full name.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 开户支行查询结果(一页)。totalcount 是文字形式的总条数。
 */
public class BankapsBean {

    /**
     * The total arrives as text, so parse it before comparing it with the size of record.
     */
    public String totalcount;
    public List<RecordBean> record;

    public String getTotalcount() {
        return totalcount;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    /**
     * 一个支行，lName 是支行全称。
     */
    public static class RecordBean {
        public String lName;

        public String getLName() {
            return lName;
        }
    }
}
