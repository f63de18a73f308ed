/*
 * Decides the first screen's route. initData picks a path by API level: below 6.0 it uses the
 * one-time ConfirmDialog, and from 6.0 it calls requestPermissions. Each path that accepts and is
 * granted ends in markSetupDone, which writes the "first" preference and starts a one-second timer
 * toward MainActivity. The timer's disposable is kept in a field so onDestroy can cancel a pending
 * jump. A non-empty "first" value is what lets later launches skip the dialog.
 */
package com.zenlanex.blindbox.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.util2.AppUtils;
import app.util2.SpHelper;
import app.util2.StatusBarUtils;

import ext.kit.lib.permission.PermissionHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Entry screen. On first launch it shows ConfirmDialog, from Android 6.0 passes permissions to
 * PermissionHelper, and then opens MainActivity.
 */
public class SplashActivity extends BaseActivity {


    /**
     * Holds the timer subscription from startMainDelayed. It stays null until that method runs,
     * and onDestroy disposes it so the delayed start of MainActivity does not fire after this
     * screen is gone.
     */
    public Disposable disposable;
    /**
     * The whole array goes into a single PermissionHelper request in requestPermissions. Nothing
     * in this class requests them below 6.0.
     */
    public String[] permissions = {
            READ_EXTERNAL_STORAGE,
            READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};


    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        setTheme(R.style.AppTheme);
        if (AppUtils.isAtLeastMarshmallow()) {
            StatusBarUtils.setTranslucent(this, 0, null);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //小于6.0无需动态申请权限
            if (!SpHelper.getString(getContext(), "first").isEmpty()) {
                markSetupDone();
            } else {
                // Agreeing (0) completes setup; refusing closes the app without writing "first".
                new ConfirmDialog(this, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int pos) {
                        if (pos != 0) {
                            finish();
                            return;
                        }
                        markSetupDone();
                    }
                }).show();
            }
        } else {
            // From 6.0, both the first-run dialog and the permission request are handled inside
            // requestPermissions.
            requestPermissions();
        }
    }

    /**
     * Waits one second, then on the main thread opens MainActivity and finishes this screen so
     * Back does not return here. The Disposable is stored so onDestroy can cancel the wait.
     */
    @SuppressLint("CheckResult")
    public final void startMainDelayed() {
        disposable = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // For a returning user, permissions are requested straight away without the dialog,
        // because the dialog only appears while "first" is empty.
        if (!SpHelper.getString(getContext(), "first").isEmpty()) {
            PermissionHelper.getInstance().request(ext.kit.lib.permission.utils.PermissionUtils.toPermissionInfos(permissions), new ext.kit.lib.permission.callback.MultiPermissionCallback() {
                //权限被拒绝
                @Override
                public void onDenied(ext.kit.lib.permission.result.PermissionResult[] result) {
                    // On denial only a toast is shown: no timer is started and the splash stays
                    // open.
                    showToast("无法获取权限，应用初始化失败！");
                }

                //权限已授予
                @Override
                public void onGranted(ext.kit.lib.permission.result.PermissionResult[] result) {
                    markSetupDone();
                }
            });
        } else {


            // First launch: the permission request is made only after the user picks option 0. Any
            // other choice finishes the activity without writing "first", so the dialog appears
            // again on the next launch.
            new ConfirmDialog(SplashActivity.this, new BaseDialog.ChoiceCallback() {
                @Override
                public void onChoice(int pos) {
                    if (pos != 0) {
                        finish();
                        return;
                    }
                    PermissionHelper.getInstance().request(ext.kit.lib.permission.utils.PermissionUtils.toPermissionInfos(permissions), new ext.kit.lib.permission.callback.MultiPermissionCallback() {
                        //权限被拒绝
                        @Override
                        public void onDenied(ext.kit.lib.permission.result.PermissionResult[] result) {
                            // Denial here leaves "first" empty, so the next launch shows the
                            // dialog again.
                            showToast("无法获取权限，应用初始化失败！");
                        }

                        //权限已授予
                        @Override
                        public void onGranted(ext.kit.lib.permission.result.PermissionResult[] result) {
                            markSetupDone();
                        }
                    });
                }
            }).show();

        }
    }

    /**
     * Records finished setup and schedules navigation. The grant callbacks and both below-6.0
     * paths all meet here, so this is the only place "first" is written.
     */
    @SuppressLint("CheckResult")
    public final void markSetupDone() {
        SpHelper.putString(getContext(), "first", "1");
        startMainDelayed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers paths where startMainDelayed never ran, such as refusal or denial.
        // Disposing cancels the timer if it has not fired yet.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
