/*
 * One page of orders. Each order carries its status as both a code and a display name, its money
 * and points totals, a single goods name and image, and a tracking address.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 订单列表(一页)。total 是全部订单数，data 是本页的订单。
 */
public class OrderListBean {

    public int total;
    public List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 列表中的一个订单。sales_model 2 为 VIP 订单、3 为盲盒订单、4 为积分兑换订单；
     * createtime 是秒级时间戳；infos 是订单商品的名称和图片，express_info 是物流查询地址。
     */
    public static class DataBean {

        public int id;
        public String order_sn;
        /**
         * This is in seconds, not milliseconds, so multiply by 1000L rather than 1000 to build a
         * Date; for example, 3,000,000 times the int 1000 gives 3,000,000,000, which is past
         * Integer.MAX_VALUE and wraps negative.
         */
        public int createtime;
        /**
         * status_code is a code kept as text, and status_name is the text to show.
         */
        public String status_code;
        public String status_name;
        public int sales_model;
        /**
         * The money total is text while the points total score_fee is an int, so the two are read
         * and formatted differently.
         */
        public String total_fee;
        public int score_fee;
        public int goods_num;
        public String model_mess;
        /**
         * A single object, not a list, even when goods_num is above 1.
         */
        public InfosBean infos;
        public ExpressInfoBean express_info;

        public int getId() {
            return id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getCreatetime() {
            return createtime;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getStatus_name() {
            return status_name;
        }

        public int getSales_model() {
            return sales_model;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public int getScore_fee() {
            return score_fee;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getModel_mess() {
            return model_mess;
        }

        public InfosBean getInfos() {
            return infos;
        }

        public ExpressInfoBean getExpress_info() {
            return express_info;
        }

        public static class InfosBean {
            public String name;
            public String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }

        public static class ExpressInfoBean {
            public String express_url;

            public String getExpress_url() {
                return express_url;
            }
        }
    }
}
