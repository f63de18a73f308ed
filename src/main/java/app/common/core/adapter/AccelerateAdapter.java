/*
 * Fills each accelerate-card record row with its memo, the score with 积分 appended, and its
 * creation time.
 */
package app.common.core.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.AccelerateBean;

import java.util.List;

/**
 * 加速卡记录: one unlock record of a released box per row.
 */
public class AccelerateAdapter extends BaseQuickAdapter<AccelerateBean.DataBean, BaseViewHolder> {

    public AccelerateAdapter(int layoutResId, @Nullable List<AccelerateBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AccelerateBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getMemo());
        // The score is concatenated as it comes, so a score of 5 shows as "5积分".
        helper.setText(R.id.tv_integral, item.getScore() + "积分");
        helper.setText(R.id.tv_time, item.getCreatetime());
    }
}
