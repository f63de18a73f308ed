/*
 * Shows the signed-in user's avatar, nickname and mobile, lets the user change them, and lets the
 * user pick an address. Each resume shows the user cached in UserSession, or fetches it with
 * loadUserInfo, which caches and shows it. An avatar change runs in this order: storage
 * permission, a gallery pick cropped square and compressed, onActivityResult, a multipart upload
 * in uploadAvatar, and the result handed to uploadHandler on the main thread. After that,
 * updateUserInfo saves the returned URL and loadUserInfo redraws the screen. A nickname goes
 * straight to updateUserInfo, and the address picker keeps the chosen names and codes in fields
 * and in the address label.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.dialog.BaseDialog;
import app.dialog.EditTextDialog;
import app.model.ProfileUpdateModel;
import app.model.UserModel;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.util2.UserSession;
import app.net2.ApiCallback;
import app.net2.ApiUrls;
import app.net2.HttpUtils;
import app.net2.ModelHelper;
import app.image.GlideEngine;
import app.image.ImageLoader;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.FileLoadBean;
import com.zenlanex.blindbox.bean.ProvinceModel;
import com.zenlanex.blindbox.bean.UserBean;

import ext.kit.lib.permission.PermissionHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InfoActivity extends BaseActivity {
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_avatar)
    public ImageView imgAvatar;
    @BindView(R.id.tv_mobile)
    public TextView tvMobile;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Compressed path of the last avatar picked. It is set in onActivityResult and stays empty
     * until then.
     */
    public String imagePath = "";
    /**
     * These six fields hold the names and area codes of the last address confirmed in the picker.
     * They stay null until a choice is confirmed.
     */
    public String province;
    public String city;
    public String district;
    public String provinceCode;
    public String cityCode;
    public String districtCode;
    /**
     * Built on the first showAddressPicker call and reused on every later call.
     */
    public OptionsPickerView pickerView;
    /**
     * Three parallel levels for the picker: provinces.get(i) is a province, cities.get(i) holds
     * its city names, and districts.get(i).get(j) holds the district names of its city j. The
     * selection callback also reads codes from the ProvinceModel tree at the same indices, so the
     * tree and these lists must keep the same shape.
     */
    public List<ProvinceModel> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_info;
    }

    @Override
    public void initData() {
        // Fills the three lists in place. If any of them stays empty, the address picker refuses
        // to open.
        AddressEditActivity.loadAreaData(this, provinces, cities, districts);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick is handled. A cancelled pick leaves the avatar and
        // imagePath as they were.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // Only compressed items are shown and uploaded. The picker is set to
                        // compress and to select one image, so one upload starts per pick.
                        if (selectList.get(i).isCompressed()) {
                            ImageLoader.loadCircleImage(InfoActivity.this, selectList.get(i).getCompressPath(), imgAvatar);
                            imagePath = selectList.get(i).getCompressPath();
                            uploadAvatar(selectList.get(i).getCompressPath());
                        }
                    }
                    break;
            }

        }
    }

    /**
     * Runs on every return to this screen, including from EditMobileActivity. A cached user with a
     * mobile is shown at once; otherwise the profile is fetched, which also caches it.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserBean user = UserSession.getUser(getContext());

        if (user == null || user.getMobile() == null) {
            loadUserInfo();

        } else {
            showUserInfo(user);
        }

    }

    @OnClick({R.id.img_back, R.id.avatar_layout, R.id.nickname_layout, R.id.mobile_layout, R.id.address_layout})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.avatar_layout:
                // Checked before asking for permission, so the gallery never opens offline.
                // hideLoading only clears an indicator, since none is shown on this path.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showToast("网络连接不存在");
                    hideLoading();
                    return;
                }
                // The gallery opens only once read access is granted. A denial ends the flow with
                // no message.
                PermissionHelper.getInstance().request("android.permission.READ_EXTERNAL_STORAGE", new ext.kit.lib.permission.callback.PermissionCallback() {
                    @Override
                    public void onGranted(ext.kit.lib.permission.result.PermissionResult permission) {
                        // Picks one image with no camera, crops it at 1:1 under a circular mask
                        // and compresses it, so the result carries a compress path. The answer
                        // comes back to onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(InfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1).minSelectNum(1)
                                .imageSpanCount(3).selectionMode(PictureConfig.SINGLE)
                                .previewImage(true).previewVideo(false)
                                .enablePreviewAudio(false).isCamera(false)
                                .imageFormat(".png")
                                .isZoomAnim(true).imageEngine(new GlideEngine())
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true).compress(true).withAspectRatio(1, 1)
                                .freeStyleCropEnabled(true).circleDimmedLayer(true)
                                .showCropFrame(true).showCropGrid(false)
                                .openClickSound(false).minimumCompressSize(90)
                                .synOrAsy(true).rotateEnabled(false).scaleEnabled(true).isDragFrame(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied(ext.kit.lib.permission.result.PermissionResult permission) {

                    }
                });

                break;
            case R.id.nickname_layout:
                EditTextDialog editTextDialog = new EditTextDialog(this, "请输入昵称", new BaseDialog.InputCallback() {
                    @Override
                    public void onInput(final String nickname, int check) {
                        // An empty name is rejected before any request. Otherwise the label
                        // changes at once and only the nickname is sent, because the empty avatar
                        // argument is left out of the request.
                        if (nickname.isEmpty()) {
                            showToast("昵称不能为空");
                            return;
                        }
                        tvName.setText(nickname);
                        updateUserInfo(nickname, "");

                    }
                });
                editTextDialog.show();
                break;
            case R.id.mobile_layout:
                // The mobile is changed on its own screen; onResume redraws the display on return.
                startActivity(new Intent(InfoActivity.this, EditMobileActivity.class));
                break;
            case R.id.address_layout:
                showAddressPicker();
                break;
        }
    }

    /**
     * An empty argument means leave that field unchanged, because only non-empty values become
     * request keys. For example, updateUserInfo("", url) sends avatar, t and sign, with no
     * nickname. The loading indicator shows from here until one of the three result callbacks.
     */
    public void updateUserInfo(String name, String avatar) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        showLoading();
        BaseReq baseReq = new BaseReq();
        if (!name.equals("")) {
            baseReq.setKey("nickname", name);
        }
        if (!avatar.equals("")) {
            baseReq.setKey("avatar", avatar);
        }
        // The timestamp is set before the signature. The signature is the last key added and,
        // unlike in loadUserInfo, comes from getSignDefaultCharset.
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSignDefaultCharset());

        Logger.logDebug("修改用户信息");
        BaseModel model = new ProfileUpdateModel();
        ModelHelper.asModel(model);
        model.params(baseReq).execute(new ApiCallback<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                hideLoading();
                showToast(msg);
                // Reloading after a successful save caches the new profile and redraws the avatar,
                // name and mobile from the server's copy.
                loadUserInfo();
            }

            @Override
            public void onError(String msg, boolean isShow) {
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
     * Fetches the profile without a network check or a loading indicator. A result is saved to
     * UserSession before it is shown, and failures only show the message.
     */
    public void loadUserInfo() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("version", NetworkUtils.getVersionName(getContext()));
        baseReq.setKey("t", System.currentTimeMillis() + "");
        baseReq.setKey("sign", baseReq.getSign());
        BaseModel<UserBean> userModel = new UserModel();
        ModelHelper.asModel(userModel);
        userModel.params(baseReq).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, UserBean userBean) {
                UserSession.saveUser(getContext(), userBean);
                showUserInfo(userBean);
            }

            @Override
            public void onError(String msg, boolean isShow) {
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fills the avatar, nickname and mobile; the address label is not set from the user.
     */
    public final void showUserInfo(UserBean userBean) {
        ImageLoader.loadCircleImage(getContext(), userBean.getAvatar(), imgAvatar);
        tvName.setText(userBean.getNickname());
        tvMobile.setText(userBean.getMobile());
    }

    public final void showAddressPicker() {
        // The area data comes from initData, and with any level empty there is nothing to pick.
        if (provinces.isEmpty() || cities.isEmpty() || districts.isEmpty()) {
            showToast("地址初始化失败");
            return;
        }
        if (pickerView == null) {
            // Runs with the wheel positions when returnData is called. Example: positions (2, 0,
            // 5) give provinces[2], cities[2][0] and districts[2][0][5]. The three names are
            // joined with no separator into the address label, and the codes are taken from the
            // same positions in the ProvinceModel tree.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    String address = "";


                    String provinceName = "";
                    String cityName = "";
                    String districtName = "";

                    if (provinces.size() > 0) {
                        provinceName = provinces.get(options1).getPickerViewText();

                    } else {
                        provinceName = "";
                    }
                    if (cities.size() > 0 && cities.get(options1).size() > 0) {
                        cityName = cities.get(options1).get(options2);
                    } else {
                        cityName = "";
                    }

                    if (cities.size() > 0
                            && districts.get(options1).size() > 0
                            && districts.get(options1).get(options2).size() > 0) {
                        districtName = districts.get(options1).get(options2).get(options3);
                    } else {
                        districtName = "";
                    }

                    address = provinceName + cityName + districtName;
                    province = provinceName;
                    city = cityName;
                    district = districtName;
                    // Codes are read without size checks, so they rely on every province having
                    // the selected city and district.
                    provinceCode = provinces.get(options1).getValue();
                    cityCode = provinces.get(options1).getCityList().get(options2).getValue();
                    districtCode = provinces.get(options1).getCityList().get(options2).getDistrictList().get(options3).getValue();

                    tvAddress.setText(address);
                }
            });
            // The custom layout supplies its own buttons. Finish calls returnData, which hands the
            // current positions to the selection callback, then closes the picker; the cancel icon
            // only closes it. pickerView is read only inside these click handlers, which can run
            // only after build() has assigned it below.
            builder.setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                @Override
                public void customLayout(View v) {

                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    TextView tvTitle = v.findViewById(R.id.tv_title);
                    ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.dismiss();
                        }
                    });
                }
            });
            builder.setBgColor(getResources().getColor(R.color.public_action));
            builder.setContentTextSize(16);
            builder.setDividerColor(getResources().getColor(R.color.public_action));
            builder.setTextColorCenter(getResources().getColor(R.color.public_text_color));
            builder.setLineSpacingMultiplier(5.0F);
            builder.setContentTextSize(20);
            pickerView = builder.build();
            // The three lists are handed over once, when the picker is built; later calls reuse
            // the picker as built.
            pickerView.setPicker(provinces, cities, districts);
        }

        pickerView.show();

    }

    /**
     * Posts the picked file through OkHttp as a multipart form with the fields file, category, t
     * and sign. The BaseReq is never sent; it holds the same category and t only to compute the
     * sign, so the sign matches the form fields. The auth token goes in a header.
     */
    public void uploadAvatar(String path) {
        Logger.logDebug("filePath==" + path);
        showLoading();
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        String t = System.currentTimeMillis() + "";
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("category", "avatar");
        baseReq.setKey("t", t);

        builder.addFormDataPart("file", "image" + TimeUtils.currentTimeMillis() + ".png", fileBody);
        builder.addFormDataPart("category", "avatar");
        builder.addFormDataPart("t", t);
        builder.addFormDataPart("sign", baseReq.getSign());
        Request.Builder request = new Request.Builder();
        request.url(ApiUrls.baseUrl + "api/common/upload");
        request.addHeader("token", MyApplication.AUTH);
        request.post(builder.build());
        Request imageRequest = request.build();

        // Derived client with a 25-second read timeout plus the logging and header interceptors.
        OkHttpClient.Builder builderNew = client.newBuilder();
        builderNew.readTimeout(25000L, TimeUnit.MILLISECONDS);
        builderNew.addInterceptor(HttpUtils.createLoggingInterceptor());
        builderNew.addInterceptor(HttpUtils.createHeaderInterceptor());
        // The call runs on an OkHttp background thread, so its callbacks only build a Message:
        // what 1 carries the body string and what 2 marks a failure. uploadHandler does all the
        // view work.
        builderNew.build().newCall(imageRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 2;
                uploadHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                Message msg = new Message();
                // The HTTP status is not checked here. Any body that reads fully goes on as what
                // 1, and the JSON code in the handler decides the outcome.
                msg.what = 1;
                // The body is read into a string here, off the main thread, so the handler only
                // has to parse it. A read that breaks off counts as a failure.
                try {
                    msg.obj = response.body().string();
                } catch (IOException e) {
                    msg.what = 2;
                }
                uploadHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Created along with the activity on the main thread, so handleMessage runs there and may
     * touch views. Every failed outcome hides the loading indicator that uploadAvatar started.
     */
    public Handler uploadHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Logger.logDebug("图片上传==" + msg.obj);
                    FileLoadBean uploadBean;
                    try {
                        uploadBean = new Gson().fromJson((String) msg.obj, FileLoadBean.class);
                    } catch (JsonParseException e) {
                        // A malformed body becomes null instead of throwing, so it takes the
                        // failure branch below.
                        uploadBean = null;
                    }
                    // Code 1 with data means success. The returned URL is then saved as the avatar
                    // through updateUserInfo, which shows loading again and hides it when that
                    // request ends. An empty or unreadable body counts as a failed upload.
                    if (uploadBean != null && uploadBean.getCode() == 1 && uploadBean.getData() != null) {
                        //上传成功
                        updateUserInfo("", uploadBean.getData().getUrl());
                    } else {
                        ToastUtils.showToast(getApplication(), "图片上传失败");
                        hideLoading();
                    }
                    break;
                case 2:
                    // A network failure or a body that broke off while reading gets the same
                    // message as a rejected upload.
                    ToastUtils.showToast(getApplication(), "图片上传失败");
                    hideLoading();
                    break;
            }
        }
    };
}
