/*
 * Backs a home screen view by building signed requests, sending them through models and routing
 * each reply to the view, a dialog, a toast or a new activity. Every request method fills a
 * BaseReq with its own keys, then "t" as the current millisecond count and "sign" from getSign on
 * that same request, before handing it to a model and an ApiCallback. init starts the screen: it
 * fills the pre-sale list, loads notices and the popup, plays a sound and checks for an update two
 * seconds later. Each method that calls showLoading also calls hideLoading on its error and
 * failure paths. Opening boxes reloads the box list once the open succeeds.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BasePresenter;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.bean.BlindboxBean;
import com.zenlanex.blindbox.bean.NoticeBean;
import com.zenlanex.blindbox.bean.OpenBoxBean;
import com.zenlanex.blindbox.bean.PlaceOrderBean;
import com.zenlanex.blindbox.bean.PopupBean;
import com.zenlanex.blindbox.bean.PreSaleBean;
import com.zenlanex.blindbox.bean.UserBean;
import com.zenlanex.blindbox.ui.activity.PlaceOrderaActivity;

import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.NoticeDialog;
import app.dialog.PrizeDialog;
import app.model.AddressModel;
import app.model.BlindboxModel;
import app.model.NoticeModel;
import app.model.OpenBoxModel;
import app.model.PlaceOrderModel;
import app.model.PopupModel;
import app.model.UserModel;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.RandomUtils;
import app.util2.SpHelper;
import app.util2.UserSession;
import app.image.ImageLoader;
import app.net2.ApiCallback;
import app.net2.ModelHelper;
import app.util2.update.UpdateChecker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Null until init runs; init then replaces it with a new list of four entries.
     */
    public List<PreSaleBean> preSales;

    /**
     * 获取盲盒
     */
    public void loadBlindboxes() {
        // The indicator is hidden in onSuccess, onComplete, onError and onFailure, so it closes
        // whichever way the request ends.
        showLoading();
        BaseReq req = new BaseReq();
        // The timestamp is turned into a decimal string by concatenation with "". The sign is read
        // only after every other key has been set.
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<BlindboxBean> model = new BlindboxModel();
        ModelHelper.asModel(model);
        // onSuccess hands the bean straight to showBlindboxes. Both error paths pass only the
        // message to showError, so the error code and the network flag are dropped.
        model.params(req).execute(new ApiCallback<BlindboxBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, BlindboxBean data) {
                hideLoading();
                getView().showBlindboxes(data);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                hideLoading();
                getView().showError(message);
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                getView().showError(message);
            }
        });
    }


    /**
     * 获取地址
     */
    public void loadAddresses() {
        // With no login the method returns before building a request and makes no view call, so
        // the view keeps whatever addresses it already shows.
        if (!UserSession.isLoggedIn(getView().getContext())) {
            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<AddressListBean> model = new AddressModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<AddressListBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, AddressListBean data) {
                // Each of the three callbacks logs a different marker, so the log shows which path
                // ran. Success goes to showAddresses and both error paths go to showAddressError.
                Logger.logStep("地址===1111111");

                getView().showAddresses(data);
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                Logger.logStep("地址===333333");
                getView().showAddressError(message);
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.logStep("地址===22222");
                getView().showAddressError(message);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 获取公告
     */
    public void loadNotices() {
        BaseReq req = new BaseReq();
        // Only page 1 with limit 50 is requested, and nothing here asks for later pages.
        req.setKey("page", "1");
        req.setKey("limit", "50");
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        Logger.logStep("banner==" + req.getString());
        BaseModel<NoticeBean> model = new NoticeModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<NoticeBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, NoticeBean data) {
                getView().showNotices(data);
            }

            @Override
            public void onComplete() {
            }

            // Errors and failures make no view call, so a failed notice load stays silent.
            @Override
            public void onError(String message, boolean isNetworkError) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    // 打开盲盒
    public void openBox(String draw_ids) {
        // draw_ids is sent as the single string the caller gives. The indicator is hidden in
        // onComplete, onError and onFailure, but not in onSuccess.
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("draw_ids", draw_ids);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<OpenBoxBean> model = new OpenBoxModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<OpenBoxBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, OpenBoxBean data) {
                // The prize dialog gets data.getData() and a choice callback that does nothing, so
                // closing it has no further effect here.
                new PrizeDialog(getView().getContext(), data.getData(), new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {
                    }
                }).show();

                // The list is reloaded so it reflects the opened draws, and loadBlindboxes shows
                // its own loading indicator for that request.
                loadBlindboxes();// 刷新
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                hideLoading();
                // Both error paths show the message as a toast, not through the view.
                showToast(message);
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                showToast(message);
            }
        });
    }

    // 下单
    public void placeOrder(String blindbox_id, String num, String address_id) {
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("blindbox_id", blindbox_id);
        req.setKey("address_id", address_id);
        req.setKey("num", num);
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        // The whole request string, sign included, is logged before sending.
        Logger.logStep("订单详情==" + req.getString());
        BaseModel<PlaceOrderBean> model = new PlaceOrderModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<PlaceOrderBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, PlaceOrderBean data) {
                hideLoading();

                // On success the order screen opens with type "3" and the order details as string
                // extras. The id and expired_time are made into strings by concatenating them with
                // "".
                Intent intent = new Intent(getView().getContext(), PlaceOrderaActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("order_id", data.getId() + "");
                intent.putExtra("order_sn", data.getOrder_sn());
                intent.putExtra("expired_time", data.getExt_arr().getExpired_time() + "");
                getView().getContext().startActivity(intent);

            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                hideLoading();
                // Error and failure both show the message in a MessageDialog with the buttons 隐藏
                // and 确定, and its choice callback does nothing.
                new MessageDialog(getView().getContext(), message, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {
                    }
                }).show();
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
                new MessageDialog(getView().getContext(), message, "隐藏", "确定", false, new BaseDialog.ChoiceCallback() {
                    @Override
                    public void onChoice(int which) {
                    }
                }).show();
            }

            // Nothing to do here because hideLoading has already run in onSuccess, onError or
            // onFailure.
            @Override
            public void onComplete() {

            }
        });
    }


    public void onStateChanged(boolean isEnd) {
    }


    /**
     * 获取公告
     */
    public void loadPopup() {
        // Only "t" and "sign" are sent. A reply is shown as a NoticeDialog built from its title
        // and description, and errors are ignored.
        BaseReq req = new BaseReq();
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        Logger.logStep("banner==" + req.getString());
        BaseModel<PopupBean> model = new PopupModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<PopupBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, PopupBean data) {
                // The dialog is skipped when the view returns no context.
                if (getView().getContext() != null) {
                    new NoticeDialog(getView().getContext(), data.getTitle(), data.getDescription(), new BaseDialog.ChoiceCallback() {
                        @Override
                        public void onChoice(int which) {
                        }
                    }).show();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * 获取当前用户个人中心信息
     */
    public void loadUser(boolean isLoad, ImageView headImg, LinearLayout login_lin, TextView nameTv) {

        // When logged out, the method resets the views it was given and returns without a request.
        if (!UserSession.isLoggedIn(getView().getContext())) {
            // The avatar reset and hiding login_lin both need both views to be non-null. INVISIBLE
            // keeps login_lin's space in the layout, while GONE removes nameTv from it.
            if (headImg != null && login_lin != null) {
                ImageLoader.loadCircleImage(getView().getContext(), "", headImg);
                login_lin.setVisibility(View.INVISIBLE);
            }
            if (nameTv != null) {
                nameTv.setVisibility(View.GONE);
            }
            return;
        } else {
            // When logged in, login_lin is shown and the default avatar is set as a background
            // before the request returns.
            if (login_lin != null) {
                login_lin.setVisibility(View.VISIBLE);
            }
            if (headImg != null) {
                headImg.setBackgroundResource(R.mipmap.grzx_icon_touxiang);//默认头像
            }
        }
        // isLoad only decides whether the indicator appears, because hideLoading runs on
        // completion, error and failure either way.
        if (isLoad) {
            showLoading();
        }
        BaseReq req = new BaseReq();
        // The app's version name from NetworkUtils is sent with the user request.
        req.setKey("version", NetworkUtils.getVersionName(getView().getContext()));
        req.setKey("t", System.currentTimeMillis() + "");
        req.setKey("sign", req.getSign());
        BaseModel<UserBean> model = new UserModel();
        ModelHelper.asModel(model);
        model.params(req).execute(new ApiCallback<UserBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String message, UserBean data) {
                // The user bean goes to showUser, and the indicator is left for onComplete to
                // hide.
                getView().showUser(data);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onError(String message, boolean isNetworkError) {
                hideLoading();
            }

            @Override
            public void onFailure(String code, String message) {
                hideLoading();
            }
        });
    }


    @SuppressLint("CheckResult")
    public void init() {
        preSales = new ArrayList<>();
        // Each entry pairs a number with a hex colour string, and the four are added in this
        // order.
        preSales.add(new PreSaleBean(10, "#DFF0FF"));
        preSales.add(new PreSaleBean(12, "#333333"));
        preSales.add(new PreSaleBean(14, "#ffffff"));
        preSales.add(new PreSaleBean(16, "#FF6600"));

        // The update check runs two seconds later on the main thread. The returned Disposable is
        // not kept, which is why the CheckResult lint warning is suppressed.
        Observable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        UpdateChecker checker = new UpdateChecker();
                        checker.checkUpdate(getView().getContext(), false);
                    }
                });
        // These three start at once and do not wait for the update timer.
        loadNotices();
        playSound();
        loadPopup();
    }

    // 播放声音
    public final void playSound() {
        SoundPool soundPool;
        HashMap<Object, Integer> soundPoolMap = new HashMap<>();
        // All sound setup runs only while the stored "music" string is empty, so any stored value
        // skips it entirely.
        if (SpHelper.getString(getView().getContext(), "music").isEmpty()) {
            // From API 21 the builder is used with STREAM_MUSIC attributes. Older devices use the
            // constructor with STREAM_SYSTEM, and both allow two concurrent streams.
            if (Build.VERSION.SDK_INT >= 21) {
                SoundPool.Builder builder = new SoundPool.Builder();
                //传入音频数量
                builder.setMaxStreams(2);
                //AudioAttributes是一个封装音频各种属性的方法
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                //设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                //加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                /**
                 * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
                 * 第二个参数：int streamType：AudioManager中描述的音频流类型
                 *第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。使用0作为默认值。
                 */
                soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
            }
            try {
                //加载音频资源，优先级为1
                AssetFileDescriptor sound = getView().getContext().getResources().getAssets().openFd("bg2.mp3");
                // The same bg2.mp3 is loaded twice, so keys "1" and "2" map to two sound IDs for
                // the same audio.
                soundPoolMap.put("1", soundPool.load(sound, 1));
                soundPoolMap.put("2", soundPool.load(sound, 1));
                // SoundPool keeps its own copy of the descriptor
                sound.close();
                // The random integer becomes a string key so it can be looked up in soundPoolMap.
                String key = "" + RandomUtils.randomInRange(1, 3);
                Logger.logStep("声音==" + key);
                SoundPool finalSoundPool = soundPool;
                // Playback waits one second, starting the timer on the io scheduler and playing on
                // the main thread. play is called with full volume on both channels, priority 0,
                // loop 0 so it plays once, and rate 1.0.
                Observable.timer(1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                finalSoundPool.play(soundPoolMap.get(key), 1.0F, 1.0F, 0, 0, 1.0F);
                            }
                        });
            } catch (IOException e) {
                // If the asset cannot be opened, the stack trace is printed and no playback is
                // scheduled.
                e.printStackTrace();
            }

        }
    }
}
