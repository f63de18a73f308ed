/*
 * An order's detail: the PlaceOrderBean keys plus the list of its goods lines.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 订单详情：订单本身(与 PlaceOrderBean 同样的键)加上它的商品项 item。
 */
public class OrderDetailBean extends PlaceOrderBean {

    /**
     * Each line has the same keys as the goods line in a logistics record.
     */
    public List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * 订单中的一项商品，与物流记录里的商品项(LogisticsBean.ItemBean)同样的键。
     */
    public static class ItemBean extends LogisticsBean.ItemBean {
    }
}
