/*
 * Lists notices, each with its title and creation time, and makes each row's ll_item view
 * clickable through the adapter's item-child-click listener.
 */
package app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.DataBean, BaseViewHolder> {

    public NoticeAdapter(int layoutResId, @Nullable List<NoticeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeBean.DataBean item) {
        helper.addOnClickListener(R.id.ll_item);

        helper.setText(R.id.tv_title, item.getTitle());
        // The second text line shows the notice's creation time as the raw string it arrives as.
        helper.setText(R.id.tv_desc , item.getCreatetime());
    }
}
