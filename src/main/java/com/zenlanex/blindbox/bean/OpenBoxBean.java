/*
 * Wraps a list of DataBean entries, each giving an image string, a title and an int count. It is a
 * plain holder whose accessors read and write the public fields directly, with no checks.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 开箱
 */
public class OpenBoxBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String goods_image;
        /**
         * An unset goods_num reads as 0, the same as an explicit zero count.
         */
        public int goods_num;
        public String goods_title;

        public String getGoods_image() {
            return goods_image;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }
    }

}
