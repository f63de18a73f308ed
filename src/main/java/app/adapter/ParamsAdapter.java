/*
 * Lists title and content pairs with a divider under every row except the last.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.ParamsBean;

import java.util.List;

public class ParamsAdapter extends BaseQuickAdapter<ParamsBean, BaseViewHolder> {


    public ParamsAdapter(int layoutResId, @Nullable List<ParamsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ParamsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        TextView line = helper.getView(R.id.tv_line);
        // The divider is hidden when the row's layout position equals the last data index; with
        // four params, only the row at position 3 loses it.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

}
