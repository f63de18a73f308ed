package app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;

import java.util.List;

/**
 * The released-points rows of ReleasedDetailAdapter, plus the two child views that
 * IntegralReleasedActviity listens to (R.id.tv_accelerate opens the accelerate records).
 */
public class IntegralReleasedAdapter extends ReleasedDetailAdapter {

    public IntegralReleasedAdapter(int layoutResId, @Nullable List<IntegralReleasedBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralReleasedBean.DataBean item) {
        super.convert(helper, item);
        helper.addOnClickListener(R.id.iv_status, R.id.tv_accelerate);
    }
}
