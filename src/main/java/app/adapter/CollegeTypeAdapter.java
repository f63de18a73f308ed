package app.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.CollegeTypeBean;

import java.util.List;

public class CollegeTypeAdapter extends BaseQuickAdapter<CollegeTypeBean, BaseViewHolder> {

    public CollegeTypeAdapter(int layoutResId, @Nullable List<CollegeTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollegeTypeBean item) {
        // CollegeActivity's child click listener takes any tap here as choosing this type.
        helper.addOnClickListener(R.id.tv_name);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // Same tab look as MyOrderStatusAdapter, set in both branches for recycled rows.
        if (item.isSelect()) {
            tv_name.setBackgroundResource(R.mipmap.bg_tab_selected);
            tv_name.setTextColor(mContext.getResources().getColor(android.R.color.white));
        } else {
            tv_name.setBackgroundResource(R.mipmap.bg_tab_normal);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.status_text_normal));
        }
    }
}
