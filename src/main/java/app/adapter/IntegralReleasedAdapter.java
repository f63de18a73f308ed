package app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;

import java.util.List;

/**
 * The released-points rows of ReleasedDetailAdapter, plus the two child views that
 * IntegralReleasedActviity listens to (2131231120 opens the accelerate records).
 */
public class IntegralReleasedAdapter extends ReleasedDetailAdapter {

    public IntegralReleasedAdapter(int layoutResId, @Nullable List<IntegralReleasedBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralReleasedBean.DataBean item) {
        super.convert(helper, item);
        helper.addOnClickListener(2131231076, 2131231120);
    }
}
