/*
 * Shows each VipBean as a row of its level name and description text; the rows register no click
 * targets.
 */
package app.common.core.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.VipBean;

import java.util.List;

/**
 * The VIP levels and what each one gives. Choosing happens in VipGoodsAdapter.
 */
public class VipAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {

    public VipAdapter(int layoutResId, @Nullable List<VipBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The content is set as plain text, with no formatting applied.
        helper.setText(R.id.tv_desc, item.getContent());
    }
}
