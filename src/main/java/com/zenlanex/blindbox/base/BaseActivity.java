package com.zenlanex.blindbox.base;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.common.core.event.ErrorEvent;
import app.dialog.LoadingDialog;
import app.util2.RxBus;
import app.util2.SpHelper;
import app.util2.ToastUtils;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: onCreate sets the layout from intiLayout(), binds the ButterKnife fields
 * and then runs initData(). It also holds the toast, the loading dialog and the click sounds.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public LoadingDialog loadingDialog;
    public MediaPlayer mediaPlayer;
    /**
     * The screen in front shows the message of each ErrorEvent that BaseObserver posts.
     */
    public Disposable errorEvents;

    public abstract int intiLayout();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        errorEvents = RxBus.getInstance().toObservable(ErrorEvent.class).subscribe(event -> showToast(event.message));
    }

    @Override
    public void onPause() {
        super.onPause();
        errorEvents.dispose();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(getApplicationContext(), s);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A finishing activity has no window left to show the dialog on.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErr() {
        hideLoading();
        showToast("网络异常，请稍后重试");
    }

    // 各按钮音效: 设置里关闭音乐("music" 为 "1")时不播放
    public void musicBtnAll() {
        playMusic("bg2.mp3");
    }

    public void musicBtnPersonal() {
        playMusic("bg2.mp3");
    }

    public void musicBtnOpen() {
        playMusic("bg2.mp3");
    }

    public void musicOpenBg() {
        playMusic("bg2.mp3");
    }

    public void musicSelectBox() {
        playMusic("bg2.mp3");
    }

    public void musicBtnBuy() {
        playMusic("bg2.mp3");
    }

    public void musicBtnChoseBuy() {
        playMusic("bg2.mp3");
    }

    /**
     * Plays an asset once. Sound plays only while the stored "music" value is empty, the same
     * convention SetUpActivity writes and HomePresenter reads. A new sound cuts off the last one.
     */
    public void playMusic(String asset) {
        if (!SpHelper.getString(this, "music").isEmpty()) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            AssetFileDescriptor afd = getAssets().openFd(asset);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A missing or unreadable sound only leaves the click silent.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
