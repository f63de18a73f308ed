/*
 * Holds one page of released-integral records, with page counters on the outer object and each
 * record as a nested DataBean in the data list. Every field is public and also has a plain getter
 * and setter, so reading the field directly and calling the accessor see the same state. No method
 * validates or derives anything.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 积分已释放
 */
public class IntegralReleasedBean {

    public int current_page;
    /**
     * Null until set. The setter stores the caller's list reference, so later changes to that list
     * show through getData.
     */
    public List<DataBean> data;
    public int last_page;
    /**
     * per_page is text while the other page counters are int. A caller that needs it as a number
     * has to parse it, and a non-numeric value would fail there rather than here.
     */
    public String per_page;
    public int total;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One released record. Amounts, rates and times are all kept as strings, so no arithmetic or
     * ordering happens inside the class.
     */
    public static class DataBean {

        public String blindbox_image;
        public String blindbox_name;
        public String createtime;
        public int id;
        public int order_id;
        public int order_item_id;
        public String order_sn;
        public String output_rate;
        /**
         * status and status_text are separate fields, so setting one never updates the other. An
         * unset status reads as 0.
         */
        public int status;
        public String status_text;
        /**
         * wallet_output and wallet_total are text, so comparing them as strings puts "9.00" after
         * "10.00" because '9' is greater than '1'. Convert them to numbers before comparing.
         */
        public String wallet_output;
        public String wallet_total;

        public String getBlindbox_image() {
            return blindbox_image;
        }

        public String getBlindbox_name() {
            return blindbox_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getOrder_item_id() {
            return order_item_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOutput_rate() {
            return output_rate;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getWallet_output() {
            return wallet_output;
        }

        public String getWallet_total() {
            return wallet_total;
        }

        public void setBlindbox_image(String blindbox_image) {
            this.blindbox_image = blindbox_image;
        }

        public void setBlindbox_name(String blindbox_name) {
            this.blindbox_name = blindbox_name;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrder_item_id(int order_item_id) {
            this.order_item_id = order_item_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOutput_rate(String output_rate) {
            this.output_rate = output_rate;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public void setWallet_output(String wallet_output) {
            this.wallet_output = wallet_output;
        }

        public void setWallet_total(String wallet_total) {
            this.wallet_total = wallet_total;
        }
    }
}
