/*
 * Tests the college screen, reached from home, whose two tabs each hold a CollegeChildFragment
 * with a list of posts. The helpers open the screen and wait for the first tab's posts, tap a
 * child view of a row, join a page's titles, and drag a list down to refresh it. One test walks
 * the pull, image pager, video player, download, copy and share buttons and the second tab, then
 * goes offline; the other checks that a page whose view is made again loads again. Each step acts
 * through a view and then checks the started intent, the toasts, the clipboard or the saved file.
 */
package com.zenlanex.blindbox.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.ui.activity.CollegeActivity;
import com.zenlanex.blindbox.ui.activity.ImagePagerActivity;
import com.zenlanex.blindbox.ui.activity.VideoPlayActivity;
import com.zenlanex.blindbox.ui.fragment.CollegeChildFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.net.AppConfig;

public class CollegeTest extends AppTest {

    /** Home -> college, with the first tab's page loaded. */
    static CollegeActivity openCollege(AppTest test) {
        test.home().get().findViewById(R.id.tv_college).performClick();
        CollegeActivity college = test.next(CollegeActivity.class);
        // Waits for the fragments list and for the first tab's posts, which load from the server
        // after the screen opens.
        await(() -> college.fragments != null && !page(college, 0).dataList.isEmpty());
        return college;
    }

    static CollegeChildFragment page(CollegeActivity college, int i) {
        return (CollegeChildFragment) college.fragments.get(i);
    }

    /** Taps a child view of a row of a fragment's list. */
    static void click(CollegeChildFragment page, int row, int viewId) {
        row(page.recyclerView, row, viewId).performClick();
        await(() -> true);
    }

    static String titles(CollegeChildFragment page) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            // Joins each row's title with a trailing ';', for example "A;B;" for two rows.
            s.append(text(row(page.recyclerView, i, R.id.tv_title))).append(';');
        }
        return s.toString();
    }

    @Test
    public void tabsPagesAndItemButtons() throws Exception {
        CollegeActivity college = openCollege(this);
        assertEquals(2, college.typeAdapter.getItemCount());
        assertEquals("推广素材", text(row(college.rvType, 1, R.id.tv_name)));
        CollegeChildFragment first = page(college, 0), second = page(college, 1);
        assertEquals("如何购买盲盒;开盒演示视频;", titles(first));
        // The second tab loads only when it is shown.
        assertTrue(second.dataList.isEmpty()); // loads when shown

        // a pull on the list reloads the first page in place
        pull(first);
        await(() -> !first.swipe.isRefreshing());
        assertEquals("如何购买盲盒;开盒演示视频;", titles(first));

        // images of a post open in the pager at the tapped one; a video opens the player
        RecyclerView grid = row(first.recyclerView, 0).findViewById(R.id.recyclerView);
        row(grid, 1).performClick();
        Intent images = shadowOf(app).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(first.dataList.get(0).getImage_arr(), images.getStringArrayListExtra("image_urls"));
        assertEquals(3, images.getStringArrayListExtra("image_urls").size());
        // The pager opens at the tapped image, index 1 of the three.
        assertEquals(1, images.getIntExtra("image_index", -1));
        click(first, 1, R.id.iv_cutout);
        VideoPlayActivity player = next(VideoPlayActivity.class);
        assertEquals(server.url() + "files/open-box.mp4",
                shadowOf(player.videoView).getVideoURIString());

        // download the video on the mobile network, after the storage permission and a confirm
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        click(first, 1, R.id.iv_download);
        // Confirms the dialog the download shows first.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Where the download is expected to be saved.
        File file = new File(AppConfig.imageDir, "open-box.mp4");
        await(() -> "保存成功,请前往图库查看".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals("stand-in file files/open-box.mp4\n".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(file.toPath()));

        // copy a title; share to WeChat sends nothing (no WeChat app here to take it)
        shadowOf(app).checkActivities(true);
        click(first, 0, R.id.iv_copy);
        assertEquals("如何购买盲盒", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(first, 0, R.id.iv_fs);
        click(first, 0, R.id.iv_fs_time_line);
        assertNull(shadowOf(app).getNextStartedActivity());

        // the second tab loads its own page when chosen
        row(college.rvType, 1, R.id.tv_name).performClick();
        await(() -> !second.dataList.isEmpty());
        assertEquals(1, college.viewpager.getCurrentItem());
        assertTrue(college.typeList.get(1).isSelect() && !college.typeList.get(0).isSelect());
        assertEquals("朋友圈海报;推广短视频;", titles(second));
        click(second, 0, R.id.iv_cutout);
        Intent poster = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrays.asList(server.url() + "images/c21.png"), poster.getStringArrayListExtra("image_urls"));

        // without a network: the app's messages, nothing downloaded
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(second, 1, R.id.iv_download);
        assertEquals("当前无网络或网络异常,请检查手机网络", ShadowToast.getTextOfLatestToast());
        // The offline download wrote no file.
        assertTrue(!new File(AppConfig.imageDir, "promo.mp4").exists());
        click(second, 1, R.id.iv_fs);
        assertEquals("请选安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageWhoseViewIsMadeAgainLoadsAgain() {
        CollegeActivity college = openCollege(this);
        CollegeChildFragment first = page(college, 0);
        FragmentManager fm = college.getSupportFragmentManager();
        // Detaching destroys the fragment's view and attaching makes it again; the page must then
        // load its posts once more.
        fm.beginTransaction().detach(first).commitNow(); // its view destroyed, then made again
        fm.beginTransaction().attach(first).commitNow();
        await(() -> !first.dataList.isEmpty());
        assertEquals("如何购买盲盒;开盒演示视频;", titles(first));
    }

    /** Drags the list down by a third of the screen, as a pull to refresh. */
    static void pull(CollegeChildFragment page) {
        View swipe = page.swipe;
        // Every event shares the down time t, and each move is 10 ms after the last.
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 100;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 60 px each drag the list 600 px down before the release.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 600, 0));
        assertTrue(page.swipe.isRefreshing());
        // the spinner starts the refresh from View.onAnimationEnd, which Robolectric's animation
        // runner doesn't call
        View spinner = ReflectionHelpers.getField(page.swipe, "mCircleView");
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
    }
}
