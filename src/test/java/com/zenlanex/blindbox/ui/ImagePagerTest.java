/*
 * Drives the image pager opened from a college grid. It first checks that the tapped image is the
 * page shown out of three. A save tap while storage permission is refused must write no file and
 * add no gallery row. Once permissions are granted, each confirmed save must store the exact bytes
 * served at that page's URL under AppConfig.imageDir and add one gallery insert. The shown helper
 * gives every wait and check the fragment of whichever page is current.
 */
package com.zenlanex.blindbox.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.CollegeActivity;
import com.zenlanex.blindbox.ui.activity.ImagePagerActivity;
import com.zenlanex.blindbox.ui.fragment.ImageDetailFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.AppConfig;

/** Real graphics: saving decodes the file with ImageDecoder, which the legacy shadows can't. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePagerTest extends AppTest {

    /**
     * The fragment is looked up again at the pager's current index on each call, so after
     * setCurrentItem it gives the newly shown page rather than an earlier one.
     */
    static ImageDetailFragment shown(ImagePagerActivity pager) {
        return (ImageDetailFragment) pager.pagerAdapter.instantiateItem(pager.mPager, pager.mPager.getCurrentItem());
    }

    @Test
    public void pagesThroughTheImagesAndSavesTheShownOne() throws Exception {
        CollegeActivity college = CollegeTest.openCollege(this);
        // The college's first page has a nested grid in its first row; clicking that grid's row 1
        // is what opens the pager at index 1.
        RecyclerView grid = row(CollegeTest.page(college, 0).recyclerView, 0).findViewById(R.id.recyclerView);
        row(grid, 1).performClick();
        ActivityController<ImagePagerActivity> controller = started(ImagePagerActivity.class);
        ImagePagerActivity pager = controller.get();
        List<String> urls = pager.imageUrls;
        assertEquals(3, pager.pagerAdapter.getCount());
        assertEquals(1, pager.mPager.getCurrentItem());
        assertEquals(urls.get(1), shown(pager).imageUrl);
        // Saving is tried only once the shown page's image has been set on its PhotoView.
        await(() -> shown(pager).photoview.getDrawable() != null);

        // storage refused: nothing is downloaded
        File second = new File(AppConfig.imageDir, "c12.png");
        pager.findViewById(R.id.save_img).performClick();
        // A pause and resume of the screen, as happens behind the permission prompt, comes back
        // here with nothing granted.
        controller.pause().resume();
        await(() -> true);
        assertFalse(second.exists());
        // Gallery inserts are counted on the shadow resolver. The count is zero here, then rises
        // by one per saved page, so after page p it equals p (1, then 2).
        ShadowContentResolver gallery = shadowOf(app.getContentResolver());
        assertEquals(0, gallery.getInsertStatements().size());

        // allowed, on the mobile network after a confirm: the shown image, then the next one
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The page opened first (1) is saved, then the last of the three (2).
        for (int page = 1; page <= 2; page++) {
            pager.mPager.setCurrentItem(page);
            await(() -> shown(pager).photoview.getDrawable() != null);
            assertEquals(urls.get(page), shown(pager).imageUrl);
            pager.findViewById(R.id.save_img).performClick();
            await(() -> true);
            // The save waits on this confirmation dialog, and its confirm button is what starts
            // the download.
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            // The outcome is read only after the loading dialog has closed, so the toast checked
            // next belongs to this save.
            await(() -> !pager.loadingDialog.isShowing());
            assertEquals("保存成功,请前往图库查看", ShadowToast.getTextOfLatestToast());

            String url = urls.get(page);
            // The file name is the URL's last path segment: for a URL ending in "/c12.png",
            // lastIndexOf('/') + 1 starts just past the final slash and gives "c12.png".
            File file = new File(AppConfig.imageDir, url.substring(url.lastIndexOf('/') + 1));
            try (InputStream in = new URL(url).openStream()) {
                // The file must equal a fresh download of the same URL byte for byte, not merely
                // be a decodable image.
                assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
            }
            assertNotNull(BitmapFactory.decodeFile(file.getPath()));
            // The insert count is cumulative across loop passes, so it is compared with the page
            // index.
            assertEquals(page, gallery.getInsertStatements().size());
        }
    }
}
