/*
 * Shows a list of image URL strings, each loaded into the row's iv_image through
 * ImageLoader.loadBanner.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlanex.blindbox.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // MATRIX draws the image through the view's image matrix rather than fitting or centering
        // it; it is set before loading so the loaded image gets this mode.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        ImageLoader.loadBanner(mContext, item, imageView);
    }
}
