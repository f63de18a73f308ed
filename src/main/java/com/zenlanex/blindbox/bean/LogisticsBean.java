/*
 * Carries one shipment record: shipment-level courier details plus a list of ItemBean entries, one
 * per ordered line. The class only stores values, and the public fields and getter/setter pairs
 * share the same state. Nothing is computed or checked. The courier fields appear both on the
 * shipment and on each item, and no code keeps the two copies in step.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

public class LogisticsBean {

    /**
     * id, user_id and order_id are the shipment's own int ids. Each item carries its own id,
     * order_id and user_id, which are set separately.
     */
    public int id;
    public int user_id;
    public int order_id;
    public String express_code;
    public String express_name;
    public String express_no;
    /**
     * Kept as the raw text given; no method here opens or validates it.
     */
    public String express_url;
    /**
     * Held as int, so a value above Integer.MAX_VALUE (2147483647) cannot be represented. An unset
     * value reads as 0.
     */
    public int createtime;
    /**
     * Null until set. getItem returns the stored list itself, so a caller that adds or removes
     * entries changes this shipment's item list.
     */
    public List<ItemBean> item;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getExpress_code() {
        return express_code;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getExpress_url() {
        return express_url;
    }

    public int getCreatetime() {
        return createtime;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setExpress_code(String express_code) {
        this.express_code = express_code;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public void setExpress_url(String express_url) {
        this.express_url = express_url;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    /**
     * Stores the reference as passed, without copying. Passing null clears the list, and sharing
     * one list between two beans links them.
     */
    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One ordered line within the shipment. Counts, ids and status flags are int, while every
     * money field is a String, so sums and comparisons need parsing first.
     */
    public static class ItemBean {

        public int id;
        public int order_id;
        public int goods_id;
        public int activity_id;
        /**
         * Money fields such as discount_fee, pay_price, goods_price, dispatch_fee and
         * goods_original_price are text. Compared as strings, "9.00" sorts after "10.00", so
         * convert them to a numeric type such as BigDecimal before ordering or adding.
         */
        public String discount_fee;
        /**
         * status_code, status_name and status_desc are three separate strings with nothing linking
         * them. Where they must agree, a change to one has to be made to each.
         */
        public String status_code;
        public String status_name;
        public String status_desc;
        /**
         * ext is stored as a plain String, and nothing in this class parses its contents.
         */
        public String ext;
        public int store_id;
        public int team_id;
        public String pay_price;
        public int user_id;
        public String goods_title;
        public String goods_image;
        /**
         * goods_sku_price_id and item_goods_sku_price_id are distinct fields, and neither setter
         * touches the other.
         */
        public int goods_sku_price_id;
        public int sales_model;
        public String model_ext;
        public String goods_type;
        /**
         * No method here combines goods_num with goods_price, so any line total is computed by the
         * caller. For example, 3 and "12.50" give 37.50 once the price is parsed as a decimal.
         */
        public int goods_num;
        public String goods_price;
        /**
         * goods_weight is an int, so a fractional weight such as 1.5 cannot be held and would have
         * to be rounded or scaled before it is set.
         */
        public int goods_weight;
        public int item_goods_sku_price_id;
        /**
         * The status ints (aftersale, comment, dispatch, refund and model) default to 0 when never
         * set. An unset flag therefore cannot be told apart from an explicit 0.
         */
        public int aftersale_status;
        public int comment_status;
        public String dispatch_fee;
        public int dispatch_status;
        public int dispatch_id;
        /**
         * dispatch_type is text while dispatch_id and dispatch_status are int. The three are
         * stored independently.
         */
        public String dispatch_type;
        /**
         * These courier fields repeat the shipment-level ones on LogisticsBean. Nothing copies
         * values between the two levels, so a reader must choose which level to read.
         */
        public String express_no;
        public String express_code;
        public String express_name;
        public String goods_original_price;
        public int refund_status;
        /**
         * Null until set. getBtns hands back the same list, so editing it changes the item.
         */
        public List<String> btns;
        public int model_id;
        public int model_status;
        /**
         * updatetime and createtime are int, so the same Integer.MAX_VALUE ceiling applies. An
         * unset value reads as 0.
         */
        public int updatetime;
        public int createtime;

        public int getId() {
            return id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public String getDiscount_fee() {
            return discount_fee;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getExt() {
            return ext;
        }

        public int getStore_id() {
            return store_id;
        }

        public int getTeam_id() {
            return team_id;
        }

        public String getPay_price() {
            return pay_price;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public int getGoods_sku_price_id() {
            return goods_sku_price_id;
        }

        public int getSales_model() {
            return sales_model;
        }

        public String getModel_ext() {
            return model_ext;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_weight() {
            return goods_weight;
        }

        public int getItem_goods_sku_price_id() {
            return item_goods_sku_price_id;
        }

        public int getAftersale_status() {
            return aftersale_status;
        }

        public int getComment_status() {
            return comment_status;
        }

        public String getDispatch_fee() {
            return dispatch_fee;
        }

        public int getDispatch_status() {
            return dispatch_status;
        }

        public int getDispatch_id() {
            return dispatch_id;
        }

        public String getDispatch_type() {
            return dispatch_type;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getExpress_code() {
            return express_code;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getGoods_original_price() {
            return goods_original_price;
        }

        public int getRefund_status() {
            return refund_status;
        }

        public List<String> getBtns() {
            return btns;
        }

        public int getModel_id() {
            return model_id;
        }

        public int getModel_status() {
            return model_status;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setDiscount_fee(String discount_fee) {
            this.discount_fee = discount_fee;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setTeam_id(int team_id) {
            this.team_id = team_id;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_sku_price_id(int goods_sku_price_id) {
            this.goods_sku_price_id = goods_sku_price_id;
        }

        public void setSales_model(int sales_model) {
            this.sales_model = sales_model;
        }

        public void setModel_ext(String model_ext) {
            this.model_ext = model_ext;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_weight(int goods_weight) {
            this.goods_weight = goods_weight;
        }

        public void setItem_goods_sku_price_id(int item_goods_sku_price_id) {
            this.item_goods_sku_price_id = item_goods_sku_price_id;
        }

        public void setAftersale_status(int aftersale_status) {
            this.aftersale_status = aftersale_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public void setDispatch_fee(String dispatch_fee) {
            this.dispatch_fee = dispatch_fee;
        }

        public void setDispatch_status(int dispatch_status) {
            this.dispatch_status = dispatch_status;
        }

        public void setDispatch_id(int dispatch_id) {
            this.dispatch_id = dispatch_id;
        }

        public void setDispatch_type(String dispatch_type) {
            this.dispatch_type = dispatch_type;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public void setExpress_code(String express_code) {
            this.express_code = express_code;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public void setGoods_original_price(String goods_original_price) {
            this.goods_original_price = goods_original_price;
        }

        public void setRefund_status(int refund_status) {
            this.refund_status = refund_status;
        }

        public void setBtns(List<String> btns) {
            this.btns = btns;
        }

        public void setModel_id(int model_id) {
            this.model_id = model_id;
        }

        public void setModel_status(int model_status) {
            this.model_status = model_status;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        /**
         * Because it is nested inside ItemBean, outside code names it
         * LogisticsBean.ItemBean.ExtArrBean. Being static, it needs no enclosing instance to be
         * created.
         */
        public static class ExtArrBean {
            public int send_time;

            public int getSend_time() {
                return send_time;
            }

            public void setSend_time(int send_time) {
                this.send_time = send_time;
            }
        }

    }
}
