/*
 * Holds the submitted real-name data as three strings; change_count is kept as text, so a numeric
 * check must parse it first.
 */
package com.zenlanex.blindbox.bean;

/**
 * 已提交的实名信息：姓名、身份证号、剩余可更换实名的次数(数字文字)。
 */
public class RealInfoBean {

    public String name;
    public String idcard;
    public String change_count;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getChange_count() {
        return change_count;
    }
}
