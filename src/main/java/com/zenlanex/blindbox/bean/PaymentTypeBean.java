/*
 * Describes one payment option that can be selected: three display strings, a channel id and a
 * selection flag, with plain accessors, and it can go through Java object serialization.
 */
package com.zenlanex.blindbox.bean;

import java.io.Serializable;

/**
 * 支付渠道
 */
public class PaymentTypeBean implements Serializable {

    public String name;
    public String payment;
    public String image;
    /**
     * Defaults to false; setSelect and isSelect read and write this same field, which is also
     * public and can be changed directly.
     */
    public boolean isSelect;

    public String channel_id;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPayment() {
        return payment;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * The text built here leaves out channel_id, so two beans that differ only in channel_id print
     * the same.
     */
    @Override
    public String toString() {
        return "PaymentTypeBean{" +
                "name='" + name + '\'' +
                ", payment='" + payment + '\'' +
                ", image='" + image + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
