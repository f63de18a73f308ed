/*
 * Shows the goods image of each logistics item and makes each row's linear view clickable through
 * the adapter's item-child-click listener. Only the image is bound; no text fields are set here.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.LogisticsBean;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean.ItemBean, BaseViewHolder> {

    public LogisticsAdapter(int layoutResId, @Nullable List<LogisticsBean.ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LogisticsBean.ItemBean item) {
        helper.addOnClickListener(R.id.linear);

        ImageLoader.loadSimpleImage(mContext, item.getGoods_image(), (ImageView) helper.getView(R.id.iv_image));

    }
}
