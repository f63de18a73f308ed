/*
 * Lists shop goods with image, title, subtitle, price and remaining stock. Two views per row,
 * ll_item and linear, are click targets, and the adapter's item-child-click listener tells them
 * apart by view id.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.ShopBean;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean.DataBean, BaseViewHolder> {

    public ShopAdapter(int layoutResId, @Nullable List<ShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopBean.DataBean item) {
        // Both ids go to the same listener, which can tell a tap on the whole item from a tap on
        // the linear area by view id.
        helper.addOnClickListener(R.id.ll_item, R.id.linear);
        ImageLoader.loadSimpleImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_desc, item.getSubtitle());
        helper.setText(R.id.tv_price, item.getPrice());
        // The stock count is shown after a fixed label, so a stock of 5 reads as the label
        // followed by 5.
        helper.setText(R.id.tv_stock, "剩余：" + item.getStock());

    }
}
