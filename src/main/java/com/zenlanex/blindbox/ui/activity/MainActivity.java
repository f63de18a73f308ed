/*
 * Runs the home screen of a blind-box app. It attaches a HomePresenter in initData, and that
 * presenter's results come back through the HomeView callbacks, mainly showBlindboxes, showUser,
 * showAddresses and showNotices. The loaded box list feeds both a horizontal type strip and a
 * ViewPager of box pages. Selecting a page marks that entry selected and clears the others, and
 * applyBoxState then puts the screen into buy mode or open mode from the box's draw count. The buy
 * button opens a PurchaseDialog whose callback orders the selected box to the current address,
 * which the address-list screen can replace. Every resume refetches the data, and the Back key
 * needs two presses within two seconds before the task moves to the background.
 */
package com.zenlanex.blindbox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseActivity;
import com.zenlanex.blindbox.bean.BlindboxBean;
import com.zenlanex.blindbox.bean.NoticeBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.wridge.MySwipeRefreshLayout;
import com.zenlanex.blindbox.wridge.NoScrollViewPage;
import com.zenlanex.blindbox.wridge.ViewPagerScroller;
import com.youth.banner.Banner;

import app.main.core.adapter.BoxTypeAdapter;
import app.main.core.adapter.NoticeBannerAdapter;
import app.dialog.AgreementDialog;
import app.dialog.BaseDialog;
import app.dialog.PurchaseDialog;
import app.home.HomePresenter;
import app.home.HomeView;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.UserSession;
import app.util2.ViewClicks;
import app.image.ImageLoader;
import app.main.core.util2.pager.BoxPageTransformer;
import app.main.core.util2.pager.BoxPagerAdapter;
import app.util2.update.UpdateChecker;
import app.net2.ApiUrls;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

public class MainActivity extends BaseActivity implements HomeView {

    /**
     * Created and attached in initData before any loading starts, and detached in onDestroy; every
     * HomeView callback below is answered by it.
     */
    public HomePresenter presenter;
    public BoxTypeAdapter boxAdapter;
    /**
     * Passed to both the type adapter and the pager adapter, then refilled in place by
     * showBlindboxes rather than replaced; the select flag on its entries is the only record of
     * which box is chosen.
     */
    public List<BlindboxBean.DataBean> boxList;
    /**
     * Position of the last selected page; showBlindboxes re-marks this index after each reload, so
     * a refresh keeps the same box on screen.
     */
    public int selectedIndex = 0;
    /**
     * Parsed from the box response on every load and handed to the purchase dialog.
     */
    public int buyPerTime = 0;
    /**
     * Parsed from the box response only when logged in and forced to 0 otherwise; a value of 0
     * makes the buy button show a limit toast instead of opening the dialog.
     */
    public int buyLimitToday = 0;
    public BlindboxBean.DataBean selectedBox = null;
    public UserBean user;
    /**
     * Most recent purchase dialog; the address callbacks update its text only once it is non-null.
     */
    public PurchaseDialog payDialog;
    /**
     * Time in milliseconds of the Back press that showed the exit toast; 0 means no press yet, so
     * the first press always gets the toast.
     */
    public long lastBackPressTime = 0;

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tvSignin)
    public TextView tvSignin;

    @BindView(R.id.llyVip)
    public LinearLayout llyVip;
    @BindView(R.id.tvKefu)
    public TextView tvKefu;
    @BindView(R.id.imgLevel)
    public ImageView imgLevel;
    @BindView(R.id.tvVip)
    public TextView tvVip;

    @BindView(R.id.tvRule)
    public TextView tvRule;

    @BindView(R.id.tvPrizeList)
    public TextView tvPrizeList;
    @BindView(R.id.tvPrizeList1)
    public ImageView tvPrizeList1;
    @BindView(R.id.tvPrizeList2)
    public ImageView tvPrizeList2;
    @BindView(R.id.tvPrizeList3)
    public ImageView tvPrizeList3;


    @BindView(R.id.tvOpen)
    public TextView tvOpen;


    @BindView(R.id.imgOpenBg)
    public ImageView imgOpenBg;

    @BindView(R.id.viewpager)
    public NoScrollViewPage viewpager;

    @BindView(R.id.imgWenan)
    public ImageView imgWenan;

    @BindView(R.id.rlyBuy)
    public RelativeLayout rlyBuy;

    @BindView(R.id.rlyOpen)
    public RelativeLayout rlyOpen;

    @BindView(R.id.rlyLogin)
    public RelativeLayout rlyLogin;

    @BindView(R.id.llyLeft)
    public LinearLayout llyLeft;

    @BindView(R.id.llyRight)
    public LinearLayout llyRight;

    public BoxPagerAdapter pagerAdapter;
    /**
     * Index most recently reported by the purchase dialog's action callback, overwritten on every
     * action.
     */
    public int payIndex;

    @BindView(R.id.tvNum)
    public TextView tvNum;

    @BindView(R.id.tvBuyNum)
    public TextView tvBuyNum;
    @BindView(R.id.rvType)
    public RecyclerView rvType;
    @BindView(R.id.tvShop)
    public TextView tvShop;
    @BindView(R.id.tvShare)
    public TextView tvShare;
    @BindView(R.id.swipe)
    public MySwipeRefreshLayout swipe;

    @BindView(R.id.imgAvatar)
    public ImageView imgAvatar;

    @BindView(R.id.llySystemNews)
    public LinearLayout llySystemNews;
    @BindView(R.id.rlyMy)
    public LinearLayout rlyMy;

    @BindView(R.id.dmkShowDanmu)
    public DanmakuView dmkShowDanmu;

    @BindView(R.id.imgAvatarBg)
    public ImageView imgAvatarBg;

    @BindView(R.id.llyClick)
    public RelativeLayout llyClick;

    /**
     * Current shipping address: an empty bean after initData, replaced by showAddresses or by the
     * picker result, and null after showAddressError, in which case ordering is refused.
     */
    public AddressListBean address;
    /**
     * Set when the address picker returns an address, so the next onResume keeps it instead of
     * reloading the default one.
     */
    public boolean addressPicked;


    /**
     * Layout resource for this screen.
     */
    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    /**
     * Pull-to-refresh only reloads the box list; both showBlindboxes and showError turn the
     * spinner off again.
     */
    public final void init() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadBlindboxes();
            }
        });
    }

    /**
     * Order matters here: the presenter exists before any listener can call it, and boxList is
     * created before the two adapters that are built around it. The refresh listener and the login
     * redirect come last.
     */
    @Override
    public void initData() {
        address = new AddressListBean();
        presenter = new HomePresenter();
        presenter.attachView(this);
        presenter.init();

        boxList = new ArrayList<>();

        // Starts the rotating animation on the avatar background, with its duration forced to one
        // second and a constant speed.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotating);
        animation.setFillAfter(true);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        imgAvatarBg.startAnimation(animation);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(layoutManager);

        boxAdapter = new BoxTypeAdapter(R.layout.item_main_type, boxList);
        rvType.setAdapter(boxAdapter);
        // A tap on a strip item only moves the pager, and onPageSelected then updates the
        // selection. A tap on the box that is already selected is ignored, and nothing happens
        // while offline.
        boxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isConnected(getContext())) {
                    showToast("网络连接不存在");
                    hideLoading();
                    return;
                }
                if (view.getId() == R.id.rlyItem) {
                    if (boxList.get(position).isSelect()) return;
                    viewpager.setCurrentItem(position);
                }
            }
        });
        // Open button inside a box page. It finds the first selected box, and a draw count of "0"
        // means none are owned, so a buy prompt appears instead of an open request with the box's
        // draw ids.
        pagerAdapter = new BoxPagerAdapter(this, boxList, new BoxPagerAdapter.OnOpenClickListener() {
            @Override
            public void onOpenClick(int position) {
                if (!NetworkUtils.isConnected(MainActivity.this)) {
                    showToast("网络连接不存在");
                    return;
                }
                BlindboxBean.DataBean box = null;
                for (BlindboxBean.DataBean b : boxList) {
                    if (b.isSelect()) {
                        box = b;
                        break;
                    }
                }
                if (box == null) {
                    showToast("请选择盲盒类型");
                    return;
                }
                if ("0".equals(box.getDraw_count())) {
                    showToast("点击下方按钮购买盲盒，才能打开盲盒哦");
                } else {
                    musicBtnOpen();
                    presenter.openBox(box.getDraw_ids());
                }
            }
        });
        viewpager.setAdapter(pagerAdapter);
        //设置页面之间间距
        viewpager.setPageMargin(100);
        //设置缓存的页面数量
        viewpager.setOffscreenPageLimit(boxList.size());
        viewpager.setPageTransformer(true, new BoxPageTransformer());

        //把点击区域的触摸事件交给 ViewPager 处理
        llyClick.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the pager's result lets the click area consume the event exactly when
                // the pager handles it.
                return viewpager.dispatchTouchEvent(event);
            }
        });

        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroll(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < boxList.size(); i++) {
                    if (i == position) {
                        musicSelectBox();
                        selectedIndex = i;
                        boxList.get(i).setSelect(true);
                        applyBoxState(boxList.get(i));
                        viewpager.setCurrentItem(i);
                    } else {
                        boxList.get(i).setSelect(false);
                    }
                }
                boxAdapter.setNewData(boxList);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One handler is registered through ViewClicks.throttleClicks for both the buy and the
        // open button, and it branches on the clicked view's id.
        ViewClicks.throttleClicks(new ViewClicks.ClickConsumer<View>() {
            @Override
            public void accept(View view) {
                switch (view.getId()) {
                    // Unlike the page's open button, this path does not check the draw count,
                    // because applyBoxState shows rlyOpen only when that count is not "0".
                    case R.id.rlyOpen:
                        if (!NetworkUtils.isConnected(MainActivity.this)) {
                            showToast("网络连接不存在");
                            return;
                        }
                        BlindboxBean.DataBean box = null;
                        for (BlindboxBean.DataBean b : boxList) {
                            if (b.isSelect()) {
                                box = b;
                                break;
                            }
                        }
                        if (box == null) {
                            showToast("请选择盲盒类型");
                            return;
                        }
                        musicBtnOpen();
                        presenter.openBox(box.getDraw_ids());
                        break;
                    // The buy flow checks the network first. The user comes from the session when
                    // showUser has not run yet. A user without the real-name flag gets an
                    // agreement dialog, where choice 0 opens profile completion with type "add".
                    // The daily limit must be non-zero, and a box must be selected.
                    case R.id.rlyBuy:
                        if (!NetworkUtils.isConnected(MainActivity.this)) {
                            showToast("网络连接不存在");
                            return;
                        }
                        if (user == null)
                            user = UserSession.getUser(MainActivity.this);
                        if (!user.isIs_real()) {
                            new AgreementDialog(getContext(), new BaseDialog.ChoiceCallback() {
                                @Override
                                public void onChoice(int choice) {
                                    if (choice == 0) {
                                        startActivity(new Intent(MainActivity.this, UserPerfectActivity1.class)
                                                .putExtra("type", "add"));
                                    }
                                }
                            }).show();
                            return;
                        }
                        if (buyLimitToday == 0) {
                            showToast("今日购买已达上限");
                            return;
                        }
                        musicBtnBuy();

                        // Kept in a field so the dialog callback can read the box id when the
                        // order is placed. Cleared first, so a reload that left no box selected
                        // is refused below instead of ordering the earlier box.
                        selectedBox = null;
                        for (BlindboxBean.DataBean b : boxList) {
                            if (b.isSelect()) {
                                selectedBox = b;
                                break;
                            }
                        }
                        if (selectedBox == null) {
                            showToast("请选择盲盒类型");
                            return;
                        }
                        // Builds the address text as consignee, phone and then province, city,
                        // area and street joined with no separators. It stays empty when there is
                        // no address bean or no street line.
                        String addressText = "";
                        if (MainActivity.this.address != null && MainActivity.this.address.getAddress() != null)
                            addressText = MainActivity.this.address.getConsignee() + " " + MainActivity.this.address.getPhone() + " " + MainActivity.this.address.getProvince_name() +
                                    MainActivity.this.address.getCity_name() + MainActivity.this.address.getArea_name() + MainActivity.this.address.getAddress();

                        payDialog = new PurchaseDialog(MainActivity.this, "1",
                                null, buyPerTime, buyLimitToday,
                                selectedBox.getImage(),
                                selectedBox.getPrice(),
                                selectedBox.getName(),
                                selectedBox.getDesc(), addressText, new PurchaseDialog.ActionCallback() {
                            @Override
                            public void onAction(int index, int payType) {
                                payIndex = index;
                                musicBtnChoseBuy();
                                Logger.logStep("payType==" + payType);
                                switch (payType) {
                                    case 4:
                                        if (MainActivity.this.address == null || MainActivity.this.address.getAddress() == null) {
                                            showToast("请选择收货地址");
                                            return;
                                        }
                                        // The dialog is closed before ordering, so an address
                                        // refusal above leaves it open for the user to pick one.
                                        payDialog.dismiss();
                                        // Ids travel as strings by concatenation: box id 7, index
                                        // 2 and address id 15 become "7", "2" and "15".
                                        presenter.placeOrder(selectedBox.getId() + "", index + "", MainActivity.this.address.getId() + "");
                                        break;
                                    case 5:
                                        startActivityForResult(new Intent(getContext(), AddressListActivity.class)
                                                .putExtra("type", "1"), 1002);
                                        break;
                                    case 6:
                                        startActivity(new Intent(MainActivity.this, PrizeListActivity.class)
                                                .putExtra("index", 0));
                                        break;
                                }
                            }
                        });

                        payDialog.show();
                        break;
                    default:
                        break;
                }
            }
        }, rlyBuy, rlyOpen);

        init();

        // A launch carrying the extra login="1" goes straight to the login screen with request
        // 1001, whose success reloads the user and the boxes.
        if (getIntent().getExtras() != null)
            if ("1".equals(getIntent().getExtras().getString("login"))) {
                showToast("请先登录！");
                startActivityForResult(new Intent(this, LoginActivity.class), 1001);
            }
    }

    /**
     * First resets to browse mode: the pager scrolls, the side panels, strip, news and profile are
     * visible, and the open background is hidden. Logged-out users get only the login button. A
     * draw count of "0" shows the buy button. Any other count locks the pager, hides the
     * surrounding panels, plays the opening GIF with its sound, and shows the open button with the
     * count, so "3" puts 3 in tvNum.
     */
    public final void applyBoxState(BlindboxBean.DataBean box) {
        viewpager.setScroll(true);
        llyLeft.setVisibility(View.VISIBLE);
        llyRight.setVisibility(View.VISIBLE);
        rvType.setVisibility(View.VISIBLE);
        llySystemNews.setVisibility(View.VISIBLE);
        rlyMy.setVisibility(View.VISIBLE);
        imgOpenBg.setVisibility(View.GONE);
        imgWenan.setVisibility(View.VISIBLE);
        if (!UserSession.isLoggedIn(getContext())) {
            rlyLogin.setVisibility(View.VISIBLE);
            rlyBuy.setVisibility(View.GONE);
            rlyOpen.setVisibility(View.GONE);
            return;
        }
        rlyLogin.setVisibility(View.GONE);
        tvBuyNum.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_show_num);
        if ("0".equals(box.getDraw_count())) {
            rlyBuy.setVisibility(View.VISIBLE);
            rlyOpen.setVisibility(View.GONE);
            rlyOpen.clearAnimation();
        } else {
            viewpager.setScroll(false);
            llyLeft.setVisibility(View.INVISIBLE);
            llyLeft.setVisibility(View.INVISIBLE);
            llyRight.setVisibility(View.INVISIBLE);
            rvType.setVisibility(View.INVISIBLE);
            llySystemNews.setVisibility(View.INVISIBLE);
            rlyMy.setVisibility(View.INVISIBLE);
            tvBuyNum.setVisibility(View.INVISIBLE);
            imgOpenBg.setVisibility(View.VISIBLE);
            imgWenan.setVisibility(View.INVISIBLE);
            musicOpenBg();
            Glide.with(this)
                    .asGif()
                    .load(R.mipmap.gif_open)
                    .into(imgOpenBg);
            rlyBuy.setVisibility(View.GONE);
            rlyOpen.setVisibility(View.VISIBLE);
            tvNum.setText(box.getDraw_count());
            rlyOpen.startAnimation(animation);
        }
    }

    /**
     * A non-empty notice list is shown as a vertical banner that advances every 5000 ms, and
     * tapping any item opens the system news screen. An empty list hides the whole section.
     */
    @Override
    public void showNotices(NoticeBean notice) {
        if (!notice.getData().isEmpty()) {
            llySystemNews.setVisibility(View.VISIBLE);
            banner.setAdapter(new NoticeBannerAdapter(notice.getData()))
                    .setOrientation(Banner.VERTICAL)
                    .setLoopTime(5000L)
                    .setOnBannerListener((data, position) -> {
                        startActivity(new Intent(MainActivity.this, SystemNewsActivity.class));
                    });
        } else {
            llySystemNews.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBlindboxes(BlindboxBean blindboxes) {
        boxList.clear();
        boxList.addAll(blindboxes.getData());
        boxAdapter.setNewData(boxList);
        swipe.setRefreshing(false);
        if (UserSession.isLoggedIn(getContext())) {
            buyLimitToday = Integer.parseInt(blindboxes.getBuy_limit_today());
            tvBuyNum.setVisibility(View.VISIBLE);
            tvBuyNum.setText("今日可购买数量：" + blindboxes.getBuy_limit_today());
        } else {
            buyLimitToday = 0;
            tvBuyNum.setVisibility(View.INVISIBLE);
        }
        buyPerTime = Integer.parseInt(blindboxes.getBuy_per_time());
        pagerAdapter.notifyDataSetChanged();
        viewpager.setOffscreenPageLimit(boxList.size());
        // Only the previously selected index is re-marked, because the fresh data carries its own
        // select flags; an empty response leaves the screen state as it was.
        if (!boxList.isEmpty()) {
            boxList.get(selectedIndex).setSelect(true);
            applyBoxState(boxList.get(selectedIndex));
        }
    }

    @Override
    public void showUser(UserBean user) {
        this.user = user;
        hideLoading();
        UserSession.saveUser(this, user);
        ImageLoader.loadCircleImage(this, user.getAvatar(), imgAvatar);

        if (user.isCan_sign()) {
            tvSignin.setVisibility(View.VISIBLE);
        } else {
            tvSignin.setVisibility(View.GONE);
        }
        switch (user.getExpert_id()) {
            case 1:
                imgLevel.setBackgroundResource(R.mipmap.ic_main_vip5);
                break;
            case 2:
                imgLevel.setBackgroundResource(R.mipmap.ic_main_vip1);
                break;
            case 3:
                imgLevel.setBackgroundResource(R.mipmap.ic_main_vip2);
                break;
            case 4:
                imgLevel.setBackgroundResource(R.mipmap.ic_main_vip3);
                break;
            case 5:
                imgLevel.setBackgroundResource(R.mipmap.ic_main_vip4);
                break;
        }
    }

    @Override
    public void showAddresses(AddressListBean bean) {
        address = bean;
        if (payDialog != null) {
            String addressText = "";
            if (bean.getAddress() != null)
                addressText = this.address.getConsignee() + " " + this.address.getPhone() + " " + this.address.getProvince_name() +
                        this.address.getCity_name() + this.address.getArea_name() + this.address.getAddress();
            payDialog.setAddress(addressText);
        }
    }

    @Override
    public void showAddressError(String message) {
        address = null;
        if (payDialog != null) {
            payDialog.setAddress("");
        }
    }

    @Override
    public void showError(String errorMsg) {
        swipe.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    presenter.loadUser(true, imgAvatar, llyVip, tvSignin);
                    presenter.loadBlindboxes();
                    break;
                case 1002:
                    if (data != null && data.getExtras() != null) {
                        address = (AddressListBean) data.getExtras().getSerializable("bean");
                        if (address != null) {
                            addressPicked = true;
                            String addressText = this.address.getConsignee() + " " + this.address.getPhone() + " " + this.address.getProvince_name() +
                                    this.address.getCity_name() + this.address.getArea_name() + this.address.getAddress();
                            payDialog.setAddress(addressText);
                        } else {
                            showToast("选择地址失败，请重新选择");
                        }
                    } else {
                        showToast("选择地址失败，请重新选择");
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dmkShowDanmu != null) {
            dmkShowDanmu.release();
            dmkShowDanmu = null;
        }
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 检查是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                // 第一次点击
                showToast("再按一次退出程序");
                lastBackPressTime = currentTime;
            } else {
                // 第二次点击
                moveTaskToBack(false); // 模拟按下 HOME 键
                return true;
            }
            return true; // 消耗掉事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onStateChanged(false);
        if (dmkShowDanmu != null && dmkShowDanmu.isPrepared()) {
            dmkShowDanmu.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        UpdateChecker checker = new UpdateChecker();
        checker.checkUpdate(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStateChanged(true);
        if (dmkShowDanmu != null && dmkShowDanmu.isPrepared() && dmkShowDanmu.isPaused()) {
            dmkShowDanmu.resume();
        }
        if (banner != null)
            banner.start();
        // Boxes, addresses and user are refetched on every resume, so counts change after
        // returning from other screens. The default address is not, right after the picker
        // returned one, which would replace the pick.
        presenter.loadBlindboxes();
        if (!addressPicked)
            presenter.loadAddresses();
        // Cleared on every resume, so only the first resume after a pick skips loading the default
        // address.
        addressPicked = false;
        presenter.loadUser(false, imgAvatar, llyVip, tvSignin);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.stop();
        if (presenter != null)
            presenter.onStateChanged(false);
    }


    /**
     * Every listed view goes through the network check first. Sign-in, share, shop and profile
     * require a login and otherwise redirect to login with request 1001. The prize entries pass
     * index -1, 0, 1 and 2. The support screen gets the base URL plus "kefu". The college entry
     * plays no sound and needs no login.
     */
    @OnClick({R.id.rlyMy, R.id.tvPrizeList, R.id.tvPrizeList1, R.id.tvPrizeList2, R.id.tvPrizeList3,
            R.id.tvShare, R.id.tvShop, R.id.tvKefu, R.id.tvRule, R.id.llySystemNews, R.id.rlyLogin, R.id.tvSignin, R.id.tv_college})
    public void onViewClicked(View view) {
        if (!NetworkUtils.isConnected(MainActivity.this)) {
            showToast("网络连接不存在");
            hideLoading();
            return;
        }
        switch (view.getId()) {
            case R.id.tvSignin:
                musicBtnAll();
                if (!UserSession.isLoggedIn(getContext())) {
                    showToast("请先登录！");
                    startActivityForResult(new Intent(this, LoginActivity.class), 1001);
                    return;
                }
                startActivity(new Intent(this, TaskActivity.class));
                break;
            case R.id.rlyLogin:
                musicBtnAll();
                showToast("请先登录！");
                startActivityForResult(new Intent(this, LoginActivity.class), 1001);
                break;
            case R.id.llySystemNews:
                musicBtnAll();
                startActivity(new Intent(getContext(), SystemNewsActivity.class));
                break;
            case R.id.tvShare:
                musicBtnAll();
                if (!UserSession.isLoggedIn(getContext())) {
                    showToast("请先登录！");
                    startActivityForResult(new Intent(this, LoginActivity.class), 1001);
                    return;
                }
                startActivity(new Intent(this, ShareActivity.class));
                break;
            case R.id.tvShop:
                musicBtnAll();
                if (!UserSession.isLoggedIn(getContext())) {
                    showToast("请先登录！");
                    startActivityForResult(new Intent(this, LoginActivity.class), 1001);
                    return;
                }
                startActivity(new Intent(this, ShopActivity.class));
                break;
            case R.id.tvPrizeList:
                musicBtnAll();
                startActivity(new Intent(this, PrizeListActivity.class)
                        .putExtra("index", -1));
                break;
            case R.id.tvPrizeList1:
                musicBtnAll();
                startActivity(new Intent(this, PrizeListActivity.class)
                        .putExtra("index", 0));
                break;
            case R.id.tvPrizeList2:
                musicBtnAll();
                startActivity(new Intent(this, PrizeListActivity.class)
                        .putExtra("index", 1));
                break;
            case R.id.tvPrizeList3:
                musicBtnAll();
                startActivity(new Intent(this, PrizeListActivity.class)
                        .putExtra("index", 2));
                break;
            case R.id.tvKefu:
                musicBtnAll();
                startActivity(new Intent(getContext(), KefuActivity.class).putExtra("url", ApiUrls.baseUrl + "kefu"));
                break;
            case R.id.tvRule:
                musicBtnAll();
                startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", "activity_rule"));
                break;
            case R.id.rlyMy:
                if (!UserSession.isLoggedIn(getContext())) {
                    showToast("请先登录！");
                    startActivityForResult(new Intent(this, LoginActivity.class), 1001);
                    return;
                }
                musicBtnPersonal();
                startActivity(new Intent(this, MyActivity.class));
                break;
            case R.id.tv_college:
                startActivity(new Intent(getContext(), CollegeActivity.class));
                break;
        }
    }
}
