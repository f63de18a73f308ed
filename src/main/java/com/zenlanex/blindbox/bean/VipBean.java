/*
 * Describes one selectable product option, with goods, price, stock and SKU data, plus a local
 * selection flag. Every member is a public field with a matching getter and setter that only reads
 * or assigns it.
 */
package com.zenlanex.blindbox.bean;

public class VipBean {
    /**
     * Selection state with a false default; setSelect and isSelect drop the is from the field
     * name.
     */
    public boolean isSelect;

    public String content;
    public int goods_id;
    public String goods_image;
    /**
     * Price and stock are text, so any arithmetic or comparison needs parsing first, and an unset
     * value is null.
     */
    public String goods_price;
    public String goods_stock;
    public String goods_title;
    /**
     * id is text while goods_id and sku_price_id are ints, so these identifiers cannot be compared
     * directly.
     */
    public String id;
    public String mess;
    public String name;
    public int sku_price_id;

    public String getContent() {
        return content;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_stock() {
        return goods_stock;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getId() {
        return id;
    }

    public String getMess() {
        return mess;
    }

    public String getName() {
        return name;
    }

    public int getSku_price_id() {
        return sku_price_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSku_price_id(int sku_price_id) {
        this.sku_price_id = sku_price_id;
    }
}
