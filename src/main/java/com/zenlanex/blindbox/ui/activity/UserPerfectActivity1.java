/*
 * Runs identity-card real-name verification: camera OCR reads the card's front and back, and the
 * front's number is checked against the server before it is accepted. Captured images are saved as
 * PNG files, uploaded one at a time, and their returned URLs are submitted together with the name,
 * number and validity date. Shared fields carry the state between steps: the local image paths,
 * the uploaded URLs, validDate from the back side, and uploadStep, which tells uploadHandler which
 * upload just finished. Upload callbacks run on OkHttp threads and post to uploadHandler, which
 * continues the chain on the main thread. In "info" mode the stored data is loaded first, and
 * hasRealInfo then picks the update rules instead of the first-time rules.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.FileLoadBean;
import com.zenlanex.blindbox.bean.IdCardCheckBean;
import com.zenlanex.blindbox.bean.IdCardInfo;
import com.zenlanex.blindbox.bean.RealInfoBean;

import app.net.AppConfig;
import app.model.IdCardCheckModel;
import app.model.IdCardSubmitModel;
import app.model.RealNameInfoModel;
import app.util2.AppUtils;
import app.util2.Base64Images;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.net2.ApiCallback;
import app.net2.ApiUrls;
import app.net2.HttpUtils;
import app.net2.ModelHelper;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;

import ext.kit.lib.permission.PermissionHelper;
import ext.kit.lib.permission.result.PermissionResult;
import ext.kit.lib.permission.callback.PermissionCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class UserPerfectActivity1 extends BaseActivity {
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_left)
    public ImageView imgLeft;
    @BindView(R.id.img_right)
    public ImageView imgRight;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.rly_action)
    public RelativeLayout rlyAction;
    @BindView(R.id.lly_front)
    public LinearLayout llyFront;
    @BindView(R.id.lly_back)
    public LinearLayout llyBack;
    /**
     * Empty means no front image was captured in this session. It is set only after the server
     * check of the front succeeds, and a failed save also leaves "", so that capture counts as
     * missing.
     */
    public String frontImagePath = "";
    public String backImagePath = "";
    /**
     * Filled from the upload response and sent as front_image. It keeps whatever value it holds
     * when that image is not uploaded.
     */
    public String frontImageUrl = "";
    public String backImageUrl = "";//背面图片上传url
    /**
     * Set from the back-side OCR result. Both submit paths refuse to go on while it is empty.
     */
    public String validDate = "";
    /**
     * A value of 1 means the next successful response belongs to the front image. The handler
     * moves it to 2 after the front, so the next response is stored as the back URL. Both submit
     * paths reset it to 1.
     */
    public int uploadStep = 1;//上传步骤
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_change_count)
    public TextView tvChangeCount;
    /**
     * Set only by loadRealInfo. When true, the update path runs, which does not require new
     * images, and the bank-card step is skipped after the submit.
     */
    public boolean hasRealInfo = false;
    /**
     * Read from the intent extra "type". Pressing the action button in "info" mode switches it to
     * "add".
     */
    public String activityMode = "";//页面模式 info,add

    @SuppressLint("HandlerLeak")
    public Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    Logger.logStep("(String) msg.obj==" + msg.obj);
                    FileLoadBean bean = null;
                    try {
                        bean = gson.fromJson((String) msg.obj, FileLoadBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // A code of 1 in the JSON body is the only success signal. Any other code,
                    // even with an HTTP 200 response, and an empty or non-JSON body count as a
                    // failed upload.
                    if (bean != null && bean.getCode() == 1) {
                        if (uploadStep == 1) {
                            uploadStep++;//正面上传完成后记录上传地址
                            frontImageUrl = bean.getData().getUrl();//正面图片上传网络地址
                            // With no back image the submit goes ahead with backImageUrl as it
                            // stands.
                            if (!backImagePath.isEmpty()) {//如果背面图片不为空
                                uploadImage(backImagePath);
                            } else {
                                submitRealInfo();
                            }
                        } else {//背面上传完成后记录上传地址
                            backImageUrl = bean.getData().getUrl();//反面图片上传网络地址
                            submitRealInfo();
                        }
                    } else {
                        ToastUtils.showToast(getApplication(), "图片上传失败");
                        hideLoading();
                    }
                    break;
                // Sent from onFailure. Hiding the loader lets the user press submit again, which
                // restarts the chain at step 1.
                case 2:
                    ToastUtils.showToast(getApplication(), "图片上传失败");
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public int intiLayout() {
        return R.layout.user_activity_perfect1;
    }

    @Override
    public void initData() {
        // The SDK is initialised on each creation and released in onDestroy. Each capture passes
        // its own OcrType to startProcessOcr.
        OcrModeType mode = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        OcrType ocrType = OcrType.BankCardOCR;
        OcrSDKConfig ocrSDKConfig = OcrSDKConfig.newBuilder("YOUR_OCR_SECRET_ID", "YOUR_OCR_SECRET_KEY", null)
                .ocrType(ocrType).setModeType(mode).build();
        OcrSDKKit.getInstance().initWithConfig(getApplicationContext(), ocrSDKConfig);

        // Without extras activityMode stays "", neither branch runs, and the action button then
        // takes the add/update branch because the mode is not "info".
        if (getIntent().getExtras()!=null){
            activityMode = getIntent().getExtras().getString("type");
            if ("info".equals(activityMode)){//如果为详情模式
                llyFront.setVisibility(View.GONE);
                llyBack.setVisibility(View.GONE);
                tvAction.setText("更换实名");
                tvDesc.setVisibility(View.GONE);
                loadRealInfo();//加载实名信息
            }else if ("add".equals(activityMode)){
                llyFront.setVisibility(View.VISIBLE);
                llyBack.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                tvAction.setText("确认提交");
            }
        }
    }

    @Override
    public void onBackPressed() {
        showCancelConfirm();
    }

    @Override
    public void onDestroy() {
        // Releases the SDK before the activity's own teardown.
        OcrSDKKit.getInstance().release();
        super.onDestroy();
    }

    /**
     * 确保文件夹目录已经创建
     *
     * @param path
     */
    public static String ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.mkdirs()) {
            try {
                dir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dir.getAbsolutePath();
    }

    //将图片保存到本地
    public String saveBitmap(Bitmap mBitmap, String name) {
        String save_dir = ensureDirectory(AppConfig.imageDir);
        File f = new File(save_dir, name + ".png");
        Logger.logStep("file==" + f.getAbsolutePath());
        // try-with-resources closes the stream on both the success and the failure path.
        try (FileOutputStream fos = new FileOutputStream(f)) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 30, fos);
            fos.flush();
            return f.getAbsolutePath();
        } catch (Exception e) {
            Logger.logStep("11111");
            showToast("保存失败");
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Posts the file as multipart form data with category "idcard", a timestamp t and a sign built
     * by BaseReq from those same keys, plus the token header. The call is enqueued, so this
     * returns at once and the result arrives through uploadHandler.
     */
    public void uploadImage(String filePath) {
        Logger.logStep("filePath==" + filePath);
        OkHttpClient okHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(filePath);
        //创建RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The same t string feeds both the sign and the form part, so the two match.
        String t = System.currentTimeMillis() + "";
        BaseReq req = new BaseReq();
        req.setKey("category", "idcard");
        req.setKey("t", t);
        // The part's filename uses its own time reading, separate from t. It only names the
        // uploaded part.
        builder.addFormDataPart("file", "image" + TimeUtils.currentTimeMillis() + ".png", body);
        builder.addFormDataPart("category", "idcard");
        builder.addFormDataPart("t", t);
        builder.addFormDataPart("sign", req.getSign());
        Request.Builder rbuilder = new Request.Builder();
        rbuilder.url(ApiUrls.backupUrl + "api/common/upload");
        rbuilder.addHeader("token", MyApplication.AUTH);
        rbuilder.post(builder.build());
        Request request = rbuilder.build();
        // newBuilder derives a client with a 25-second read timeout and the logging and header
        // interceptors for this request. A new client is built on every call.
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder(); //新生成一个builder对象
        clientBuilder.readTimeout(25000, TimeUnit.MILLISECONDS);
        clientBuilder.addInterceptor(HttpUtils.createLoggingInterceptor()); //添加拦截器
        clientBuilder.addInterceptor(HttpUtils.createHeaderInterceptor()); //添加拦截器
        OkHttpClient client = clientBuilder.build();  //生成新的client
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logStep("onFailure==" + e.getMessage());
                Message message = new Message();
                message.what = 2;
                uploadHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.logStep("onResponse==");
                Message message = new Message();
                message.what = 1;
                // The body is read here on the callback thread because reading it blocks. A
                // non-2xx status is still sent as what 1, and the JSON code decides the outcome.
                message.obj = response.body().string();
                uploadHandler.sendMessage(message);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.aly_view_one, R.id.aly_view_two, R.id.rly_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                showCancelConfirm();
                break;
            case R.id.rly_action:
                if (!NetworkUtils.isConnected(UserPerfectActivity1.this)) {
                    showToast("网络连接不存在");
                    hideLoading();
                    return;
                }
                // In info mode the first press only switches to capture mode and clears the name
                // and number. A second press is needed to submit, and the cleared fields block it
                // until a new front is recognised.
                if ("info".equals(activityMode)) {//如果是从详情进入的页面
                    llyBack.setVisibility(View.VISIBLE);
                    llyFront.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvName.setText("");
                    tvId.setText("");
                    activityMode = "add";
                    tvAction.setText("确认提交");
                } else {//包含新增模式
                    // Update path: the name, number and validDate are required, but new images are
                    // optional.
                    if (hasRealInfo) {//如果已经有实名信息提交则更新实名信息
                        if (tvName.getText().toString().trim().isEmpty() || tvId.getText().toString().trim().isEmpty()) {
                            return;
                        }
                        if (validDate.isEmpty()) {
                            showToast("未识别的身份证背面信息,请重新操作");
                            return;
                        }
                        MessageDialog dialog = new MessageDialog(getContext(), "是否提交信息?", new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int type) {
                                // Type 0 is handled as the confirm choice, as it is in
                                // showCancelConfirm.
                                if (type == 0) {
                                    showLoading();
                                    // With no new image on either side the page closes without
                                    // sending any request.
                                    if (frontImagePath.isEmpty() && backImagePath.isEmpty()) {//如果两张都没变就直接关闭
                                        hideLoading();
                                        finish();
                                    } else {
                                        uploadStep = 1;//设置正面开始上传
                                        uploadImage(frontImagePath);//开始上传正面图片
                                    }
                                }
                            }
                        });
                        dialog.show();
                    } else {//未添加过实名信息执行添加
                        // First-time path: the name, number, both image paths and validDate must
                        // all be present.
                        if (tvName.getText().toString().trim().isEmpty() || tvId.getText().toString().trim().isEmpty() || frontImagePath.isEmpty() || backImagePath.isEmpty()) {
                            return;
                        }
                        if (validDate.isEmpty()) {
                            showToast("未识别的身份证背面信息,请重新操作");
                            return;
                        }
                        MessageDialog dialog = new MessageDialog(getContext(), "是否提交信息?", new BaseDialog.ChoiceCallback() {
                            @Override
                            public void onChoice(int type) {
                                if (type == 0) {
                                    showLoading();
                                    uploadStep = 1;//设置正面开始上传
                                    uploadImage(frontImagePath);//开始上传正面图片
                                }
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.aly_view_one://正面
                if (!NetworkUtils.isConnected(UserPerfectActivity1.this)) {
                    showToast("网络连接不存在");
                    hideLoading();
                    return;
                }
                // The camera permission is requested before OCR starts. When it is denied, a
                // permission dialog is shown instead.
                PermissionHelper.getInstance().request("android.permission.CAMERA", new PermissionCallback() {
                    @Override
                    public void onGranted(PermissionResult result) {
                        // The OCR JSON is parsed into IdCardInfo and sent to recognizeFrontCard.
                        // The image is shown and stored only after that server check succeeds.
                        OcrSDKKit.getInstance().startProcessOcr(UserPerfectActivity1.this, OcrType.IDCardOCR_FRONT, null, new ISDKKitResultListener() {
                            @Override
                            public void onProcessFailed(String errCode, String errMsg, String reqId) {
                                //调用识别失败
                                showToast("识别失败:" + errCode + ":" + errMsg);
                                Log.e("requestId", reqId);
                            }

                            @Override
                            public void onProcessSucceed(String result, String imageBase64, String reqId) {
                                //调用识别成功 result识别结果，imageBase64图片 reqId 调用唯一的请求id
                                Gson gson = new Gson();
                                IdCardInfo bean = gson.fromJson(result, IdCardInfo.class);
                                recognizeFrontCard(bean, imageBase64);
                            }
                        });

                    }

                    @Override
                    public void onDenied(PermissionResult result) {
                        AppUtils.showPermissionDialog(getContext(), result);
                    }
                });
                break;
            case R.id.aly_view_two://反面
                if (!NetworkUtils.isConnected(UserPerfectActivity1.this)) {
                    showToast("网络连接不存在");
                    hideLoading();
                    return;
                }
                // The back can be captured only after a front image path exists.
                if (frontImagePath.isEmpty()) {
                    showToast("请先上传身份证正面");
                    return;
                }
                PermissionHelper.getInstance().request("android.permission.CAMERA", new PermissionCallback() {
                    @Override
                    public void onGranted(PermissionResult result) {
                        OcrSDKKit.getInstance().startProcessOcr(UserPerfectActivity1.this, OcrType.IDCardOCR_BACK, null, new ISDKKitResultListener() {
                            @Override
                            public void onProcessFailed(String errCode, String errMsg, String reqId) {
                                //调用识别失败
                                showToast("识别失败:" + errCode + ":" + errMsg);
                            }

                            @Override
                            public void onProcessSucceed(String result, String imageBase64, String reqId) {
                                //调用识别成功 result识别结果，imageBase64图片 reqId 调用唯一的请求id
                                //显示反面的信息
                                Gson gson = new Gson();
                                // Unlike the front, the back is not checked with the server. The
                                // image is shown and saved, and validDate is set as soon as OCR
                                // succeeds.
                                IdCardInfo bean = gson.fromJson(result, IdCardInfo.class);
                                //显示反面的图片
                                Bitmap bitmap = Base64Images.decodeBase64Bitmap(imageBase64);
                                imgRight.setImageBitmap(bitmap);
                                Logger.logStep("身份证反面=" + bean.toString());
                                backImagePath = saveBitmap(bitmap, System.currentTimeMillis() + "");
                                validDate = bean.getValidDate();
                            }
                        });

                    }

                    @Override
                    public void onDenied(PermissionResult result) {
                        AppUtils.showPermissionDialog(getContext(), result);
                    }
                });
                break;
        }
    }

    /**
     * 确认取消实名
     */
    public final void showCancelConfirm() {
        MessageDialog dialog = new MessageDialog(getContext(), "是否取消实名认证？", new BaseDialog.ChoiceCallback() {
            @Override
            public void onChoice(int type) {
                if (type == 0) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * 加载实名信息
     */
    public void loadRealInfo() {
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        // The sign is computed after t is set and is then stored as its own key.
        req.setKey("sign", req.getSign());
        BaseModel<RealInfoBean> model = new RealNameInfoModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<RealInfoBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, RealInfoBean data) {
                hideLoading();
                if (data != null) {
                    hasRealInfo = true;
                    tvName.setText(data.getName());
                    tvId.setText(data.getIdcard());
                    tvChangeCount.setText("剩余更换实名次数："+data.getChange_count());//刷新更换实名剩余次数
                    if (Integer.parseInt(data.getChange_count())==0){
                        rlyAction.setVisibility(View.GONE);
                    }else {
                        rlyAction.setVisibility(View.VISIBLE);
                    }
                } else {
                    hasRealInfo = false;
                }
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
                hideLoading();
                llyFront.setVisibility(View.VISIBLE);
                llyBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String code, String msg) {
                llyFront.setVisibility(View.VISIBLE);
                llyBack.setVisibility(View.VISIBLE);
                hideLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 提交实名认证信息
     */
    public void submitRealInfo() {
        if (!NetworkUtils.isConnected(UserPerfectActivity1.this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("name", tvName.getText().toString().trim());
        req.setKey("idcard", tvId.getText().toString().trim());
        req.setKey("front_image", frontImageUrl);
        req.setKey("back_image", backImageUrl);
        req.setKey("valid_date", validDate);
        req.setKey("t", System.currentTimeMillis() + "");
        // Computed once all the other keys are set, and it uses the default-charset variant,
        // unlike the upload sign.
        req.setKey("sign", req.getSignDefaultCharset());
        Logger.logStep("完善身份证信息==" + req.getString());
        BaseModel model = new IdCardSubmitModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, String data) {
                hideLoading();
                showToast(message);
                // The page closes only after the server accepts the submit. On error it stays open
                // with the captured images kept, so the user can retry. A first-time submit goes on
                // to the bank card step.
                if (!hasRealInfo) {
                    // Only a first-time verification opens UserPerfectActivity2. An update just
                    // closes this page.
                    startActivity(new Intent(UserPerfectActivity1.this, UserPerfectActivity2.class));
                }
                finish();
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

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 校验身份证信息
     *
     * @param bean
     */
    public void recognizeFrontCard(IdCardInfo bean, String imageBase64) {
        if (!NetworkUtils.isConnected(UserPerfectActivity1.this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("idcard", bean.getIdNum());
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSignDefaultCharset());
        Logger.logStep("完善身份证信息==" + req.getString());
        BaseModel<IdCardCheckBean> model = new IdCardCheckModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<IdCardCheckBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, IdCardCheckBean data) {
                hideLoading();
                //显示正面的图片
                Bitmap bitmap = Base64Images.decodeBase64Bitmap(imageBase64);
                imgLeft.setImageBitmap(bitmap);
                Logger.logStep("身份证正面==" + bean.toString());
                tvName.setText(bean.getName());
                tvId.setText(bean.getIdNum());
                // A new front capture replaces the stored path, so a later submit uploads this
                // file.
                frontImagePath = saveBitmap(bitmap, System.currentTimeMillis() + "");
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

            @Override
            public void onComplete() {

            }
        });
    }
}
