package app.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Puts images and videos into the system gallery and tells the user the outcome.
 */
public class MediaUtils {

    /**
     * Draws the view into a bitmap and inserts it into the gallery under the given title.
     */
    public static void saveViewAsImage(Activity activity, View view, String name) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, null);
        ToastUtils.showToast(activity, uri != null ? "保存成功,请前往图库查看" : "保存失败");
    }

    /**
     * Has the media scanner index the downloaded video, which puts it into the gallery.
     */
    public static void insertVideoToGallery(Activity activity, File file) {
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, new String[]{"video/*"}, null);
        ToastUtils.showToast(activity, "保存成功,请前往图库查看");
    }
}
