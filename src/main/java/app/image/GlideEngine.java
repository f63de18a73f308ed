/*
 * Serves PictureSelector's image loads by passing each URL to Glide with the given context and
 * target view. The folder and grid loads also center-crop.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine over Glide: the selector loads every picture through it.
 * The grid thumbnails load at half size (sizeMultiplier 0.5).
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The folder cover is decoded as a bitmap, so an animated GIF shows only its first frame.
        Glide.with(context).asBitmap().load(url).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Without asBitmap, a GIF in the grid can still animate.
        Glide.with(context).load(url).centerCrop().sizeMultiplier(0.5f).into(imageView);
    }
}
