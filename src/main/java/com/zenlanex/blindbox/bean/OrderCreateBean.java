/*
 * Holds one order record as flat fields: ids, amounts, delivery address parts, status texts, an
 * ExtArrBean and a list of btns strings. Every field is public, with a getter and setter that read
 * and write it directly. Nothing is derived, validated or kept consistent between related fields,
 * and the class does no calculation of its own.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

public class OrderCreateBean {

    /**
     * ext is a String and ext_arr is a nested ExtArrBean. They are separate fields, and setting
     * one never fills the other.
     */
    public String ext;
    public int id;
    public String order_sn;
    public int user_id;
    /**
     * createtime is an int, so values above 2147483647 cannot be held. An unset value reads as 0.
     */
    public int createtime;
    /**
     * paytime, transaction_id and pay_type are typed Object, so their setters accept any value.
     * Readers must test the runtime type with instanceof before casting, or a ClassCastException
     * follows.
     */
    public Object paytime;
    public Object transaction_id;
    public Object pay_type;
    public int status;
    public String remark;
    /**
     * Money amounts are Strings, so no rounding or sums happen here. Compared as text, "9.00"
     * sorts after "10.00", so parse them first, for example with BigDecimal.
     */
    public String goods_amount;
    /**
     * score_amount and score_fee are int, unlike the string money fields. They cannot carry
     * fractions and read 0 when absent.
     */
    public int score_amount;
    public int score_fee;
    public String dispatch_amount;
    public String coupon_fee;
    public String discount_fee;
    /**
     * pay_fee, total_fee and total_amount are stored independently. The class never adds or
     * compares the amount fields, so a mismatch between them passes through unchanged.
     */
    public String pay_fee;
    public String total_fee;
    public String total_amount;
    /**
     * The address text and the province, city and area id/name pairs are separate fields. Setting
     * province_id does not change province_name, so both must be set together to stay in step.
     */
    public String address;
    public int province_id;
    public String province_name;
    public int city_id;
    public String city_name;
    public int area_id;
    public String area_name;
    public String consignee;
    /**
     * phone and consignee are plain strings with no format check here.
     */
    public String phone;
    /**
     * coupons_id is an int, so an unset value and an explicit 0 look the same.
     */
    public int coupons_id;
    /**
     * status_desc, status_name and status_code are free text, independent of the int status field,
     * which defaults to 0 when unset.
     */
    public String status_desc;
    public String status_name;
    public String status_code;
    public String activity_type;
    public String platform;
    /**
     * memo and payment_json are Object as well. Their shape depends entirely on what was assigned,
     * so they need a type check before use.
     */
    public Object memo;
    public Object payment_json;
    public ExtArrBean ext_arr;
    /**
     * Null until set. getBtns returns the same list instance, so changes a caller makes appear in
     * this order.
     */
    public List<String> btns;
    public String type;
    public String goods_original_amount;

    public String getExt() {
        return ext;
    }

    public int getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getCreatetime() {
        return createtime;
    }

    public Object getPaytime() {
        return paytime;
    }

    public Object getTransaction_id() {
        return transaction_id;
    }

    public Object getPay_type() {
        return pay_type;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public int getScore_amount() {
        return score_amount;
    }

    public int getScore_fee() {
        return score_fee;
    }

    public String getDispatch_amount() {
        return dispatch_amount;
    }

    public String getCoupon_fee() {
        return coupon_fee;
    }

    public String getDiscount_fee() {
        return discount_fee;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getAddress() {
        return address;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public int getCoupons_id() {
        return coupons_id;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getPlatform() {
        return platform;
    }

    public Object getMemo() {
        return memo;
    }

    public Object getPayment_json() {
        return payment_json;
    }

    public ExtArrBean getExt_arr() {
        return ext_arr;
    }

    public List<String> getBtns() {
        return btns;
    }

    public String getType() {
        return type;
    }

    public String getGoods_original_amount() {
        return goods_original_amount;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setPaytime(Object paytime) {
        this.paytime = paytime;
    }

    public void setTransaction_id(Object transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setPay_type(Object pay_type) {
        this.pay_type = pay_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setScore_amount(int score_amount) {
        this.score_amount = score_amount;
    }

    public void setScore_fee(int score_fee) {
        this.score_fee = score_fee;
    }

    public void setDispatch_amount(String dispatch_amount) {
        this.dispatch_amount = dispatch_amount;
    }

    public void setCoupon_fee(String coupon_fee) {
        this.coupon_fee = coupon_fee;
    }

    public void setDiscount_fee(String discount_fee) {
        this.discount_fee = discount_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCoupons_id(int coupons_id) {
        this.coupons_id = coupons_id;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public void setPayment_json(Object payment_json) {
        this.payment_json = payment_json;
    }

    /**
     * Stores the reference without copying, so passing null clears the nested extras.
     */
    public void setExt_arr(ExtArrBean ext_arr) {
        this.ext_arr = ext_arr;
    }

    public void setBtns(List<String> btns) {
        this.btns = btns;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGoods_original_amount(String goods_original_amount) {
        this.goods_original_amount = goods_original_amount;
    }

    /**
     * Static nested holder for extra order values. Because it is static, it can be created without
     * an OrderCreateBean instance.
     */
    public static class ExtArrBean {

        /**
         * expired_time and groupon_id are int and read 0 when unset, so 0 cannot be told apart
         * from an absent value. buy_type is text.
         */
        public int expired_time;
        public String buy_type;
        public int groupon_id;

        public int getExpired_time() {
            return expired_time;
        }

        public String getBuy_type() {
            return buy_type;
        }

        public int getGroupon_id() {
            return groupon_id;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public void setBuy_type(String buy_type) {
            this.buy_type = buy_type;
        }

        public void setGroupon_id(int groupon_id) {
            this.groupon_id = groupon_id;
        }
    }
}
