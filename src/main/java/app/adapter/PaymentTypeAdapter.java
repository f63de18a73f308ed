/*
 * Lists payment methods with their icon and name, plus a check mark that follows each item's
 * select flag. Taps on ll_item reach the adapter's item-child-click listener, where the caller can
 * change the flags.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.PaymentTypeBean;

import java.util.List;

public class PaymentTypeAdapter extends BaseQuickAdapter<PaymentTypeBean, BaseViewHolder> {

    public PaymentTypeAdapter(int layoutResId, @Nullable List<PaymentTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PaymentTypeBean item) {
        helper.addOnClickListener(R.id.ll_item);

        ImageLoader.loadSimpleImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getName());

        ImageView iv_select = helper.getView(R.id.iv_select);
        // The checked and unchecked icons are set as the view's background, and both branches set
        // one so recycled rows don't keep the previous state.
        if (item.isSelect()) {
            iv_select.setBackgroundResource(R.mipmap.ic_pay_checked);
        } else {
            iv_select.setBackgroundResource(R.mipmap.ic_pay_unchecked);
        }
    }
}
