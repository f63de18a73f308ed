package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.bean.PaymentTypeBean;

import java.util.List;

public class PaymentTypeAdapter extends BaseQuickAdapter<PaymentTypeBean, BaseViewHolder> {

    public PaymentTypeAdapter(int layoutResId, @Nullable List<PaymentTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PaymentTypeBean item) {
        // Taps on this child view reach the item-child click listener.
        helper.addOnClickListener(2131231124);

        ImageLoader.loadSimpleImage(mContext, item.getImage(), (ImageView) helper.getView(2131231077));
        helper.setText(2131231567, item.getName());

        ImageView iv_select = helper.getView(2131231075);
        // The indicator is set through the background in both branches, so a recycled row reflects
        // the current isSelect().
        if (item.isSelect()) {
            iv_select.setBackgroundResource(2131558484);
        } else {
            iv_select.setBackgroundResource(2131558485);
        }
    }
}
