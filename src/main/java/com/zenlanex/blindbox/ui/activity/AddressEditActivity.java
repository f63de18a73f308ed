/*
 * Lets the user add a delivery address or edit an existing one, chosen by the "type" extra; edit
 * mode also pre-fills the form from the serializable "bean" extra. On start it loads the province,
 * city and district tree from a bundled JSON asset into three parallel lists off the main thread,
 * and the region picker opens only once those lists are filled. Picking a region sets the name and
 * code fields and the region label. The save button checks that no field is blank, then posts a
 * signed request built from the form and the chosen names, and closes the screen on success.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.AreaBean;
import com.zenlanex.blindbox.bean.CityModel;
import com.zenlanex.blindbox.bean.DistrictModel;
import com.zenlanex.blindbox.bean.ProvinceModel;

import app.model.AddressEditModel;
import app.util2.AssetReader;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人收获地址
 */
public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ed_name)
    public EditText edName;
    @BindView(R.id.ed_mobile)
    public EditText edMobile;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.ed_address)
    public EditText edAddress;
    @BindView(R.id.switchbtn)
    public SwitchButton switchbtn;
    /**
     * Compared against "add" and "edit"; any other value leaves the title unchanged and makes
     * saveAddress take its edit branch.
     */
    public String actionType = "";
    /**
     * Set only in edit mode; saveAddress reads its id and user_id.
     */
    public AddressListBean address;
    /**
     * Full tree filled by loadAreaData; its province order sets the first picker column.
     */
    public List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    /**
     * cityNames[i] holds the city names of provinces[i], in the same order as that province's city
     * list.
     */
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    /**
     * districtNames[i][j] holds the district names of city j of province i, so all three lists are
     * indexed the same way.
     */
    public ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();//地区
    /**
     * Built on the first showAddressPicker call and reused after that.
     */
    public com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    /**
     * Mirrors the switch: seeded from the edit bean and then updated by the switch listener.
     */
    public boolean isDefault = false;
    /**
     * Names start empty and, in edit mode, come from the bean; codes are set only by a picker
     * selection.
     */
    public String provinceName = "", provinceCode;
    public String cityName = "", cityCode;
    public String districtName = "", districtCode;

    @Override
    public int intiLayout() {
        return R.layout.activity_addressnew;
    }

    @Override
    public void initData() {

        if (getIntent().getExtras() != null) {
            actionType = getIntent().getExtras().getString("type");
            // Only the edit branch fills the form; add keeps the empty layout.
            if (actionType.equals("add")) {
                tvTitle.setText("新增收货地址");
            } else if (actionType.equals("edit")) {
                tvTitle.setText("编辑收货地址");

                address = (AddressListBean) getIntent().getExtras().getSerializable("bean");
                edName.setText(address.getConsignee());
                edMobile.setText(address.getPhone());
                provinceName = address.getProvince_name();
                cityName = address.getCity_name();
                districtName = address.getArea_name();
                tvAddress.setText(provinceName + cityName + districtName);
                edAddress.setText(address.getAddress());
                // The server flag is compared as the string "1"; any other value, including null,
                // means not default.
                if ("1".equals(address.getIs_default())) {
                    isDefault = true;
                    switchbtn.setChecked(true);
                } else {
                    isDefault = false;
                    switchbtn.setChecked(false);
                }
            }
        }
        switchbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isDefault = isChecked;
            }
        });
        // Starts the asynchronous area load; the lists stay empty until it delivers, and opening
        // the picker before then only shows a toast.
        loadAreaData(this, provinces, cityNames, districtNames);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views after
        // super.onCreate returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.tv_address, R.id.rly_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_address:
                showAddressPicker();
                break;
            case R.id.rly_action:
                if (!NetworkUtils.isNetworkConnected(this)) {
                    showToast("网络连接不存在");
                    hideLoading();
                    return;
                }
                String name = edName.getText().toString().trim();
                String mobile = edMobile.getText().toString().trim();
                String detailAddress = edAddress.getText().toString().trim();
                String region = tvAddress.getText().toString().trim();
                // A blank field makes the save click do nothing and shows no message; the region
                // label stays blank until the picker or the edit bean fills it.
                if (name.equals("")) return;
                if (mobile.equals("")) return;
                if (detailAddress.equals("")) return;
                if (region.equals("")) return;
                saveAddress();
                break;
        }
    }

    //选择省市区地址
    public final void showAddressPicker() {
        // All three lists stay empty until loadAreaData has delivered, so this check keeps an
        // empty picker from opening.
        if (!provinces.isEmpty() && !cityNames.isEmpty() && !districtNames.isEmpty()) {
            if (pickerView == null) {
                com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    // Receives the chosen index in each column; options2 and options3 index the
                    // city and district lists of the chosen province and city.
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String province = "";
                        if (provinces.size() > 0) {
                            province = provinces.get(options1).getPickerViewText();
                        }
                        String city = "";
                        // A province with no cities, or a city with no districts, leaves that name
                        // empty instead of indexing an empty list, so such a region shows as
                        // province plus city only.
                        if (cityNames.size() > 0 && cityNames.get(options1).size() > 0) {
                            city = cityNames.get(options1).get(options2);
                        }
                        String district = "";
                        if (cityNames.size() > 0 && districtNames.get(options1).size() > 0 && districtNames.get(options1).get(options2).size() > 0) {
                            district = districtNames.get(options1).get(options2).get(options3);
                        }

                        String regionText = province + city + district;
                        provinceName = province;
                        cityName = city;
                        districtName = district;
                        // Codes are read from the model tree, not from the name lists; both hold
                        // the same entries in the same order, so the indexes line up.
                        provinceCode = provinces.get(options1).getValue();
                        cityCode = provinces.get(options1).getCityList().get(options2).getValue();
                        districtCode = provinces.get(options1).getCityList().get(options2).getDistrictList().get(options3).getValue();
                        // Save checks this label text for blankness, but the names it sends are
                        // the separate fields set above.
                        tvAddress.setText(regionText);
                    }
                });
                builder.setLayoutRes(R.layout.view_address, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView titleTxt = v.findViewById(R.id.tv_picker_title);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        // These handlers read pickerView only when clicked, after it has been
                        // assigned from builder.build() below.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker report its current selection to
                                // onOptionsSelect above before the dialog closes.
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
                builder.setBgColor(getResources().getColor(R.color.txtcolor333));
                builder.setContentTextSize(16);
                builder.setDividerColor(getResources().getColor(R.color.txtcolor333));
                builder.setTextColorCenter(getResources().getColor(R.color.line));
                builder.setLineSpacingMultiplier(5.0f);
                builder.setContentTextSize(20);
                pickerView = builder.build();
                // The three lists must share their indexing so that each column follows the
                // selection made in the column before it.
                pickerView.setPicker(provinces, cityNames, districtNames);
            }
            pickerView.show();
        } else {
            showToast("地址初始化失败");
        }
    }


    //加载地址数据
    /**
     * Fills the given lists from assets/address.json; InfoActivity's region picker loads through
     * here too.
     */
    public static void loadAreaData(final BaseActivity activity, final List<ProvinceModel> provinces,
                                    final ArrayList<ArrayList<String>> cityNames,
                                    final ArrayList<ArrayList<ArrayList<String>>> districtNames) {
        // Loading is shown here and hidden only by onComplete or onError, after the lists have
        // been filled.
        activity.showLoading();
        // Reading and parsing run on the io scheduler; any exception, such as a missing asset or
        // malformed JSON, goes to onError instead of being thrown.
        Observable.create((ObservableOnSubscribe<AreaBean>) e -> {
            try {
                String json = (new AssetReader()).readAssetAsString(activity.getContext(), "address.json");
                AreaBean areaBean = (new Gson()).fromJson(json, AreaBean.class);
                e.onNext(areaBean);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AreaBean>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    // Runs on the main thread, so the caller's lists are changed only there.
                    @Override
                    public void onNext(AreaBean areaBean) {

                        List<AreaBean.ProvinceDataBean> provinceDatas = areaBean.getProvinceData();
                        List<List<AreaBean.CityDataBean>> cityDatas = areaBean.getCityData();
                        List<List<List<AreaBean.AreaDataBean>>> areaDatas = areaBean.getAreaData();

                        // The JSON holds three parallel arrays: cityData[i] lists the cities of
                        // province i and areaData[i][j] the districts of city j of province i, so
                        // their lengths must match for these loops to index them.
                        for (int i = 0; i < provinceDatas.size(); i++) {
                            ProvinceModel provinceModel = new ProvinceModel();
                            provinceModel.setName(provinceDatas.get(i).getLabel());
                            provinceModel.setPid(provinceDatas.get(i).getPid()+"");
                            provinceModel.setValue(provinceDatas.get(i).getValue()+"");
                            List<CityModel> cityModels = new ArrayList<>();
                            for (int j = 0; j < cityDatas.get(i).size(); j++) {
                                CityModel cityModel = new CityModel();
                                cityModel.setName(cityDatas.get(i).get(j).getLabel());
                                cityModel.setPid(cityDatas.get(i).get(j).getPid()+"");
                                cityModel.setValue(cityDatas.get(i).get(j).getValue()+"");
                                List<DistrictModel> districtModels = new ArrayList<>();
                                for (int k = 0; k < areaDatas.get(i).get(j).size(); k++) {
                                    DistrictModel districtModel = new DistrictModel();
                                    districtModel.setName(areaDatas.get(i).get(j).get(k).getLabel());
                                    districtModel.setPid(areaDatas.get(i).get(j).get(k).getPid()+"");
                                    districtModel.setValue(areaDatas.get(i).get(j).get(k).getValue()+"");
                                    districtModels.add(districtModel);
                                }
                                cityModel.setDistrictList(districtModels);
                                cityModels.add(cityModel);
                            }
                            provinceModel.setCityList(cityModels);
                            provinces.add(provinceModel);
                        }

                        // A second pass flattens the tree into name lists shaped for setPicker;
                        // entries are appended, so a caller passing non-empty lists would get
                        // duplicates.
                        for (int i = 0; i < provinces.size(); i++) {
                            ArrayList<String> cityTemp = new ArrayList<>();
                            ArrayList<ArrayList<String>> districtsTemp = new ArrayList<>();
                            for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                                cityTemp.add(provinces.get(i).getCityList().get(j).getName());
                                ArrayList<String> districtTemp = new ArrayList<>();
                                for (int z = 0; z < provinces.get(i).getCityList().get(j).getDistrictList().size(); z++) {
                                    districtTemp.add(provinces.get(i).getCityList().get(j).getDistrictList().get(z).getName());
                                }
                                districtsTemp.add(districtTemp);
                            }
                            cityNames.add(cityTemp);
                            districtNames.add(districtsTemp);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoading();
                        // The exception message itself becomes the toast text.
                        activity.showToast(e.getMessage());
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        activity.hideLoading();
                        // Releases the subscription once it completes; the check avoids disposing
                        // it twice.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                });
    }

    //保存地址
    public void saveAddress() {
        // Every callback below hides this loading indicator.
        showLoading();
        BaseReq req = new BaseReq();
        // The region is sent as names joined by '-': provinceName "A", cityName "B" and
        // districtName "C" give "A-B-C". Codes are not sent.
        req.setKey("area_text", provinceName + '-' + cityName + '-' + districtName);
        req.setKey("address", edAddress.getText().toString().trim());
        req.setKey("consignee", edName.getText().toString().trim());
        // Adding sends id "0"; editing sends the bean's id and user_id.
        if (actionType.equals("add")) {
            req.setKey("id", "0");
        } else {
            req.setKey("id", address.getId() + "");
            req.setKey("user_id", address.getUser_id() + "");
        }
        // is_default is passed as a boolean, not as the "1" string compared when the bean is read.
        req.setKey("is_default", isDefault);
        req.setKey("latitude", "");
        req.setKey("longitude", "");
        req.setKey("phone", edMobile.getText().toString().trim());
        req.setKey("t", System.currentTimeMillis() + "");
        // The timestamp and every other field are set before the sign is computed; this request
        // uses getSignDefaultCharset, while AccelerateActivity uses getSign.
        req.setKey("sign", req.getSignDefaultCharset());
        Logger.logStep("编辑收货地址==" + req.getString());

        BaseModel model = new AddressEditModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<String>() {
            @Override
            public void onComplete() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String msg, String txt) {
                // Success closes the screen; the error callbacks only show the message, so the
                // form stays open for another try.
                hideLoading();
                showToast(msg);
                finish();
            }

            @Override
            public void onError(String msg, boolean isNetWorkError) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideLoading();
                showToast(msg);
            }
        });
    }
}
