package app.main.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.bean.CollegeListBean;

import java.util.List;

/**
 * One college post per row: its text (the part that is copied), and either one picture
 * (iv_cutout: a video's cover or a single image) or a grid of its images. The buttons are child
 * views for CollegeChildFragment; a tap on a grid image goes to the ChildClickListener with the
 * row and image positions.
 */
public class CollegeChildAdapter extends BaseQuickAdapter<CollegeListBean.DataBean, BaseViewHolder> {

    public interface ChildClickListener {
        void onChildClick(int personPosition, int childPosition);
    }

    public ChildClickListener listener;

    public void setOnChildClickListener(ChildClickListener listener) {
        this.listener = listener;
    }

    public CollegeChildAdapter(@Nullable List<CollegeListBean.DataBean> data) {
        super(R.layout.item_college_child, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CollegeListBean.DataBean item) {
        helper.addOnClickListener(R.id.iv_cutout, R.id.iv_download, R.id.iv_copy, R.id.iv_fs, R.id.iv_fs_time_line);
        helper.setText(R.id.tv_title, item.getTitle());

        ImageView iv_cutout = helper.getView(R.id.iv_cutout);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        List<String> images = item.getImage_arr();
        // A video shows its cover (the first image) in iv_cutout, and so does a post with one
        // image; several images go to the grid.
        if (item.getType().equals("video") || images.size() == 1) {
            iv_cutout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ImageLoader.loadSimpleImage(mContext, images.isEmpty() ? null : images.get(0), iv_cutout);
            return;
        }
        iv_cutout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The grid is built once per view holder; rebinds only swap in the images.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_college_image, images) {
                @Override
                public void convert(BaseViewHolder imageHelper, String url) {
                    ImageLoader.loadSimpleImage(mContext, url, (ImageView) imageHelper.getView(R.id.iv_image));
                }
            });
        } else {
            ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(images);
        }
        ((BaseQuickAdapter) recyclerView.getAdapter()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is read at tap time, so it is where the row is now.
                listener.onChildClick(helper.getAdapterPosition(), position);
            }
        });
    }
}
