/*
 * Shows a swipeable gallery of image URLs passed in the starting intent and lets the user save the
 * current image to the device's gallery. initData builds a pager adapter with one detail fragment
 * per URL and opens the pager at the requested index. Saving first asks for storage permissions
 * and then branches on the network type. It downloads the current URL into the app's image
 * directory and hands the result to messageHandler, which inserts the file into MediaStore or
 * reports a failure. The download callback and the handler share the path fields, which onSuccess
 * fills before it sends message 1.
 */
package com.zenlanex.blindbox.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.ui.fragment.ImageDetailFragment;

import app.net.AppConfig;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.util2.FileDownloader;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {

    public ArrayList<String> imageUrls;
    public int imageIndex;
    public ImagePagerAdapter pagerAdapter;

    @BindView(R.id.pager)
    public ViewPager mPager;

    @Override
    public int intiLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initData() {
        // If there is no "image_index" extra, the pager opens at position 0.
        imageIndex = getIntent().getIntExtra("image_index", 0);
        imageUrls = getIntent().getStringArrayListExtra("image_urls");

        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        mPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the image count, so once a page's fragment is built it is
        // kept rather than destroyed while swiping. For example, with 5 images the pager keeps up
        // to 5 pages on each side, which covers all of them.
        mPager.setOffscreenPageLimit(imageUrls.size());
        mPager.setCurrentItem(imageIndex);
    }

    @OnClick({R.id.finish, R.id.save_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.save_img:
                downloadImage();
                break;
        }
        // This log line runs for both buttons, including after finish has been called.
        Logger.logStep("img_back==" + mPager.getCurrentItem());
    }

    public String absolutePath;
    public String fileName;
    public String filePath;

    /**
     * Requests read and write storage permission together. If they are denied, onDenied does
     * nothing and no download starts.
     */
    private void downloadImage() {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        ext.kit.lib.permission.PermissionHelper.getInstance().request(ext.kit.lib.permission.utils.PermissionUtils.toPermissionInfos(permissions), new ext.kit.lib.permission.callback.MultiPermissionCallback() {
            @Override
            public void onGranted(ext.kit.lib.permission.result.PermissionResult[] granted) {
                // Storage permissions are allowed.
                switch (NetworkUtils.getNetworkType(ImagePagerActivity.this)) {
                    case 1: {
                        MessageDialog dialog = new MessageDialog(getContext(), "当前处于移动网络，是否下载？",
                                new BaseDialog.ChoiceCallback() {
                                    @Override
                                    public void onChoice(int select) {
                                        // Only choice 0 from the dialog starts the download; any
                                        // other choice leaves nothing running.
                                        if (select == 0) {
                                            // The URL comes from the page shown when the user
                                            // confirms. Every ".webp" substring is removed, so
                                            // "x.jpg.webp" becomes "x.jpg".
                                            startDownload(imageUrls.get(mPager.getCurrentItem()).replace(".webp", ""));
                                        }
                                    }
                                });
                        dialog.show();
                    }
                    break;
                    case 0: {
                        showToast("当前无网络或网络异常,请检查手机网络");
                    }
                    break;
                    case 2: {
                        startDownload(imageUrls.get(mPager.getCurrentItem()).replace(".webp", ""));
                    }
                    break;
                }
            }

            @Override
            public void onDenied(ext.kit.lib.permission.result.PermissionResult[] denied) {
            }
        });
    }

    /**
     * Shows the loading indicator and downloads path into AppConfig.imageDir. The listener does no
     * UI work itself. It posts code 1 on success or 2 on failure to messageHandler, and both of
     * those cases hide the indicator. Progress updates are ignored.
     */
    public final void startDownload(String path) {
        //下载图片
        showLoading();
        FileDownloader.getInstance().download(path, AppConfig.imageDir, new FileDownloader.DownloadListener2() {
            @Override
            public void onFailed() {
                messageHandler.sendEmptyMessage(2);
            }

            @Override
            public void onSuccess(File file, String _absolutePath, String _fileName, String _filePath) {
                // These fields must be set before message 1 is sent, because handleMessage reads
                // absolutePath and fileName when it handles that code.
                absolutePath = _absolutePath;
                fileName = _fileName;
                filePath = _filePath;

                Logger.logStep("getAbsolutePath1==" + absolutePath);
                Logger.logStep("name1==" + fileName);
                Logger.logStep("path1==" + filePath);
                messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onProgress(int i) {
            }
        });
    }

    /**
     * The handler is created while the activity is constructed. With the no-argument constructor
     * it handles messages on that thread's looper, which for an activity is the main thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideLoading();
                    //保存图片到图库中
                    try {
                        // insertImage copies the downloaded file into the system image store, with
                        // fileName as the title and no description. It throws
                        // FileNotFoundException if absolutePath cannot be opened.
                        MediaStore.Images.Media.insertImage(getContentResolver(), absolutePath, fileName, null);
                        ToastUtils.showToast(getContext(), "保存成功,请前往图库查看");

                    } catch (FileNotFoundException e) {
                        Logger.logStep("33333");
                        ToastUtils.showToast(getContext(), "保存失败");
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    showToast("下载失败");
                    hideLoading();
                    break;
            }
        }
    };

    /**
     * Creates an ImageDetailFragment for each URL when the pager asks for it.
     * FragmentStatePagerAdapter saves the state of released fragments and destroys them.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> imageUrls;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
            super(fm);
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return (imageUrls == null) ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);
            return ImageDetailFragment.newInstance(url);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on
            // notifyDataSetChanged, so all fragments are rebuilt from the current list.
            return POSITION_NONE;
        }

    }
}
