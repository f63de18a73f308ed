/*
 * Shows one product: reads a product id and a numeric type from the launching intent, connects two
 * vertical lists (content images and parameter rows) to adapters over lists the activity owns,
 * then loads the product through one of two request models chosen by the type. Both load paths
 * send a signed request carrying the id and a timestamp. On success they refill the shared lists,
 * set the subtitle and price, show or hide the parameter tab and rebuild the banner; on a server
 * failure they show a dialog whose choice closes the screen. The two text tabs switch which list
 * is visible, and an app-bar offset listener fades the title in as the header collapses.
 */
package com.zenlanex.blindbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.ParamsBean;
import com.zenlanex.blindbox.bean.ProductDetailBean;
import com.zenlanex.blindbox.bean.ProductSkuDetailBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.adapter.ImageAdapter;
import app.adapter.ParamsAdapter;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.model.ProductDetailModel;
import app.model.SkuDetailModel;
import app.util2.Logger;
import app.image.ImageLoader;
import app.net2.ApiCallback;
import app.net2.ModelHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;

    @BindView(R.id.rly_bar)
    public RelativeLayout rlyBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rly_bar1)
    public RelativeLayout rlyBar1;
    @BindView(R.id.img_back1)
    public ImageView imgBack1;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_subtitle)
    public TextView tvSubtitle;
    @BindView(R.id.rly_action)
    public RelativeLayout rlyAction;
    @BindView(R.id.tv_tab1)
    public TextView tvTab1;
    @BindView(R.id.tv_tab2)
    public TextView tvTab2;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    public AppBarLayout appbarlayout;

    /**
     * Stays "" only when the intent has no extras; if extras exist but carry no "pid",
     * Bundle.getString returns null and that replaces the default.
     */
    public String productId = "";
    /**
     * Selects the load path in initData: 1 uses the SKU request, 2 the detail request with the
     * price shown, 3 the detail request with the price hidden; 0, which is also what getInt
     * returns when "type" is absent, loads nothing.
     */
    public int productType = 0;

    /**
     * Created once in initData and handed to imageAdapter; the success handlers clear and refill
     * this same instance and then pass it back through setNewData.
     */
    public List<String> contentImages;
    public ImageAdapter imageAdapter;
    /**
     * Shared with paramsAdapter the same way contentImages is shared with imageAdapter; it is only
     * refilled when the response carries at least one parameter.
     */
    public List<ParamsBean> paramsList;
    public ParamsAdapter paramsAdapter;

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            productId = getIntent().getExtras().getString("pid");
            productType = getIntent().getExtras().getInt("type");
        }

        // The lists must exist before the adapters below are built over them, and before any load
        // callback can clear or fill them.
        contentImages = new ArrayList<>();
        paramsList = new ArrayList<>();

        // The first list shows content images and is visible by default; the second shows
        // parameter rows and is brought forward only by the second tab.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageAdapter(R.layout.item_image, contentImages);
        recyclerView.setAdapter(imageAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        paramsAdapter = new ParamsAdapter(R.layout.item_params, paramsList);
        recyclerView2.setAdapter(paramsAdapter);



        // The price view's visibility is set before the request starts, so a type-3 product never
        // shows a price even after its detail response sets the text.
        switch (productType) {
            case 1: {
                tvMoney.setVisibility(View.VISIBLE);
                loadProductSku();
                break;
            }
            case 2: {
                tvMoney.setVisibility(View.VISIBLE);
                loadProductDetail();
                break;
            }
            case 3: {
                tvMoney.setVisibility(View.GONE);
                loadProductDetail();
                break;
            }
            // No request is sent and no loading indicator is shown, so both lists stay empty and
            // the banner is never built.
            default:
        }
        // Installed for every type, including ones that load nothing.
        initToolbarScroll();
    }



    /**
     * Both back views close the screen; each tab highlights itself, dims the other and shows only
     * its own list, so exactly one list is visible after any tab tap.
     */
    @OnClick({R.id.img_back, R.id.img_back1, R.id.rly_action, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_back1: {
                finish();
                break;
            }
            case R.id.tv_tab1: {
                tvTab1.setTextColor(getResources().getColor(R.color.tab_text_selected));
                tvTab2.setTextColor(getResources().getColor(R.color.tab_text_normal));
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_tab2: {
                tvTab1.setTextColor(getResources().getColor(R.color.tab_text_normal));
                tvTab2.setTextColor(getResources().getColor(R.color.tab_text_selected));
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                break;
            }
            default:
        }
    }




    /**
     * Shows the loading indicator, then sends the product id with a millisecond timestamp. The
     * sign is taken only after both keys are in the request and is stored under "sign"; each
     * callback except onComplete hides the indicator itself.
     */
    public void loadProductDetail(){
        showLoading();

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("id", productId);
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());

        // ProductDetailBean responses come from this model; the SKU path uses a different model
        // and bean with the same handling.
        BaseModel<ProductDetailBean> baseModel = new ProductDetailModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<ProductDetailBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, ProductDetailBean data) {
                hideLoading();
                tvSubtitle.setText(data.getSubtitle());
                // The fullwidth yuan/yen sign U+FFE5 is put in front of the price as returned, so
                // a price of "59.00" shows as "￥59.00".
                tvMoney.setText("\uffe5" + data.getPrice());
                // The list is refilled in place so the adapter and the field keep referring to the
                // same instance.
                contentImages.clear();
                contentImages.addAll(data.getContent_images());
                imageAdapter.setNewData(contentImages);

                // The second tab is shown only for a non-null, non-empty parameter list; otherwise
                // it is hidden and paramsList keeps whatever it held before.
                if (data.getParams() != null && !data.getParams().isEmpty()) {
                    Logger.logStep("11111111111111");
                    tvTab2.setVisibility(View.VISIBLE);
                    paramsList.clear();
                    paramsList.addAll(data.getParams());
                    paramsAdapter.setNewData(paramsList);
                }else {
                    Logger.logStep("222222222222");
                    tvTab2.setVisibility(View.GONE);
                }
                // The banner is rebuilt last, from the response's image list rather than from the
                // content images.
                initBanner(data.getImages());
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                showToast(message);
                hideLoading();
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                // The choice callback ignores which button was pressed, so either button closes
                // the activity.
                MessageDialog alert = new MessageDialog(ProductDetailActivity.this, message, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int type) {
                        finish();
                    }
                });
                // Before the dialog is shown, key events are not consumed by this listener.
                alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                });
                alert.show();
                // once shown, all key events (including back) are consumed
                alert.setOnKeyListener((dialog, keyCode, event) -> true);
            }

            // Left empty because every other callback already hides the loading indicator.
            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Same request and success handling as loadProductDetail, but through the SKU model and bean.
     */
    public void loadProductSku(){
        showLoading();

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("id", productId);
        baseReq.setKey("t", "" + System.currentTimeMillis());
        baseReq.setKey("sign", baseReq.getSign());

        BaseModel<ProductSkuDetailBean> baseModel = new SkuDetailModel();
        ModelHelper.asModel(baseModel);
        baseModel.params(baseReq).execute(new ApiCallback<ProductSkuDetailBean>() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, ProductSkuDetailBean data) {
                hideLoading();
                tvSubtitle.setText(data.getSubtitle());
                // Unlike the detail path, the price string is shown exactly as returned, with no
                // currency sign added.
                tvMoney.setText(data.getPrice());
                contentImages.clear();
                contentImages.addAll(data.getContent_images());
                imageAdapter.setNewData(contentImages);

                if (data.getParams() != null && !data.getParams().isEmpty()) {
                    Logger.logStep("11111111111111");
                    tvTab2.setVisibility(View.VISIBLE);
                    paramsList.clear();
                    paramsList.addAll(data.getParams());
                    paramsAdapter.setNewData(paramsList);
                }else {
                    Logger.logStep("222222222222");
                    tvTab2.setVisibility(View.GONE);
                }
                initBanner(data.getImages());
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                showToast(message);
                hideLoading();
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                MessageDialog alert = new MessageDialog(ProductDetailActivity.this, message, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int type) {
                        finish();
                    }
                });
                alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                });
                alert.show();
                // once shown, all key events (including back) are consumed
                alert.setOnKeyListener((dialog, keyCode, event) -> true);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Each call sets a fresh adapter over the given list, loads every slide through ImageLoader,
     * ties the banner to this activity's lifecycle and adds a circle indicator.
     */
    public final void initBanner(List<String> imageList) {
        banner.setAdapter(new BannerImageAdapter<String>(imageList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageLoader.loadImage(ProductDetailActivity.this, data, holder.imageView);
            }
        })
                .addBannerLifecycleObserver(ProductDetailActivity.this)
                .setIndicator(new CircleIndicator(ProductDetailActivity.this));
    }

    /**
     * Supplies the layout that holds every view bound by ProductDetailActivity_ViewBinding.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_product_detail;
    }



    /**
     * Clears the toolbar's content insets so its contents start at the edges, then listens for
     * app-bar offset changes to drive the title.
     */
    public final void initToolbarScroll(){
        toolbar.setContentInsetsAbsolute(0, 0);
        appbarlayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Collapse fraction: 0 when fully expanded, 1 when fully collapsed; an offset of -450
            // over a 500 scroll range gives 0.9.
            float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            Logger.logStep("percent==" + percent);
            // tvTitle is set to null when the bindings are cleared, so the listener can still fire
            // after that.
            if (tvTitle != null) {
                // The title appears only past 80% collapse; alpha 1 - (1 - percent) * 5 rises from
                // 0 at 0.8 through 0.5 at 0.9 to 1 at full collapse.
                if (percent > 0.8) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setAlpha(1 - (1 - percent) * 5);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
    }
}
