/*
 * Carries one row of a product's parameter list as two public strings, read through getters.
 */
package com.zenlanex.blindbox.bean;

/**
 * 商品参数中的一行：参数名和参数值。
 */
public class ParamsBean {

    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
