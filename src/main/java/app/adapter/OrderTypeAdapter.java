/*
 * Shows order type tabs and marks the selected one with orange 16sp text, while the others get
 * white 14sp text. Tapping a tab's linear view reaches the item-child-click listener.
 */
package app.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.OrderTypeBean;

import java.util.List;

public class OrderTypeAdapter extends BaseQuickAdapter<OrderTypeBean, BaseViewHolder> {

    public OrderTypeAdapter(int layoutResId, @Nullable List<OrderTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderTypeBean item) {
        helper.addOnClickListener(R.id.linear);
        TextView tv_content = helper.getView(R.id.tv_text);
        tv_content.setText(item.getName());
        // Both branches set color and size, because recycled tab views would otherwise keep the
        // previous item's style.
        if (item.isSelect()) {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            // getDimensionPixelSize already returns pixels, so the size is applied as
            // COMPLEX_UNIT_PX to keep it from being scaled a second time.
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_16));
        } else {
            tv_content.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_14));
        }
    }
}
