/*
 * The prepay reply, holding whichever fields the chosen payment method needs.
 */
package com.zenlanex.blindbox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 预支付(addons/shopro/pay/prepay)的结果。银行卡支付用 out_trade_no、channel_id、card_id
 * 和短信验证码确认；微信支付用 pay_data 的各项，支付宝用 pay_data.sign(订单串)。
 */
public class OrderPayBean {

    /**
     * These three fields belong to the bank-card flow; the other flows can leave them null.
     */
    public String out_trade_no;
    public String channel_id;
    public String card_id;
    public PayDataBean pay_data;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public PayDataBean getPay_data() {
        return pay_data;
    }

    /**
     * The field names mirror the keys of a WeChat app payment request.
     */
    public static class PayDataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and the annotation maps it
         * back to the JSON key.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        /**
         * Kept as text, in the form the WeChat request takes it.
         */
        public String timestamp;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Lists every field except sign.
         */
        @Override
        public String toString() {
            return "PayDataBean{" +
                    "appid='" + appid + '\'' +
                    ", partnerid='" + partnerid + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    ", package='" + packageX + '\'' +
                    ", noncestr='" + noncestr + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    '}';
        }
    }
}
