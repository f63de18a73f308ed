/*
 * Feeds notice titles to a banner carousel. The banner library asks onCreateHolder for a page view
 * and then onBindView to fill that page from the matching notice.
 */
package app.main.core.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.NoticeBean;

import java.util.List;

/**
 * The home screen's notice bar: one notice title per banner page.
 */
public class NoticeBannerAdapter extends BannerAdapter<NoticeBean.DataBean, NoticeBannerAdapter.NoticeHolder> {

    public NoticeBannerAdapter(List<NoticeBean.DataBean> datas) {
        super(datas);
    }

    @Override
    public NoticeHolder onCreateHolder(ViewGroup parent, int viewType) {
        // BannerUtils.getView gives the page the match_parent size the banner needs.
        return new NoticeHolder(BannerUtils.getView(parent, R.layout.item_notice_banner));
    }

    @Override
    public void onBindView(NoticeHolder holder, NoticeBean.DataBean data, int position, int size) {
        // Only the title is shown. The position and size arguments are not read.
        holder.tvTitle.setText(data.getTitle());
    }

    /**
     * Holds the title view, found once when the holder is created, so binding a page does no view
     * lookup.
     */
    public static class NoticeHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public NoticeHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
