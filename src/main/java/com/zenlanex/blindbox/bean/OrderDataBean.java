/*
 * The pre-order result. Each confirmed line already has every GoodsCreateBean key, including
 * dispatch_type.
 */
package com.zenlanex.blindbox.bean;

import java.util.List;

/**
 * 预下单(addons/shopro/order/pre)的结果。new_goods_list 是服务端确认后的商品，
 * 每项与创建订单时发送的 GoodsCreateBean 同样的键。
 */
public class OrderDataBean {

    public List<NewGoodsListBean> new_goods_list;

    public List<NewGoodsListBean> getNew_goods_list() {
        return new_goods_list;
    }

    /**
     * An empty subclass that only names the pre-order line type.
     */
    public static class NewGoodsListBean extends GoodsCreateBean {
    }
}
