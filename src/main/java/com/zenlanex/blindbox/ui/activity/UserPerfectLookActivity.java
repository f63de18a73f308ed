/*
 * Runs a profile-completion screen that gathers a user's identity and bank details. The user scans
 * the front and back of an ID card through the OCR SDK to fill the name, ID number and validity
 * date and to save both photos. A bank is chosen from a server-supplied list, and a province and
 * city from a bundled JSON asset. The branch is looked up in BankListActivity and comes back
 * through onActivityResult. initData must configure the OCR SDK and load the bank and region lists
 * before the pickers and scan buttons have data to work with; results are kept in public fields
 * that the click handlers read.
 */
package com.zenlanex.blindbox.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BankCardListBean;
import com.zenlanex.blindbox.bean.BankListBean;
import com.zenlanex.blindbox.bean.IdCardInfo;
import com.zenlanex.blindbox.bean.JsonBean;

import app.net.AppConfig;
import app.model.BankCardListModel;
import app.model.EmptyResultModel;
import app.util2.AppUtils;
import app.util2.AssetReader;
import app.util2.Base64Images;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TimeUtils;
import app.util2.ToastUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPerfectLookActivity extends BaseActivity {


    @BindView(R.id.img_left)
    public ImageView imgLeft;
    @BindView(R.id.img_right)
    public ImageView imgRight;
    @BindView(R.id.ed_name)
    public TextView edName;
    @BindView(R.id.ed_idcard)
    public TextView edIdcard;
    @BindView(R.id.ed_bankcard)
    public EditText edBankcard;
    @BindView(R.id.tv_bankid)
    public TextView tvBankid;
    @BindView(R.id.ed_phone)
    public EditText edPhone;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.ed_code)
    public EditText edCode;
    /**
     * Absolute path of the saved front-side ID photo. It stays "" until a front scan succeeds, and
     * saveBitmap also returns "" when writing fails.
     */
    public String frontImagePath = "";
    public String backImagePath = "";
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rly_action)
    public RelativeLayout rlyAction;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.rly_address)
    public RelativeLayout rlyAddress;
    @BindView(R.id.tv_bank_address)
    public TextView tvBankAddress;
    @BindView(R.id.ly_code)
    public LinearLayout llyCode;
    @BindView(R.id.tv_edit_num)
    public TextView tvEditNum;
    /**
     * Validity date read from the back side of the ID card; null until a back scan succeeds.
     */
    public String validDate;
    /**
     * Name of the bank picked in the tv_bankid picker; "" until a pick is made.
     */
    public String bankName = "";

    /**
     * Backs the bank picker, whose first-column index maps straight into this list. It is created
     * in initData and filled asynchronously by loadBankList.
     */
    public List<BankListBean> bankList;

    @Override
    public int intiLayout() {
        return R.layout.activity_userperfect_look;
    }

    /**
     * @param dirPath 需要创建的文件夹目录(完整路径名)
     */
    public static String ensureDirectory(String dirPath) {
        // If mkdirs reports false, for example because the path already exists, createNewFile is
        // tried on the same path. Any IOException is only printed, and the absolute path is
        // returned in every case.
        File file = new File(dirPath);
        if (!file.mkdirs()) {//创建失败(例如文件夹已存在)
            try {
                file.createNewFile();//按该路径创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    //发送验证码
    public void sendSmsCode() {
        // The server key is set_account, and t carries the current time in milliseconds. getSign
        // is called only after mobile, event and t are already in params.
        BaseReq params = new BaseReq();
        params.setKey("mobile", edPhone.getText().toString().trim());
        params.setKey("event", "set_account");
        params.setKey("t", System.currentTimeMillis() + "");
        params.setKey("sign", params.getSign());
        Logger.logStep("发送验证码==" + params.getString());
        BaseModel model = new EmptyResultModel();
        ModelHelper.asModel(model);
        // No input checks happen here; the tv_send click handler validates name, ID, bank card and
        // phone before calling. On success the countdown runs on tvSend; every failure path only
        // shows the server or network message.
        model.params(params).execute(new ApiCallback<String>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, String result) {
                ToastUtils.showToast(getContext(), message);
                TimeUtils.startCountdown(UserPerfectLookActivity.this, tvSend, "");
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                ToastUtils.showToast(getContext(), message);

            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtils.showToast(getContext(), message);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after super.onCreate. Every view
        // field is null until this line runs.
        ButterKnife.bind(this);

    }


    @Override
    public void initData() {
        // Without a network the method returns before configuring OCR or loading the bank and
        // region data.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        OcrType ocrType = OcrType.BankCardOCR;
        // BankCardOCR is only the default type in this config. The scan handlers pass
        // IDCardOCR_FRONT or IDCardOCR_BACK explicitly on each call.
        OcrSDKConfig config = OcrSDKConfig.newBuilder(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                null)
                .ocrType(ocrType)
                .setModeType(modeType)
                .build();

        OcrSDKKit.getInstance().initWithConfig(getApplicationContext(), config);

        // The list is created before the request starts so that loadBankList's success callback
        // has a list to append to.
        bankList = new ArrayList<>();
        loadBankList();

        loadAddressData();
    }

    /**
     * Fills bankList, which the bank picker on tv_bankid shows, with the banks the server supports.
     */
    public void loadBankList() {
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<List<BankCardListBean>> model = new BankCardListModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<List<BankCardListBean>>() {
            @Override
            public void onSuccess(String msg, List<BankCardListBean> banks) {
                // Appends rather than replaces, so each successful load adds its banks after any
                // already held. On error or failure the list keeps whatever it had, possibly
                // nothing.
                bankList.addAll(banks);
            }

            @Override
            public void onError(String msg, boolean isNetworkError) {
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

    public String provinceName = "", cityName = "",subbranch="";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call in the tv_search branch. The
        // chosen branch name arrives in the "subbranch" extra and is shown in tvBankAddress.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            subbranch = bundle.getString("subbranch");
           tvBankAddress.setText(subbranch);
        }
    }

    public String saveBitmap(Bitmap bitmap, String name) {
        // Writes into AppConfig.imageDir, making sure the directory exists first.
        File dir = new File(AppConfig.imageDir);
        String result = ensureDirectory(dir.getPath());

        File file = new File(result, name + ".jpg");
        Logger.logStep("file==" + file.getAbsolutePath());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 keeps the JPEG at the highest setting. Callers pass the current
            // millisecond as the name, so each scan gets a new file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return file.getAbsolutePath();

        } catch (Exception e) {
            Logger.logStep("11111");
            showToast("保存失败");
            e.printStackTrace();
            return "";
        }
    }

    @OnClick({R.id.img_back, R.id.rly_action, R.id.tv_send, R.id.tv_right, R.id.tv_bankid,R.id.tv_address, R.id.tv_search, R.id.img_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.img_left:
                // Camera permission is requested first. Denial opens the app's permission dialog,
                // and only a grant starts the front-side scan.
                ext.kit.lib.permission.PermissionHelper.getInstance().request(Manifest.permission.CAMERA,
                        new ext.kit.lib.permission.callback.PermissionCallback() {
                            @Override
                            public void onDenied(ext.kit.lib.permission.result.PermissionResult permission) {
                                AppUtils.showPermissionDialog(getContext(), permission);
                            }

                            @Override
                            public void onGranted(ext.kit.lib.permission.result.PermissionResult grantedPermission) {

                                OcrSDKKit.getInstance().startProcessOcr(UserPerfectLookActivity.this,
                                        OcrType.IDCardOCR_FRONT,
                                        null,
                                        new ISDKKitResultListener() {
                                            @Override
                                            public void onProcessFailed(String ocrSDKErrCode, String desc, String requestId) {
                                                showToast("识别失败:" + ocrSDKErrCode + ":" + desc);
                                                Log.e("requestId", requestId);
                                            }

                                            @Override
                                            public void onProcessSucceed(String resultJson, String imageBase64, String requestId) {

                                                // The SDK's result JSON is mapped onto IdCardInfo.
                                                // From the front side only the name and ID number
                                                // are used to fill the form.
                                                IdCardInfo idCardInfo = new Gson().fromJson(resultJson, IdCardInfo.class);
                                                Bitmap bitmap = Base64Images.decodeBase64Bitmap(imageBase64);
                                                Logger.logStep("身份证正面==" + idCardInfo.toString());
                                                edName.setText(idCardInfo.getName());
                                                edIdcard.setText(idCardInfo.getIdNum());
                                                frontImagePath = saveBitmap(bitmap, System.currentTimeMillis() + "");
                                                Glide.with(UserPerfectLookActivity.this).load(frontImagePath).into(imgLeft);
                                            }
                                        });
                            }
                        });
                break;
            case R.id.img_right:
                ext.kit.lib.permission.PermissionHelper.getInstance().request(Manifest.permission.CAMERA,
                        new ext.kit.lib.permission.callback.PermissionCallback() {
                            @Override
                            public void onDenied(ext.kit.lib.permission.result.PermissionResult permission) {
                                AppUtils.showPermissionDialog(getContext(), permission);
                            }

                            @Override
                            public void onGranted(ext.kit.lib.permission.result.PermissionResult grantedPermission) {

                                // The back-side scan mirrors the front one. It fills no text
                                // fields and keeps only the photo and the validity date.
                                OcrSDKKit.getInstance().startProcessOcr(UserPerfectLookActivity.this,
                                        OcrType.IDCardOCR_BACK,
                                        null,
                                        new ISDKKitResultListener() {
                                            @Override
                                            public void onProcessFailed(String ocrSDKErrCode, String desc, String requestId) {
                                                showToast("识别失败:" + ocrSDKErrCode + ":" + desc);
                                            }

                                            @Override
                                            public void onProcessSucceed(String resultJson, String imageBase64, String requestId) {
                                                IdCardInfo idCardInfo = new Gson().fromJson(resultJson, IdCardInfo.class);
                                                Bitmap bitmap = Base64Images.decodeBase64Bitmap(imageBase64);
                                                Logger.logStep("身份证反面=" + idCardInfo.toString());
                                                backImagePath = saveBitmap(bitmap, System.currentTimeMillis() + "");
                                                Glide.with(UserPerfectLookActivity.this).load(backImagePath).into(imgRight);
                                                validDate=idCardInfo.getValidDate();
                                            }
                                        });
                            }
                        });
                break;
            case R.id.tv_bankid:
                OptionsPickerBuilder bankPickerBuilder = new OptionsPickerBuilder(this,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // options1 is the row index in bankList, so the chosen row's bank
                                // name is stored in bankName and also shown in tvBankid.
                                bankName = bankList.get(options1).getBankName() + "";
                                Logger.logStep("bankId==" + bankName);
                                tvBankid.setText(bankList.get(options1).getBankName());
                            }
                        });
                bankPickerBuilder.setLineSpacingMultiplier(5.0F);
                bankPickerBuilder.setSubmitColor(Color.BLACK);
                bankPickerBuilder.setCancelColor(Color.BLACK);
                OptionsPickerView bankPickerView = bankPickerBuilder.build();
                // Shows bankList as it stands at click time; banks that arrive later are shown on
                // the next open.
                bankPickerView.setPicker(bankList);
                bankPickerView.show();

                break;
            case R.id.tv_right:
                // Switches to UserPerfectActivity1 in "add" mode and closes this screen, so back
                // navigation does not return here.
                startActivity(new Intent(UserPerfectLookActivity.this, UserPerfectActivity1.class).
                        putExtra("type", "add"));
                finish();
                break;
            case R.id.tv_send://发送验证码
                String name = edName.getText().toString().trim();
                String idcard = edIdcard.getText().toString().trim();
                String bankcard = edBankcard.getText().toString().trim();


                // Checks run in the order name, ID number, bank card and phone. The first failing
                // check shows its toast and stops without sending.
                if (name.isEmpty()) {
                    showToast("姓名不能为空");
                    return;
                }
                if (idcard.isEmpty()) {
                    showToast("身份证不能为空");
                    return;
                }
                if (bankcard.isEmpty()) {
                    showToast("银行卡号不能为空");
                    return;
                }
                String phone = edPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                // A valid phone has exactly 11 characters and starts with "1". For example,
                // "13800138000" passes, "1380013800" fails on length, and "23800138000" fails on
                // the first digit.
                if (phone.trim().length() != 11 || !(phone.substring(0, 1).equals("1"))) {
                    showToast("手机号格式不正确");
                    return;
                }
                sendSmsCode();
                break;
            case R.id.tv_search://查询
                // Lookup needs a bank card number plus both a province and a city from the address
                // picker. They are passed to BankListActivity under request code 1, which
                // onActivityResult handles.
                if (edBankcard.getText().toString().trim().isEmpty()) {
                    showToast("请填写银行卡号");
                    return;
                }
                if (provinceName.isEmpty() || cityName.isEmpty()) {
                    showToast("请选择所属地区");
                    return;
                }
                Intent intent = new Intent(getContext(), BankListActivity.class);
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityName", cityName);
                intent.putExtra("card", edBankcard.getText().toString().trim());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_address://选择地区
                showAddressPicker();
                break;
            default:
                break;
        }
    }

    public final void showAddressPicker() {
        // option1 indexes both provinceList and cityList, and option2 indexes that province's city
        // list. The size checks leave province or city as "" when no data has loaded or a province
        // has no cities.
        OptionsPickerBuilder addressPickerBuilder = new OptionsPickerBuilder(UserPerfectLookActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {

                String province = "";
                String city = "";
                if (provinceList.size() > 0) {
                    //返回的分别是选择的位置
                    province = provinceList.get(option1).getPickerViewText();
                }

                if (cityList.size() > 0
                        && cityList.get(option1).size() > 0) {
                    city = cityList.get(option1).get(option2);
                }

                // Province and city are joined with no separator; province "A" and city "B" are
                // shown as "AB". The two parts are also kept separately for the tv_search lookup.
                String content = province + city;
                provinceName = province;
                cityName = city;

                tvAddress.setText(content);
            }
        });

        addressPickerBuilder.setTitleText("城市选择");
        addressPickerBuilder.setDividerColor(Color.BLACK);
        addressPickerBuilder.setTextColorCenter(Color.BLACK);
        addressPickerBuilder.setContentTextSize(20);
        addressPickerBuilder.setLineSpacingMultiplier(5.0F);
        addressPickerBuilder.setSubmitColor(Color.BLACK);
        addressPickerBuilder.setCancelColor(Color.BLACK);
        OptionsPickerView addressPickerView = addressPickerBuilder.build();
        // Two linked columns, with cityList kept parallel to provinceList by loadAddressData.
        addressPickerView.setPicker(provinceList, cityList);
        addressPickerView.show();
    }


    /**
     * Provinces shown in the first picker column, replaced by the parsed asset data in
     * loadAddressData.
     */
    public List<JsonBean> provinceList = new ArrayList<>();

    /**
     * cityList.get(i) holds the city names of provinceList.get(i).
     */
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    /**
     * Each element of the JSON array is read as an object and mapped onto JsonBean through Gson.
     * Any exception ends the loop, and the entries parsed before it are returned, so bad input
     * yields a short or empty list rather than an error.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {
        ArrayList<JsonBean> beans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                JsonBean jsonBeans = gson.fromJson(jsonObject.toString(), JsonBean.class);
                beans.add(jsonBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * Subscription for the asset load. It is disposed of once the load completes or fails.
     */
    public Disposable disposable;

    public void loadAddressData() {
        // The loading indicator shown here is hidden only in onError or onComplete.
        showLoading();
        Observable.create(new ObservableOnSubscribe<ArrayList<JsonBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<JsonBean>> emitter) throws Exception {
                // Runs on an IO thread. Only a failure to read pro.json reaches onError, because
                // parseJsonBeans catches its own parse errors.
                String jsonStr = null;
                try {
                    AssetReader assetReader = new AssetReader();
                    jsonStr = assetReader.readAssetAsString(getContext(), "pro.json");
                    ArrayList<JsonBean> jsonBeans = parseJsonBeans(jsonStr);
                    emitter.onNext(jsonBeans);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<JsonBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArrayList<JsonBean> jsonBeans) {
                        // provinceList is replaced, while cityList is appended to, one entry per
                        // province in the same order, which keeps index i aligned between the two
                        // lists.
                        provinceList = jsonBeans;
                        for (int i = 0; i < jsonBeans.size(); i++) {
                            ArrayList<String> cities = new ArrayList<>();
                            for (int j = 0; j < jsonBeans.get(i).getCityList().size(); j++) {
                                String name = jsonBeans.get(i).getCityList().get(j).getName();
                                cities.add(name);
                            }
                            cityList.add(cities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Shows the exception's message as the toast text. Both lists stay as they
                        // were, so the address picker stays empty.
                        showToast(e.getMessage());

                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }
}
