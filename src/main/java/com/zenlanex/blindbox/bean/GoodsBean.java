/*
 * One goods line of an order request, filled through setters.
 */
package com.zenlanex.blindbox.bean;

/**
 * 下单请求 goods_list 中的一项商品：商品 id、数量、单价、规格 id，都以文字发送。
 */
public class GoodsBean {

    /**
     * All four fields are strings, so they go out as JSON strings; convert numbers first, for
     * example a quantity of 2 becomes goods_num "2" through String.valueOf.
     */
    public String goods_id;
    public String goods_num;
    public String goods_price;
    public String sku_price_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getSku_price_id() {
        return sku_price_id;
    }

    public void setSku_price_id(String sku_price_id) {
        this.sku_price_id = sku_price_id;
    }
}
