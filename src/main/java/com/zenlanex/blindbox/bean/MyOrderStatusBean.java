/*
 * Adds nothing to OrderTypeBean; it only gives status tabs a type of their own.
 */
package com.zenlanex.blindbox.bean;

/**
 * 订单状态标签，与 OrderTypeBean 同样是名称、是否选中、类型值。
 */
public class MyOrderStatusBean extends OrderTypeBean {

    /**
     * Passes every argument straight through.
     */
    public MyOrderStatusBean(String name, boolean isSelect, String type) {
        super(name, isSelect, type);
    }
}
