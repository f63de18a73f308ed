package app.main.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BankBean;

import java.util.List;

/**
 * The user's bank cards. BankActivity's ItemChildClickListener picks a card on ll_root or
 * tv_select and asks to delete it on tv_delete.
 */
public class BankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {

    public BankAdapter(int layoutResId, @Nullable List<BankBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BankBean item) {
        helper.addOnClickListener(R.id.ll_root, R.id.tv_select, R.id.tv_delete);
        helper.setText(R.id.tv_bank_name, item.getBank_name());
        helper.setText(R.id.tv_bankid, item.getBankcard());
    }
}
