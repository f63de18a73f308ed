/*
 * Shows prize items from PrizeDialog as images, and makes each row's linear view a child-click
 * target. The adapter's item-child-click listener gets the row position when it is tapped.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.dialog.PrizeDialog;
import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<PrizeDialog.PrizeItem, BaseViewHolder> {

    public ImageListAdapter(int layoutResId, @Nullable List<PrizeDialog.PrizeItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PrizeDialog.PrizeItem item) {
        helper.addOnClickListener(R.id.linear);

        ImageLoader.loadSimpleImage(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_image));

    }
}
