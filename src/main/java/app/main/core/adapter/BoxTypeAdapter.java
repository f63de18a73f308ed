package app.main.core.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.BlindboxBean;

import java.util.List;

/**
 * The home screen's strip of box types under the pager. A tap on rlyItem moves the pager, and
 * the selected box is the one the pager shows.
 */
public class BoxTypeAdapter extends BaseQuickAdapter<BlindboxBean.DataBean, BaseViewHolder> {

    public BoxTypeAdapter(int layoutResId, @Nullable List<BlindboxBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlindboxBean.DataBean item) {
        helper.addOnClickListener(R.id.rlyItem);
        helper.setText(R.id.tv_name, item.getName());
        // The item's background selector marks the selected box; set on every bind for recycled rows.
        helper.getView(R.id.rlyItem).setSelected(item.isSelect());
    }
}
