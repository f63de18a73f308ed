package app.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;

import java.util.List;

public class ReleasedDetailAdapter extends BaseQuickAdapter<IntegralReleasedBean.DataBean, BaseViewHolder> {

    public ReleasedDetailAdapter(int layoutResId, @Nullable List<IntegralReleasedBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralReleasedBean.DataBean item) {
        TextView textView = helper.getView(2131231604);
        textView.setText(item.getStatus_text());
        // Statuses 0 and 3 each get their own text colour. Every other status shares a third one.
        if (item.getStatus() == 0) {
            textView.setTextColor(mContext.getResources().getColor(2131034276));
        } else if (item.getStatus() == 3) {
            textView.setTextColor(mContext.getResources().getColor(2131034163));
        } else {
            textView.setTextColor(mContext.getResources().getColor(2131034264));
        }

        ImageLoader.loadSimpleImage(mContext, item.getBlindbox_image(), (ImageView) helper.getView(2131231077));
        helper.setText(2131231574, "盲盒编号：" + item.getOrder_sn());
        helper.setText(2131231611, item.getBlindbox_name());
        helper.setText(2131231580, item.getOutput_rate());
        helper.setText(2131231610, item.getCreatetime());

        helper.setText(2131231575, item.getWallet_total() + "积分");
        ProgressBar progressBar = helper.getView(2131231238);
        // Wallet amounts arrive as decimal strings and are truncated to ints, so "99.9" gives a
        // max of 99. A null or non-numeric string throws here.
        progressBar.setMax((int) Float.parseFloat(item.getWallet_total()));
        // Progress is the output so far against the total, and both are truncated the same way.
        progressBar.setProgress((int) Float.parseFloat(item.getWallet_output()));
    }
}
