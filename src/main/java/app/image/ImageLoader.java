/*
 * Loads a URL into an ImageView through Glide in several presets: a bitmap kept out of the memory
 * cache, a circle with a fallback drawable, a plain load, a rounded-corner bitmap, and a banner
 * sized to the screen. Each method builds its own RequestOptions and starts a request bound to the
 * given Context. getScreenWidth supplies the pixel width that loadBanner scales against.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenlanex.blindbox.R;

import app.util2.NetworkUtils;

public class ImageLoader {

      /**
       * Reads the default display's metrics, so the result is the width in pixels for the current
       * orientation.
       */
      public static int getScreenWidth(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
      }

    @SuppressLint("CheckResult")
    public static void loadImage(Context context, String url, ImageView imageView){

        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);
        // A null context skips the load silently and leaves the view unchanged.
        if(context !=null){
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    @SuppressLint("CheckResult")
    public static void loadCircleImage(Context context, String url, ImageView imageView){

        // A null url is replaced by an empty string before loading, and the error drawable set
        // below covers a failed load.
        if (url == null) url = "";

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_ui_default_author)
                .error(R.drawable.ic_ui_default_author)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .circleCrop();

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadSimpleImage(Context context, String url, ImageView imageView){
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadBanner(Context context, String url, ImageView imageView){
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // The target width is the screen width minus what NetworkUtils.dpToPx returns for 20. For
        // example, a 1080 px screen and a result of 60 give 1020.
        int width = getScreenWidth(context) - NetworkUtils.dpToPx(context, 20.0F);
        if(context != null && imageView != null){

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (resource != null) {
                                // ratio compares the image to the target width, and the height is
                                // divided by it to keep the aspect. For example, a 1000x500
                                // drawable at width 1020 gives a ratio of about 0.98 and a height
                                // of 510.
                                float ratio = resource.getIntrinsicWidth() / (float) width;
                                // 按屏幕宽度等比缩放图片
                                if (imageView.getParent() instanceof LinearLayout) {
                                    // Only a LinearLayout parent gets the drawable, set as the
                                    // background with the new size. With any other parent the
                                    // loaded drawable is not shown.
                                    imageView.setBackground(resource);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (resource.getIntrinsicHeight() / ratio));
                                    imageView.setLayoutParams(params);
                                }

                            }
                        }
                    });

        }

    }

    @SuppressLint("CheckResult")
    public static void loadRoundedImage(Context context, String url, ImageView imageView){

        // CenterCrop fills the target first, and then RoundedCornersTransform rounds the cropped
        // bitmap. Constructing it also resets its shared static radius to 5 dp.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).transforms(new CenterCrop(),new RoundedCornersTransform(context, 5));
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

}
