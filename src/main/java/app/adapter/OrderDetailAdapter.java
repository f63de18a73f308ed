/*
 * Shows the goods in one order: image, title, status name and quantity. Only the tv_logistics view
 * is a click target.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.ItemBean, BaseViewHolder> {

    public OrderDetailAdapter(int layoutResId, @Nullable List<OrderDetailBean.ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderDetailBean.ItemBean item) {
        // Taps on the logistics label reach the adapter's item-child-click listener with this
        // row's position.
        helper.addOnClickListener(R.id.tv_logistics);

        ImageLoader.loadSimpleImage(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_goods_title, item.getGoods_title());
        helper.setText(R.id.tv_status, item.getStatus_name());
        // The quantity is shown with an "x" prefix, so a count of 2 becomes "x2".
        helper.setText(R.id.tv_goods_num, "x" + item.getGoods_num());

    }
}
