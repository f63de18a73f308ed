/*
 * The box list with today's purchase limits. Each box carries its price, its rewards, its bought
 * but unopened draws, and a selection flag that exists only on the client.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 盲盒列表。buy_limit_today(今日还可购买数)和 buy_per_time(每次最多购买数)是数字文字。
 */
public class BlindboxBean {

    /**
     * Both limits are text, so a screen must parse them before comparing them with a chosen count;
     * for example, "3" today and "2" per time allow at most 2 in one purchase.
     */
    public String buy_limit_today;
    public String buy_per_time;
    public List<DataBean> data;

    public String getBuy_limit_today() {
        return buy_limit_today;
    }

    public String getBuy_per_time() {
        return buy_per_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一种盲盒。draw_count 是已买未开的数量(文字，"0" 表示没有)，draw_ids 是开盒时要传的订单项 id。
     */
    public static class DataBean {

        /**
         * 界面上的选中状态，不来自服务端。
         */
        public boolean isSelect;
        public int id;
        public String name;
        public String image;
        public String price;
        public String desc;
        /**
         * This is compared as text, so a check against "0" matches only that exact string.
         */
        public String draw_count;
        /**
         * A single string that this class never splits; it is passed along as received.
         */
        public String draw_ids;
        /**
         * Left null when the reply has no rewards key, so guard before iterating.
         */
        public List<RewardsBean> rewards;

        /**
         * Gson builds each box with the default constructor and no JSON key fills isSelect. Every
         * freshly parsed box therefore starts unselected, and a selection survives only on objects
         * already held.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getDesc() {
            return desc;
        }

        public String getDraw_count() {
            return draw_count;
        }

        public String getDraw_ids() {
            return draw_ids;
        }

        public List<RewardsBean> getRewards() {
            return rewards;
        }

        /**
         * 盒中的一个奖品：商品 id 和图片。
         */
        public static class RewardsBean {
            public int goods_id;
            public String image;

            public int getGoods_id() {
                return goods_id;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
