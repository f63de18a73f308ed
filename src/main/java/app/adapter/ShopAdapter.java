package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.bean.ShopBean;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean.DataBean, BaseViewHolder> {

    public ShopAdapter(int layoutResId, @Nullable List<ShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShopBean.DataBean item) {
        // Two child views are registered for clicks. The owner tells them apart by view id in the
        // item-child click listener.
        helper.addOnClickListener(2131231124, 2131231332);
        ImageLoader.loadSimpleImage(mContext, item.getImage(), (ImageView) helper.getView(2131231077));
        helper.setText(2131231567, item.getTitle());
        helper.setText(2131231534, item.getSubtitle());
        helper.setText(2131231550, item.getPrice());
        // The stock value is appended to the label as given.
        helper.setText(2131231603, "剩余：" + item.getStock());

    }
}
