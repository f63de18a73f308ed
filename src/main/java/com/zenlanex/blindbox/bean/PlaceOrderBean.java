/*
 * Models one order record as mutable public fields with matching accessors, plus a nested
 * ExtArrBean for extra order attributes. Amounts are kept as strings and several fields are typed
 * Object, so they accept any value. No method validates, converts or derives anything. Both
 * classes implement Serializable, so an instance can be written and read with Java object
 * serialization as long as every value it holds is serializable too.
 */
package com.zenlanex.blindbox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public class PlaceOrderBean implements Serializable {

    /**
     * id, user_id, coupons_id and the area, city and province ids are ints, so an absent value
     * reads as 0.
     */
    public int id;
    public String order_sn;
    public int user_id;
    public String type;
    /**
     * Money values from total_amount through pay_fee are strings, so arithmetic needs parsing
     * first; for example new BigDecimal(total_fee) throws NumberFormatException on non-numeric
     * text and NullPointerException when the field is null.
     */
    public String total_amount;
    public String total_fee;
    public String goods_original_amount;
    public String goods_amount;
    public String discount_fee;
    public String coupon_fee;
    public String pay_fee;
    /**
     * score_fee and score_amount are ints, unlike the string money fields above, so they default
     * to 0 rather than null.
     */
    public int score_fee;
    public int score_amount;
    public String dispatch_amount;
    /**
     * status is an int, while status_name, status_desc and status_code are separate strings; no
     * code here keeps them in step with each other.
     */
    public int status;
    public String status_name;
    public String status_desc;
    public String status_code;
    /**
     * Object-typed fields such as pay_type, remark, paytime, transaction_id, payment_json,
     * platform and memo accept any value. Readers must check the runtime type before casting. A
     * non-serializable value in any of them makes serializing the whole order fail with
     * NotSerializableException.
     */
    public Object pay_type;
    /**
     * The address parts from consignee through address are separate strings; nothing here joins or
     * checks them.
     */
    public String consignee;
    public String phone;
    public String area_name;
    public String province_name;
    public String city_name;
    public String address;
    public int coupons_id;
    public Object remark;
    /**
     * ext_arr and the ext string are stored independently, so setting one never updates the other.
     */
    public ExtArrBean ext_arr;
    public String ext;
    public Object paytime;
    public String activity_discount_money;
    public String dispatch_discount_money;
    public String activity_type;
    public int model_id;
    public String model_ext;
    public int model_status;
    public int createtime;
    public Object transaction_id;
    public String msg;
    public Object payment_json;
    public Object platform;
    public int area_id;
    public int city_id;
    public int province_id;
    public Object memo;

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    /**
     * sales_model and btns are declared after the memo accessors but are ordinary fields like the
     * rest; they default to 0 and null.
     */
    public int sales_model;

    /**
     * The list implementation assigned here must itself be serializable, or serializing the order
     * fails.
     */
    public List<String> btns;

    public String getActivity_discount_money() {
        return activity_discount_money;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getAddress() {
        return address;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this order; it
     * returns null if no list was set.
     */
    public List<String> getBtns() {
        return btns;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCoupon_fee() {
        return coupon_fee;
    }

    public int getCoupons_id() {
        return coupons_id;
    }

    public int getCreatetime() {
        return createtime;
    }

    public String getDiscount_fee() {
        return discount_fee;
    }

    public String getDispatch_amount() {
        return dispatch_amount;
    }

    public String getDispatch_discount_money() {
        return dispatch_discount_money;
    }

    public String getExt() {
        return ext;
    }

    public ExtArrBean getExt_arr() {
        return ext_arr;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_original_amount() {
        return goods_original_amount;
    }

    public int getId() {
        return id;
    }

    public String getModel_ext() {
        return model_ext;
    }

    public int getModel_id() {
        return model_id;
    }

    public int getModel_status() {
        return model_status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public Object getPay_type() {
        return pay_type;
    }

    public Object getPayment_json() {
        return payment_json;
    }

    public Object getPaytime() {
        return paytime;
    }

    public String getPhone() {
        return phone;
    }

    public Object getPlatform() {
        return platform;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public Object getRemark() {
        return remark;
    }

    public int getSales_model() {
        return sales_model;
    }

    public int getScore_amount() {
        return score_amount;
    }

    public int getScore_fee() {
        return score_fee;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public Object getTransaction_id() {
        return transaction_id;
    }

    public String getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Setters here assign without checks, so null or empty strings are stored exactly as given.
     */
    public void setActivity_discount_money(String activity_discount_money) {
        this.activity_discount_money = activity_discount_money;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up in this order.
     */
    public void setBtns(List<String> btns) {
        this.btns = btns;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setCoupon_fee(String coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public void setCoupons_id(int coupons_id) {
        this.coupons_id = coupons_id;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setDiscount_fee(String discount_fee) {
        this.discount_fee = discount_fee;
    }

    public void setDispatch_amount(String dispatch_amount) {
        this.dispatch_amount = dispatch_amount;
    }

    public void setDispatch_discount_money(String dispatch_discount_money) {
        this.dispatch_discount_money = dispatch_discount_money;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Stores the nested object reference directly, so later changes to that ExtArrBean are seen
     * through this order.
     */
    public void setExt_arr(ExtArrBean ext_arr) {
        this.ext_arr = ext_arr;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGoods_original_amount(String goods_original_amount) {
        this.goods_original_amount = goods_original_amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel_ext(String model_ext) {
        this.model_ext = model_ext;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public void setModel_status(int model_status) {
        this.model_status = model_status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setPay_type(Object pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayment_json(Object payment_json) {
        this.payment_json = payment_json;
    }

    public void setPaytime(Object paytime) {
        this.paytime = paytime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatform(Object platform) {
        this.platform = platform;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSales_model(int sales_model) {
        this.sales_model = sales_model;
    }

    public void setScore_amount(int score_amount) {
        this.score_amount = score_amount;
    }

    public void setScore_fee(int score_fee) {
        this.score_fee = score_fee;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setTransaction_id(Object transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * A static nested class, so it can be created without an enclosing PlaceOrderBean. It must
     * implement Serializable itself because PlaceOrderBean stores it in a field; otherwise
     * serializing an order with a non-null ext_arr would fail.
     */
    public static class ExtArrBean implements Serializable {

        /**
         * groupon_id and expired_time default to 0 and buy_type to null when they are not set.
         */
        public int groupon_id;
        public int expired_time;
        public String buy_type;

        public String getBuy_type() {
            return buy_type;
        }

        public int getExpired_time() {
            return expired_time;
        }

        public int getGroupon_id() {
            return groupon_id;
        }

        public void setBuy_type(String buy_type) {
            this.buy_type = buy_type;
        }

        /**
         * Any int is accepted, negative values included.
         */
        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public void setGroupon_id(int groupon_id) {
            this.groupon_id = groupon_id;
        }
    }
}
