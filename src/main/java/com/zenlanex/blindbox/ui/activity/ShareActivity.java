/*
 * Shows the user's invite code as text and as a QR code of the invite URL, and lets the user close
 * the screen, copy the code or save the card layout as an image. initData uses the user cached in
 * UserSession when it has an invite code; otherwise requestUserInfo fetches the user, stores it in
 * the session and then renders it through showInviteCode. The fields mUser and mQrBitmap are
 * shared by rendering, the click handler and onDestroy, which recycles the bitmap.
 */
package com.zenlanex.blindbox.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.UserBean;

import ext.kit.lib.permission.PermissionHelper;
import ext.kit.lib.permission.result.PermissionResult;
import ext.kit.lib.permission.utils.PermissionUtils;
import ext.kit.lib.permission.callback.MultiPermissionCallback;
import app.model.UserModel;
import app.util2.DensityUtils;
import app.util2.MediaUtils;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.UserSession;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.QrCodeUtils;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.imgCode)
    public ImageView imgCode;
    @BindView(R.id.tvCode)
    public TextView tvCode;
    @BindView(R.id.llyBg)
    public LinearLayout llyBg;

    public UserBean mUser;
    public Bitmap mQrBitmap;

    @Override
    public int intiLayout() {
        return R.layout.activity_share;
    }
    public void requestUserInfo() {
        showLoading();
        // The sign key is added last, so getSign runs on a request that already holds version and
        // t.
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("version", NetworkUtils.getAppVersion(getContext()));
        baseReq.setKey("t", String.valueOf(System.currentTimeMillis()));
        baseReq.setKey("sign", baseReq.getSign());
        //请求数据
        BaseModel<UserBean> baseModel = new UserModel();
        ModelHelper.asModel(baseModel);
        // Every callback path except onComplete hides the loading indicator that was shown before
        // the call.
        baseModel.params(baseReq).execute(new ApiCallback<UserBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(String msg, UserBean userBean) {
                hideLoading();
                // A successful response with no user leaves the screen unchanged, showing no code
                // and no message.
                if (userBean == null) {
                    return;
                }
                // Saving to the session lets the next initData take the cached branch and skip
                // this request.
                UserSession.saveUser(getContext(), userBean);
                mUser = userBean;
                showInviteCode(userBean);
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }

            // Nothing runs here; loading is already hidden in each of the other callbacks.
            @Override
            public void onComplete() {
            }
        });
    }


    @Override
    public void initData() {
        mUser = UserSession.getUser(this);
        // A cached user without an invite code is treated like no user and triggers a fetch.
        if (mUser == null || mUser.getInvite_code() == null) {
            requestUserInfo();
        } else {
            showInviteCode(mUser);
        }

    }

    public final void showInviteCode(UserBean info) {
        tvCode.setText("推荐码：" + info.getInvite_code());
        // The same value is used for width and height, so the QR bitmap is square.
        int dimension = DensityUtils.dp2px(getContext(), 200.0F);
        // The QR encodes the invite URL, not the code shown in tvCode; foreground comes from a
        // color resource and background is white.
        Bitmap qrCode = QrCodeUtils.createQrCode(info.getInvite_url(), dimension, dimension,
                "UTF-8", "H", "1", getResources().getColor(R.color.ef7b0e),
                Color.WHITE, null, 0.2F, null);
        // Kept so onDestroy can recycle the bitmap.
        mQrBitmap = qrCode;
        imgCode.setImageBitmap(qrCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling releases the bitmap's pixel memory, and nulling it stops a second recycle.
        if (mQrBitmap != null) {
            mQrBitmap.recycle();
            mQrBitmap = null;
        }
        if (mUser != null) {

            mUser = null;
        }
    }

    /**
     * One handler serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.imgClose, R.id.tvCopy,R.id.tvSaveImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                finish();
                break;
            case R.id.tvCopy:
                try {
                    //得到剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //剪贴板数据
                    cm.setPrimaryClip(ClipData.newPlainText("lable", mUser.getInvite_code()));
                    showToast("复制成功");
                } catch (Exception e) {
                    showToast("复制失败");
                }
                break;
            case R.id.tvSaveImage:
                //保存截图
                String [] reqPermission = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionHelper.getInstance()
                        .request(PermissionUtils.toPermissionInfos(reqPermission), new MultiPermissionCallback() {
                            @Override
                            public void onGranted(PermissionResult[] permissions) {
                                // Captures llyBg, the card layout, and adds a millisecond
                                // timestamp to the file name so each save gets a different name.
                                MediaUtils.saveViewAsImage(ShareActivity.this, llyBg, "image" + TimeUtils.currentTimeMillis());
                            }
                            // On denial nothing is saved and no message is shown.
                            @Override
                            public void onDenied(PermissionResult[] permissions) {

                            }
                        });
                break;


        }
    }

}
