/*
 * A screen with no layout of its own: when AppUtils.isAtLeastMarshmallow() holds it applies the
 * StatusBarUtils color and transparency settings, then starts SplashActivity and finishes itself,
 * so back does not return here.
 */
package com.zenlanex.blindbox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util2.AppUtils;
import app.util2.StatusBarUtils;

/**
 * 启动页
 */
public class OpenActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (AppUtils.isAtLeastMarshmallow()) {
            StatusBarUtils.setStatusBarColor(this, 0, null);
            StatusBarUtils.setTransparent(this);
        }
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
