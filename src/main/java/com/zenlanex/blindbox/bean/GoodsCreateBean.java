/*
 * A goods line for creating an order, extending GoodsBean with the dispatch type.
 */
package com.zenlanex.blindbox.bean;

/**
 * 创建订单请求 goods_list 中的一项：GoodsBean 的各项再加上预下单算出的配送方式 dispatch_type。
 */
public class GoodsCreateBean extends GoodsBean {

    /**
     * The same field that OrderDataBean.NewGoodsListBean carries in the pre-order result.
     */
    public String dispatch_type;

    public String getDispatch_type() {
        return dispatch_type;
    }

    public void setDispatch_type(String dispatch_type) {
        this.dispatch_type = dispatch_type;
    }
}
