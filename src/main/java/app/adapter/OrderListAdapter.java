/*
 * Binds one order row per OrderListBean.DataBean. The order's status code and sales model decide
 * which action buttons are visible, what the price reads (money or points) and how the order
 * number is labelled. Six child views are click targets; the adapter's item-child-click listener
 * tells them apart by view id.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.TimeUtils;
import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder> {

    public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OrderListBean.DataBean item) {
        // Registers the detail, released-detail, open-box, copy, the_looks and receive views, so
        // each tap reports its view id and row position.
        helper.addOnClickListener(R.id.order_detail, R.id.released_detail, R.id.open_box, R.id.copy, R.id.the_looks, R.id.btn_receive);
        // Formats the creation time with a pattern that ends in a space, so that space becomes
        // part of the shown text.
        helper.setText(R.id.tv_time, TimeUtils.formatDate(item.getCreatetime(), "yyyy.MM.dd HH:mm:ss "));
        helper.setText(R.id.tv_status, item.getStatus_name());
        ImageLoader.loadSimpleImage(mContext, item.getInfos().getImage(), (ImageView) helper.getView(R.id.iv_image));

        TextView tv_cancel = helper.getView(R.id.released_detail);
        TextView tv_confirm = helper.getView(R.id.open_box);
        TextView tv_model = helper.getView(R.id.tv_model);
        TextView tv_refund = helper.getView(R.id.the_looks);
        TextView tv_integral = helper.getView(R.id.btn_receive);
        // the_looks is visible for status codes "noget" and "nocomment" and hidden for every other
        // code.
        if (item.getStatus_code().equals("noget") || item.getStatus_code().equals("nocomment")) {
            tv_refund.setVisibility(View.VISIBLE);
        } else {
            tv_refund.setVisibility(View.GONE);
        }
        // The receive button shows only for "noget", so a "noget" order shows both it and
        // the_looks.
        if (item.getStatus_code().equals("noget")) {
            tv_integral.setVisibility(View.VISIBLE);
        } else {
            tv_integral.setVisibility(View.GONE);
        }
        // An empty model message hides tv_model; otherwise the message is shown. A null message
        // would throw here.
        if (item.getModel_mess().isEmpty()) {
            tv_model.setVisibility(View.GONE);
        } else {
            tv_model.setVisibility(View.VISIBLE);
            tv_model.setText(item.getModel_mess());
        }
        // Sales model 2 is a VIP order, 3 a blind box order and 4 an exchange order. Any other
        // value sets neither the two buttons nor the price and number text, so a recycled row
        // keeps what it showed for its previous order.
        switch (item.getSales_model()) {
            case 2:
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                helper.setText(R.id.tv_order_price, "￥" + item.getTotal_fee());
                helper.setText(R.id.copy, "VIP订单：" + item.getOrder_sn());
                break;
            case 3:
                helper.setText(R.id.tv_order_price, "￥" + item.getTotal_fee());
                helper.setText(R.id.copy, "盲盒订单：" + item.getOrder_sn());
                // A "nodraw" blind box order shows open_box and hides released_detail; any other
                // status does the opposite.
                if (item.getStatus_code().equals("nodraw")) {
                    tv_cancel.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.VISIBLE);
                } else {
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_confirm.setVisibility(View.GONE);
                }
                break;
            case 4:
                tv_cancel.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                // Exchange orders show their price in points from score_fee, not in money from
                // total_fee.
                helper.setText(R.id.tv_order_price, item.getScore_fee() + "积分");
                helper.setText(R.id.copy, "兑换订单：" + item.getOrder_sn());
                break;
        }
        helper.setText(R.id.tv_goods_num, "x" + item.getGoods_num());
        helper.setText(R.id.tv_goods_title, item.getInfos().getName());
    }

}
