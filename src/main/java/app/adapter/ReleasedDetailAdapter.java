/*
 * Shows release records for blind box orders: a colored status, the box image, number, name, rate
 * and time, and a progress bar comparing the output amount with the wallet total. All values come
 * straight from the bean; the two amounts arrive as strings and are parsed here.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;

import java.util.List;

public class ReleasedDetailAdapter extends BaseQuickAdapter<IntegralReleasedBean.DataBean, BaseViewHolder> {

    public ReleasedDetailAdapter(int layoutResId, @Nullable List<IntegralReleasedBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralReleasedBean.DataBean item) {
        TextView textView = helper.getView(R.id.tv_status);
        textView.setText(item.getStatus_text());
        // Status 0 is shown green, status 3 gray, and every other status orange.
        if (item.getStatus() == 0) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_green));
        } else if (item.getStatus() == 3) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_orange));
        }

        ImageLoader.loadSimpleImage(mContext, item.getBlindbox_image(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.copy, "盲盒编号：" + item.getOrder_sn());
        helper.setText(R.id.tv_title, item.getBlindbox_name());
        helper.setText(R.id.tv_rate, item.getOutput_rate());
        helper.setText(R.id.tv_time, item.getCreatetime());

        // The total is shown in points as the raw string, while the progress bar below uses its
        // parsed number.
        helper.setText(R.id.tv_total, item.getWallet_total() + "积分");
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Both amounts are parsed as floats and then cut to ints, so a total of "120.5" and an
        // output of "30.9" give max 120 and progress 30. A string that is not a number throws
        // NumberFormatException, and null throws NullPointerException.
        progressBar.setMax((int) Float.parseFloat(item.getWallet_total()));
        progressBar.setProgress((int) Float.parseFloat(item.getWallet_output()));
    }
}
