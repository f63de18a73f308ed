/*
 * Fills each points-bill row with the entry's memo, its wallet amount and its creation time, read
 * straight from the bean.
 */
package app.main.core.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BillBean;

import java.util.List;

/**
 * One points wallet entry per row: what it was for, the signed amount and when.
 */
public class BillAdapter extends BaseQuickAdapter<BillBean.DataBean, BaseViewHolder> {

    public BillAdapter(int layoutResId, @Nullable List<BillBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getMemo());
        // The wallet value is shown exactly as the server sends it, with no unit or sign added
        // here, so any + or - must already be in the string.
        helper.setText(R.id.tv_money, item.getWallet());
        helper.setText(R.id.tv_time, item.getCreatetime());
    }
}
