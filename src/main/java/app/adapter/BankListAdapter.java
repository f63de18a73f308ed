/*
 * Shows one bank branch name per row for a branch picker, with nothing else of the record drawn.
 */
package app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BankapsBean;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankapsBean.RecordBean, BaseViewHolder> {

    public BankListAdapter(int layoutResId, @Nullable List<BankapsBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BankapsBean.RecordBean item) {
        // The name is the tap target (item-child click); BankListActivity returns this branch name.
        helper.addOnClickListener(R.id.tv_name);
        // The name is the only field bound, so the text seen in a row is the branch that gets
        // chosen.
        helper.setText(R.id.tv_name, item.getLName());
    }
}
