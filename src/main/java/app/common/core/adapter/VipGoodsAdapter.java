package app.common.core.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.VipBean;

import java.util.List;

/**
 * The VIP goods to buy. VipActivity keeps at most one of them selected.
 */
public class VipGoodsAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {

    public VipGoodsAdapter(int layoutResId, @Nullable List<VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipBean item) {
        // VipActivity selects the item on a tap on this view.
        helper.addOnClickListener(R.id.ll_item);
        ImageLoader.loadSimpleImage(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.ivImage));
        helper.setText(R.id.tv_name, item.getGoods_title());
        helper.setText(R.id.price, "￥" + item.getGoods_price());
        // The row's background selector shows the chosen item; set on every bind for recycled rows.
        helper.getView(R.id.ll_item).setSelected(item.isSelect());
    }
}
