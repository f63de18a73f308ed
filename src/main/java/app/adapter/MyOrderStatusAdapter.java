/*
 * Shows order status tabs whose look follows each item's select flag. The caller changes the flags
 * and refreshes the adapter; tapping a tab's linear view reaches the item-child-click listener.
 */
package app.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.MyOrderStatusBean;

import java.util.List;

public class MyOrderStatusAdapter extends BaseQuickAdapter<MyOrderStatusBean, BaseViewHolder> {

    public MyOrderStatusAdapter(int layoutResId, @Nullable List<MyOrderStatusBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyOrderStatusBean item) {
        helper.addOnClickListener(R.id.linear);
        TextView tv_content = helper.getView(R.id.tv_text);
        tv_content.setText(item.getName());
        // The select flag decides both the background and the text color. Both branches set both
        // values, because a recycled view would otherwise keep the selected look from an earlier
        // item.
        if (item.isSelect()) {
            tv_content.setBackgroundResource(R.mipmap.bg_tab_selected);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_content.setBackgroundResource(R.mipmap.bg_tab_normal);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.status_text_normal));
        }
    }
}
