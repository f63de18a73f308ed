package com.zenlanex.blindbox.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenlanex.blindbox.AppTest;
import com.zenlanex.blindbox.base.AddressListBean;
import com.zenlanex.blindbox.base.BaseModel;
import com.zenlanex.blindbox.base.BaseReq;
import com.zenlanex.blindbox.base.MyApplication;
import com.zenlanex.blindbox.bean.BankBean;
import com.zenlanex.blindbox.bean.BillBean;
import com.zenlanex.blindbox.bean.CollegeListBean;
import com.zenlanex.blindbox.bean.GoodsBean;
import com.zenlanex.blindbox.bean.GoodsCreateBean;
import com.zenlanex.blindbox.bean.IntegralReleasedBean;
import com.zenlanex.blindbox.bean.NoticeBean;
import com.zenlanex.blindbox.bean.OrderDataBean;
import com.zenlanex.blindbox.bean.OrderPayBean;
import com.zenlanex.blindbox.bean.PlaceOrderBean;
import com.zenlanex.blindbox.bean.TaskGainBean;
import com.zenlanex.blindbox.bean.TokenBean;
import com.zenlanex.blindbox.bean.VipBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import app.common.core.event.ErrorEvent;
import app.common.core.model.CreateOrderModel;
import app.common.core.util.ErrorRecord;
import app.model.*;
import app.net2.ApiCallback;
import app.util2.RxBus;
import app.util2.SpHelper;
import app.util2.UserSession;
import server.Shop;

/** Every app.model class against the server stand-in, with the keys its screen sets. */
public class ModelsTest extends AppTest {
    /**
     * ErrorEvents posted on RxBus; an HTTP failure lands here instead of reaching the ApiCallback,
     * so send also stops waiting when this list is no longer empty.
     */
    final List<ErrorEvent> httpErrors = new ArrayList<>();

    /**
     * What the callback delivered: msg and data from onSuccess, refused from onFailure's message,
     * error from onError; done is set by any of the three.
     */
    static class Reply<T> {
        String msg, refused, error;
        T data;
        boolean done;
    }

    @Before
    public void listen() {
        // Clears the last error time so an HTTP error from an earlier test cannot cause the first
        // one here to be dropped.
        ErrorRecord.getInstance().setLastTime(null);
        RxBus.getInstance().toObservable(ErrorEvent.class).subscribe(httpErrors::add);
    }

    /** The keys in pairs, then t and sign, as the screens build a BaseReq. */
    static BaseReq req(Object... kv) {
        // Keys are read two at a time, so kv needs an even length; an odd count ends with an
        // ArrayIndexOutOfBoundsException at kv[i + 1].
        BaseReq req = new BaseReq();
        for (int i = 0; i < kv.length; i += 2) req.setKey((String) kv[i], kv[i + 1]);
        req.setKey("t", System.currentTimeMillis() + "");
        // sign is computed after every other key, including t, and only then stored. For req("id",
        // "4"), the keys are id=4, t=<now>, then sign.
        req.setKey("sign", req.getSign());
        return req;
    }

    /** Runs the model and waits for its callback (or the HTTP error BaseObserver posts instead). */
    <T> Reply<T> send(BaseModel<T> model, BaseReq req) {
        Reply<T> r = new Reply<>();
        // onComplete does nothing, so completion alone never ends the wait below.
        model.params(req).execute(new ApiCallback<T>() {
            public void onSuccess(String msg, T data) { r.msg = msg; r.data = data; r.done = true; }
            public void onFailure(String code, String msg) { r.refused = msg; r.done = true; }
            public void onError(String msg, boolean server) { r.error = msg; r.done = true; }
            public void onComplete() { }
        });
        // Waits for one of two outcomes: the callback, or a posted HTTP error, which leaves r.done
        // false.
        await(() -> r.done || !httpErrors.isEmpty());
        return r;
    }

    <T> Reply<T> run(BaseModel<T> model, BaseReq req) {
        Reply<T> r = send(model, req);
        // An HTTP error fails the test with the posted message, before the callback result is
        // looked at.
        if (!httpErrors.isEmpty()) fail(model.getClass().getSimpleName() + ": HTTP " + httpErrors.get(0).message);
        // onError counts as a failure for every caller of run, whether it expects success or
        // refusal.
        assertNull(r.error);
        return r;
    }

    <T> T ok(BaseModel<T> model, BaseReq req) {
        Reply<T> r = run(model, req);
        // The refusal message is part of the failure text, so a broken call shows what the server
        // said.
        assertNull(model.getClass().getSimpleName() + " refused: " + r.refused, r.refused);
        return r.data;
    }

    String refused(BaseModel<?> model, BaseReq req) {
        // Returns null when the call succeeded, so a comparison against the expected message then
        // fails.
        return run(model, req).refused;
    }

    /** LoginActivity's request: the password or the code under its own key. */
    BaseReq login(String type, String mobile, String secret) {
        // The type value also names the key carrying the secret: login("password", m, "123456")
        // sets password=123456, and login("captcha", m, code) sets captcha=code.
        return req("type", type, "mobile", mobile, type, secret, "registration_id", "",
                "resolution", "1080*1920", "package", app.getPackageName());
    }

    Shop.User me() {
        return server.user(MOBILE);
    }

    @Test
    public void account() {
        String review = "13333333331"; // the review account gets its code in the reply
        String code = ok(new StringModel(), req("mobile", review, "event", "login"));
        assertEquals(server.smsCode(review), code);
        TokenBean fresh = ok(new TokenModel(), login("captcha", review, code));
        assertEquals("用户3331", fresh.getNickname());
        assertEquals("账号或密码错误", refused(new TokenModel(), login("password", MOBILE, "654321")));
        TokenBean user = ok(new TokenModel(), login("password", MOBILE, "123456"));
        assertTrue(ShadowLog.getLogsForTag("okhttp").isEmpty()); // a release build logs no request
        // Stores the session in the same three places BaseObserver clears on a 401.
        SpHelper.putString(app, "token", user.getToken()); // as LoginActivity keeps the session
        MyApplication.AUTH = user.getToken();
        UserSession.saveUser(app, user);
        assertEquals("1000.00", ok(new UserModel(), req("version", "1.0")).getMoney());

        // each call hands on its reply's data, which the server leaves null for these
        assertNull(ok(new ProfileUpdateModel(), req("nickname", "新名字")));
        assertEquals("新名字", me().nickname);

        // The event key selects which SMS code is sent; server.smsCode then reads it for the next
        // call.
        ok(new EmptyResultModel(), req("mobile", MOBILE, "event", "resetpwd"));
        assertEquals("验证码错误", refused(new PasswordResetModel(), req("mobile", MOBILE, "new_pwd", "abcdef", "captcha", "000000x")));
        assertNull(ok(new PasswordResetModel(), req("mobile", MOBILE, "new_pwd", "abcdef", "captcha", server.smsCode(MOBILE))));
        assertEquals("abcdef", me().password);

        ok(new EmptyResultModel(), req("mobile", MOBILE, "event", "pay_pass"));
        assertNull(ok(new PayPasswordModel(), req("trade_pwd", "654321", "captcha", server.smsCode(MOBILE))));
        assertEquals("654321", me().trade_pwd);

        String next = "13900000001";
        ok(new EmptyResultModel(), req("mobile", next, "event", "changemobile"));
        // The code is requested for the new number, not the old one.
        assertNull(ok(new MobileChangeModel(), req("mobile", next, "captcha", server.smsCode(next))));
        // The record moves to the new mobile and keeps its nickname; the old mobile no longer
        // resolves.
        assertEquals("新名字", server.user(next).nickname);
        assertNull(server.user(MOBILE));

        // logout makes the token unknown: the next token call answers 401 and BaseObserver logs out
        assertNull(ok(new LogoutModel(), req()));
        // Logout alone leaves the local session in place; only the 401 on the next call clears it.
        assertTrue(UserSession.isLoggedIn(app));
        // done stays false because the 401 reaches BaseObserver, which posts an event instead of
        // calling the callback.
        assertFalse(send(new UserModel(), req("version", "1.0")).done);
        assertEquals("请先登录", httpErrors.get(0).message);
        assertFalse(UserSession.isLoggedIn(app));
        assertEquals("", MyApplication.AUTH);
    }

    @Test
    public void realNameAndBankCards() {
        login();
        assertEquals("张三", ok(new RealNameInfoModel(), req()).getName());
        assertEquals("身份证号码不正确", refused(new IdCardCheckModel(), req("idcard", "440305198501011234")));
        ok(new IdCardCheckModel(), req("idcard", "440305198501011231"));
        assertNull(ok(new IdCardSubmitModel(), req("name", "李四", "idcard", "440305198501011231", "front_image", "f.png",
                "back_image", "b.png", "valid_date", "2030.01.01")));
        assertEquals("李四", me().real_name);
        assertEquals("2", ok(new RealNameInfoModel(), req()).getChange_count());

        String card = "6217000012345678901";
        assertEquals("中国建设银行", ok(new BankListModel(), req("bankcard", card, "type", "withdraw")).getBankName());
        assertEquals(3, ok(new BankCardListModel(), req()).size());
        assertEquals("2", ok(new BankapsModel(), req("page", "1", "card", "中国工商银行", "province", "广东省",
                "city", "深圳市", "key", "")).getTotalcount());
        ok(new EmptyResultModel(), req("mobile", MOBILE, "event", "bankcard"));
        assertNull(ok(new BankCardUpdateModel(), req("bankcard", card, "phone", MOBILE, "bank_name", "中国建设银行",
                "captcha", server.smsCode(MOBILE))));
        ok(new EmptyResultModel(), req("mobile", MOBILE, "event", "add"));
        assertNull(ok(new BankCardAddModel(), req("bankcard", "6225880000001111", "phone", MOBILE, "bank_name", "招商银行",
                "captcha", server.smsCode(MOBILE), "type", "pay")));
        // Three cards on the user after one update and one add.
        assertEquals(3, me().cards.size());
        List<BankBean> pay = ok(new BankModel(), req("type", "pay", "page", "1", "limit", "10"));
        assertEquals(2, pay.size());
        // The second pay card comes back masked, keeping its first and last four digits.
        assertEquals("6225 **** **** 1111", pay.get(1).getBankcard());

        assertEquals("支付密码错误", refused(new PasswordCheckModel(), req("trade_pwd", "111111")));
        assertNull(ok(new PasswordCheckModel(), req("trade_pwd", "123456")));
        // Runs after the password check; the pay list then drops from 2 cards to 1.
        assertNull(ok(new BankCardRemoveModel(), req("card_id", pay.get(0).getId() + "", "type", "pay")));
        assertEquals(1, ok(new BankModel(), req("type", "pay", "page", "1", "limit", "10")).size());
    }

    @Test
    public void addresses() {
        login();
        assertNull(ok(new AddressEditModel(), req("area_text", "北京市-北京市-海淀区", "address", "中关村大街1号", "consignee", "李四",
                "id", "0", "is_default", true, "latitude", "", "longitude", "", "phone", "13900000002")));
        List<AddressListBean> list = ok(new AddressListModel(), req());
        assertEquals(2, list.size());
        assertEquals("海淀区", list.get(0).getArea_name()); // the new default comes first
        assertEquals("李四", ok(new AddressModel(), req()).getConsignee());
        // An area_text of null parts is refused with the region prompt.
        assertEquals("请选择所在地区", refused(new AddressEditModel(), req("area_text", "null-null-null", "address", "x",
                "consignee", "王五", "id", "0", "is_default", false, "phone", "13900000003")));

        assertNull(ok(new AddressDeleteModel(), req("id", list.get(0).getId())));
        assertEquals(1, me().addresses.size());
        assertTrue(me().addresses.get(0).is_default); // the one left becomes the default
    }

    @Test
    public void boxesOrdersAndRelease() {
        // BlindboxModel answers without a session; the daily limit starts at 10.
        assertEquals("10", ok(new BlindboxModel(), req()).getBuy_limit_today());
        login();
        PlaceOrderBean order = ok(new PlaceOrderModel(), req("blindbox_id", "1", "address_id", "1", "num", "2"));
        // Two boxes cost 118.00 in total, 59.00 each.
        assertEquals("118.00", order.getTotal_fee());
        // Six is over the limit of five per order.
        assertEquals("每次最多购买5个", refused(new PlaceOrderModel(), req("blindbox_id", "1", "address_id", "1", "num", "6")));
        assertEquals(4, ok(new PaymentTypeModel(), req("sales_model", "3")).size());
        assertEquals("支付密码错误", refused(new OrderPayModel(), req("order_sn", order.getOrder_sn(), "payment", "wallet", "trade_pwd", "000000")));
        ok(new OrderPayModel(), req("order_sn", order.getOrder_sn(), "payment", "wallet", "trade_pwd", "123456"));
        // Wallet payment takes the 118.00 from 1000.00, leaving 882.
        assertEquals(882.0, me().money, 0.001);
        assertEquals("nodraw", ok(new OrderDetailModel(), req("id", order.getId() + "")).getStatus_code());

        PlaceOrderBean second = ok(new PlaceOrderModel(), req("blindbox_id", "2", "address_id", "1", "num", "1"));
        // Card payment takes two steps: OrderPayModel returns the trade number, channel and card,
        // and DirectPayModel confirms them with an SMS code.
        OrderPayBean pay = ok(new OrderPayModel(), req("order_sn", second.getOrder_sn(), "payment", "bankcard", "card_id", "1"));
        ok(new DirectPayModel(), req("out_trade_no", pay.getOut_trade_no(), "channel_id", pay.getChannel_id(),
                "card_id", pay.getCard_id(), "captcha", server.smsCode(MOBILE)));
        assertEquals("nodraw", server.order(second.getId()).status);
        // The daily limit falls by the 2 + 1 boxes bought: 10 - 3 = 7.
        assertEquals("7", ok(new BlindboxModel(), req()).getBuy_limit_today());

        // Sums goods_num over what opening the first order gave, which equals the 2 boxes bought.
        int won = ok(new OpenBoxModel(), req("draw_ids", order.getId() + "")).getData().stream().mapToInt(d -> d.getGoods_num()).sum();
        assertEquals(2, won);
        // The same order cannot be opened twice.
        assertEquals("没有可开启的盲盒", refused(new OpenBoxModel(), req("draw_ids", order.getId() + "")));
        assertEquals(2, ok(new OrderListModel(), req("page", "1", "limit", "10", "sales_model", "3", "type", "all")).getTotal());
        // server.ship marks the order shipped and sets the express number that LogisticsModel
        // returns.
        assertTrue(server.ship(order.getId()));
        assertEquals(server.order(order.getId()).express_no, ok(new LogisticsModel(), req("order_id", order.getId() + "")).get(0).getExpress_no());
        assertNull(ok(new OrderConfirmModel(), req("id", order.getId() + "")));
        // Confirming receipt moves the order to nocomment, which UserDataModel counts as one
        // finished.
        assertEquals("nocomment", server.order(order.getId()).status);
        assertEquals(1, ok(new UserDataModel(), req()).getOrder_num().getFinish());

        // the day's task releases locked points: 120 + 200 locked, the reward of 20 goes to the first
        assertEquals(2, ok(new IntegralReleaseModel(), req("page", "1", "limit", "10", "status", "1")).getTotal());
        // Status "0" before any claim. The task needs claim, then execute with the claim's
        // request_id, then reward; claiming the reward earlier is refused.
        assertEquals("0", ok(new TaskInfoModel(), req()).getStatus());
        TaskGainBean task = ok(new TaskClaimModel(), req());
        assertEquals("任务未完成，不能领取奖励", refused(new TaskRewardClaimModel(), req()));
        assertNull(ok(new TaskExecuteModel(), req("request_id", task.getRequest_id())));
        assertNull(ok(new TaskRewardClaimModel(), req()));
        assertEquals(520.0, me().score, 0.001);
        IntegralReleasedBean.DataBean first = ok(new IntegralReleaseModel(),
                req("page", "1", "order_id", order.getId() + "", "limit", "10", "status", "0")).getData().get(0);
        // The first box's released output is the 20 reward.
        assertEquals("20", first.getWallet_output());
        assertEquals("20", ok(new AccelerateModel(), req("user_blindbox_id", first.getId(), "page", "1", "limit", "10")).getData().get(0).getScore());
    }

    @Test
    public void pointsShopAndVip() {
        login();
        assertEquals(3, ok(new ShopModel(), req("page", "1")).getTotal());
        assertEquals("PVC", ok(new ProductDetailModel(), req("id", "101")).getParams().get(0).getContent());
        assertEquals(100, ok(new SkuDetailModel(), req("id", "301")).getSku_price().get(0).getScore());

        List<GoodsBean> goods = new ArrayList<>();
        GoodsBean g = new GoodsBean();
        g.setGoods_id("301");
        g.setGoods_num("2");
        g.setGoods_price("100");
        g.setSku_price_id("3011");
        goods.add(g);
        OrderDataBean pre = ok(new OrderDataModel(), req("address_id", "1", "buy_type", "alone", "coupons_id", "0",
                "from", "goods", "goods_list", goods, "groupon_id", "0", "order_type", "score", "sales_model", "4"));
        OrderDataBean.NewGoodsListBean line = pre.getNew_goods_list().get(0);
        assertEquals("2", line.getGoods_num());
        List<GoodsCreateBean> lines = new ArrayList<>();
        lines.add(line);
        // score_fee is 2 × 100 = 200.
        assertEquals(200, ok(new OrderCreateModel(), req("address_id", 1, "coupons_id", "0", "from", "goods", "trade_pwd", "",
                "order_type", "score", "goods_list", lines, "remark", "", "sales_model", "4")).getScore_fee());
        // 300 points remain, so 4 × 100 = 400 is refused below.
        assertEquals(300.0, me().score, 0.001);
        // Changes the same line object still held in lines, so the next request sends 4.
        line.setGoods_num("4");
        assertEquals("积分不足", refused(new OrderCreateModel(), req("address_id", 1, "coupons_id", "0", "from", "goods",
                "trade_pwd", "", "order_type", "score", "goods_list", lines, "remark", "", "sales_model", "4")));

        VipBean vip = ok(new VipListModel(), req()).get(1);
        assertEquals("199.00", vip.getGoods_price());
        GoodsCreateBean v = new GoodsCreateBean();
        v.setGoods_id(vip.getGoods_id() + "");
        v.setGoods_num("1");
        v.setGoods_price(vip.getGoods_price());
        v.setSku_price_id(vip.getSku_price_id() + "");
        List<GoodsCreateBean> vipLines = new ArrayList<>();
        vipLines.add(v);
        assertEquals("199.00", ok(new CreateOrderModel(), req("address_id", "1", "coupons_id", "0", "from", "goods",
                "order_type", "goods", "goods_list", vipLines, "remark", "", "sales_model", "2", "model_id", vip.getId())).getTotal_fee());

        assertEquals("0.5", ok(new SystemModel(), req("position", "home")).getExchange_ratio());
        assertEquals("支付密码错误", refused(new PointsExchangeModel(), req("amount", "100", "trade_pass", "000000")));
        // At the 0.5 ratio, 100 points give 50.00, and money goes from 1000 to 1050.
        assertEquals("兑换成功，到账￥50.00", run(new PointsExchangeModel(), req("amount", "100", "trade_pass", "123456")).msg);
        assertEquals(1050.0, me().money, 0.001);
        BillBean bills = ok(new BillModel(), req("wallet_type", "score", "page", "1", "limit", "10"));
        // Newest first: the exchange's -100, then the shop order's -200.
        assertEquals("-100", bills.getData().get(0).getWallet());
        assertEquals("-200", bills.getData().get(1).getWallet());
    }

    @Test
    public void content() {
        NoticeBean notices = ok(new NoticeModel(), req("page", "3", "limit", "4"));
        // Page 3 with a limit of 4 out of 12 holds items 9 to 12, so index 3 is the last notice.
        assertEquals(12, notices.getTotal());
        assertEquals("平台上线公告", notices.getData().get(3).getTitle());
        assertEquals("物流说明", ok(new MessageDetailModel(), req("id", "4")).getTitle());
        assertEquals("公告不存在", refused(new MessageDetailModel(), req("id", "99")));
        assertEquals("欢迎来到盲盒商城", ok(new PopupModel(), req()).getTitle());
        assertEquals("隐私政策", ok(new UserAgreementModel(), req("type", "privacy_rule")).getTitle());
        // isUpdated is false for versionCode 1 and true for 0.
        assertFalse(ok(new UpdateModel(), req("versionCode", "1")).isUpdated());
        assertTrue(ok(new UpdateModel(), req("versionCode", "0")).isUpdated());
        login();
        assertEquals("推广素材", ok(new CollegeTypeModel(), req()).get(1).getName());
        CollegeListBean college = ok(new CollegeListModel(), req("college_type", "1", "page", "1", "limit", "20"));
        assertEquals(2, college.getTotal());
        // The video path returned ends with the served file's name.
        assertTrue(college.getData().get(1).getVideo_file().endsWith("files/open-box.mp4"));
    }
}
