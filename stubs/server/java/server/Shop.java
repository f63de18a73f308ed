package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The shop's state (seeded from seed.json, then kept in memory) and its endpoints, one handler per
 * path of app.net.ApiService. ShopServer does the HTTP; every handler runs while holding this
 * object's lock, reads its parameters from a Req and returns the envelope's data (or a Reply with
 * its own message), or throws a Reject, which becomes errno "1" with the message.
 */
public final class Shop {

    // ---- Data. Field names are those of seed.json; runtime-only fields are transient. ----

    public static class User {
        public int id, vip_level, expert_id, real_changes;
        public String mobile, password, trade_pwd, nickname, avatar, invite_code;
        public String real_name, idcard, id_front, id_back, id_valid;
        public boolean is_real;
        public double money, score, score_lock;
        public long createtime, vip_expire;
        public List<Address> addresses = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        transient long pwdCheckedAt;
        transient String taskDay = "", taskStatus = "0", taskRequestId = "";
        transient int taskProgress;
    }

    public static class Address {
        public int id;
        public String consignee, phone, province_name, city_name, area_name, address;
        public boolean is_default;
    }

    public static class Card {
        public int id;
        public String bank_name, bankcard, phone, type;
    }

    static class Box {
        int id;
        String name, image, price, desc, output_rate;
        double release_score;
        List<Integer> rewards;
    }

    static class Goods {
        int id, stock, sales;
        String title, subtitle, image, price, content = "";
        List<String> images;
        List<Map<String, String>> params = new ArrayList<>();
        List<Sku> skus;
    }

    static class Sku {
        int id, score, stock, sales;
        String price;
    }

    static class Vip {
        String id, name, content, mess;
        int level, goods_id, sku_price_id, days;
    }

    static class CollegeType {
        int id;
        String name;
    }

    static class CollegeItem {
        int type_id;
        String title, type, video = "";
        List<String> images;
    }

    static class Notice {
        int id;
        String title, content, createtime;
    }

    static class Bank {
        String name;
        Map<String, String> bins; // card number prefix -> card type (DC debit, CC credit)
    }

    static class Branch {
        String bank, province, city, name;
    }

    static class Task {
        String name, type, background, desc, url, third_url, app_name, package_name;
        int times;
        double reward;
    }

    static class Upgrade {
        int version_code;
        String version_name, apk, info;
        boolean force_update;
    }

    static class Seed {
        int buy_limit_per_day, buy_per_time, order_expire_minutes, real_name_changes;
        String test_mobile, wx_app_id, wx_partner_id, alipay_app_id, pay_key;
        Map<String, String> system, popup;
        Map<String, Map<String, String>> agreements;
        List<User> users;
        List<Box> boxes;
        List<Goods> goods;
        List<Vip> vips;
        List<CollegeType> college_types;
        List<Map<String, Object>> pay_types;
        List<CollegeItem> college;
        List<Notice> notices;
        List<Bank> banks;
        List<Branch> branches;
        Task task;
        Upgrade upgrade;
    }

    /** An order. sales_model: 2 VIP, 3 blind box, 4 points shop. status: see STATUS. */
    public static class Order {
        public int id, user_id, sales_model, box_id, num, draws_left, score_fee;
        public String order_sn, status = "nopay", pay_type = "", model_id = "";
        public double total_fee;
        public long createtime, expired_time, paytime, express_time;
        public String express_name, express_code, express_no;
        public Address address;
        public List<Item> items = new ArrayList<>();
    }

    public static class Item {
        public int id, goods_id, sku_id, num;
        public String title, image, price;
    }

    /** Points a paid box order locks for the user; released into score by task rewards. */
    static class Release {
        int id, user_id, order_id, status = 1; // 1 releasing, 2 done
        String order_sn, box_name, box_image, rate;
        double total, output;
        long createtime;
        List<Map<String, Object>> log = new ArrayList<>();
    }

    static class Bill {
        int user_id;
        String type, memo, wallet;
        long time;
    }

    public static class Sms {
        public String code;
        long time;
        boolean used;
    }

    static class Pending { // a bank-card payment waiting for its SMS code
        int order_id, card_id;
        String mobile;
    }

    static final Map<String, String> STATUS = new LinkedHashMap<>();

    static {
        STATUS.put("nopay", "待付款");
        STATUS.put("nodraw", "待开盒");
        STATUS.put("nosend", "待发货");
        STATUS.put("noget", "待收货");
        STATUS.put("nocomment", "已完成");
        STATUS.put("closed", "已关闭");
    }

    // ---- State ----

    final Seed seed;
    String base = "http://127.0.0.1/";
    final Random rnd = new Random();
    int seq = 1000;
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Release> releases = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<String, Pending> pending = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Route> routes = new LinkedHashMap<>();

    Shop() {
        try (Reader in = new InputStreamReader(Shop.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found on the class path", e);
        }
        for (Goods g : seed.goods) {
            if (g.images == null) g.images = List.of(g.image);
        }
        routes();
    }

    // ---- Request, replies, routes ----

    public static final class Req {
        public final Map<String, String> p = new HashMap<>();
        public JsonObject json;
        public String token;
        public User user;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v.isEmpty()) throw fail(msg);
            return v;
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    static final class Reject extends RuntimeException {
        Reject(String msg) {
            super(msg);
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    static final int NONE = 0, TOKEN = 1, OPTIONAL = 2;

    static final class Route {
        final String method, style;
        final int auth;
        final Handler h;

        Route(String method, String style, int auth, Handler h) {
            this.method = method;
            this.style = style;
            this.auth = auth;
            this.h = h;
        }
    }

    static Reply ok(String msg, Object data) {
        return new Reply(msg, data);
    }

    static Reject fail(String msg) {
        return new Reject(msg);
    }

    void get(String path, int auth, Handler h) {
        routes.put(path, new Route("GET", "query", auth, h));
    }

    void form(String path, int auth, Handler h) {
        routes.put(path, new Route("POST", "form", auth, h));
    }

    void json(String path, int auth, Handler h) {
        routes.put(path, new Route("POST", "json", auth, h));
    }

    private void routes() {
        // -- account --
        form("api/sms/send", NONE, r -> {
            String mobile = mobile(r.s("mobile"));
            String code = sendSms(mobile, r.s("event"));
            // The app fills the code in by itself only for its review account (LoginActivity).
            return ok("验证码已发送", mobile.equals(seed.test_mobile) ? code : "");
        });
        form("api/user/login", NONE, r -> {
            String mobile = mobile(r.s("mobile"));
            User u = userByMobile(mobile);
            if ("captcha".equals(r.s("type")) || r.s("password").isEmpty()) {
                checkSms(mobile, r.need("captcha", "请输入验证码"));
                if (u == null) u = register(mobile);
            } else {
                if (u == null) throw fail("该手机号未注册");
                if (u.password == null || u.password.isEmpty()) throw fail("该账号未设置密码，请使用验证码登录");
                if (!u.password.equals(r.s("password"))) throw fail("账号或密码错误");
            }
            Map<String, Object> m = userJson(u);
            m.put("token", newToken(u));
            m.put("expires_in", 2592000);
            return ok("登录成功", m);
        });
        form("api/user/logout", TOKEN, r -> {
            tokens.remove(r.token);
            return ok("退出成功", null);
        });
        form("api/user/resetpwd", NONE, r -> {
            String mobile = mobile(r.s("mobile"));
            User u = userByMobile(mobile);
            if (u == null) throw fail("该手机号未注册");
            String pwd = r.s("new_pwd");
            if (pwd.length() < 6) throw fail("密码不能少于6位");
            checkSms(mobile, r.need("captcha", "请输入验证码"));
            u.password = pwd;
            return ok("密码重置成功", null);
        });
        form("api/user/info", TOKEN, r -> ok("获取成功", userJson(r.user)));
        get("api/user/userData", TOKEN, r -> {
            List<Order> mine = paidOrders(r.user);
            Map<String, Object> num = m("all", mine.size(), "nosend", count(mine, "nosend"),
                    "noget", count(mine, "noget"), "finish", count(mine, "nocomment"));
            return ok("获取成功", m("order_num", num));
        });
        form("api/user/profile", TOKEN, r -> {
            String nick = r.s("nickname"), avatar = r.s("avatar");
            if (nick.isEmpty() && avatar.isEmpty()) throw fail("没有要修改的内容");
            if (!nick.isEmpty()) r.user.nickname = nick;
            if (!avatar.isEmpty()) r.user.avatar = avatar;
            return ok("修改成功", null);
        });
        form("api/user/changemobile", TOKEN, r -> {
            String mobile = mobile(r.s("mobile"));
            if (mobile.equals(r.user.mobile)) throw fail("新手机号不能与原手机号相同");
            if (userByMobile(mobile) != null) throw fail("该手机号已被注册");
            checkSms(mobile, r.need("captcha", "请输入验证码"));
            r.user.mobile = mobile;
            return ok("手机号更换成功", null);
        });
        form("api/user/pay_pass", TOKEN, r -> {
            String pwd = r.s("trade_pwd");
            if (!pwd.matches("\\d{6}")) throw fail("支付密码须为6位数字");
            checkSms(r.user.mobile, r.need("captcha", "请输入验证码"));
            r.user.trade_pwd = pwd;
            return ok("支付密码设置成功", null);
        });
        form("api/user/check_pwd", TOKEN, r -> {
            checkTradePwd(r.user, r.s("trade_pwd"));
            r.user.pwdCheckedAt = System.currentTimeMillis();
            return ok("验证成功", null);
        });
        form("api/user/check_idcard", TOKEN, r -> {
            checkIdcard(r.user, r.s("idcard"));
            return ok("身份证校验通过", new HashMap<>());
        });
        form("api/user/idcard", TOKEN, r -> {
            User u = r.user;
            String name = r.need("name", "请填写真实姓名"), idcard = r.s("idcard").toUpperCase();
            checkIdcard(u, idcard);
            if (u.is_real) {
                if (u.real_changes <= 0) throw fail("实名信息修改次数已用完");
                u.real_changes--;
            }
            u.real_name = name;
            u.idcard = idcard;
            u.id_front = r.s("front_image");
            u.id_back = r.s("back_image");
            u.id_valid = r.s("valid_date");
            u.is_real = true;
            return ok("实名信息提交成功", null);
        });
        get("api/user/real_info", TOKEN, r -> ok("获取成功", !r.user.is_real ? null
                : m("name", r.user.real_name, "idcard", r.user.idcard, "change_count", "" + r.user.real_changes)));
        form("api/user/bankcard", TOKEN, r -> {
            User u = r.user;
            String no = cardNo(r.s("bankcard")), phone = mobile(r.s("phone"));
            String bank = r.need("bank_name", "请选择开户银行");
            if (!u.is_real) throw fail("请先完成实名认证");
            checkSms(phone, r.need("captcha", "请输入验证码"));
            Card c = u.cards.stream().filter(x -> x.bankcard.equals(no)).findFirst().orElse(null);
            if (c == null) u.cards.add(c = card(no, bank, phone, "withdraw"));
            c.bank_name = bank;
            c.phone = phone;
            return ok("银行卡绑定成功", null);
        });
        get("api/user/querybankaps", TOKEN, r -> {
            String card = r.s("card"), province = r.s("province"), city = r.s("city"), key = r.s("key");
            // The app sends the card number as "card": its bank is the one the card's prefix names.
            String bank = card.matches("\\d{12,19}") ? String.valueOf(bankOf(card)) : card;
            List<Object> found = seed.branches.stream()
                    .filter(b -> loose(b.bank, bank) && loose(b.province, province) && loose(b.city, city) && b.name.contains(key))
                    .map(b -> m("lName", b.name)).collect(Collectors.toList());
            Map<String, Object> pg = page(r, found, 10);
            return ok("获取成功", m("totalcount", "" + found.size(), "record", pg.get("data")));
        });
        get("api/user/bill", TOKEN, r -> {
            String type = r.s("wallet_type").isEmpty() ? "score" : r.s("wallet_type");
            List<Object> list = new ArrayList<>();
            for (int k = bills.size() - 1; k >= 0; k--) {
                Bill b = bills.get(k);
                if (b.user_id == r.user.id && b.type.equals(type))
                    list.add(m("memo", b.memo, "wallet", b.wallet, "createtime", date(b.time)));
            }
            return ok("获取成功", page(r, list, 10));
        });
        form("api/user/exchange", TOKEN, r -> {
            User u = r.user;
            double amount;
            try {
                amount = Double.parseDouble(r.need("amount", "请输入兑换积分"));
            } catch (NumberFormatException e) {
                throw fail("请输入正确的积分数量");
            }
            if (amount <= 0) throw fail("兑换积分必须大于0");
            checkTradePwd(u, r.s("trade_pass"));
            if (amount > u.score + 1e-9) throw fail("积分不足");
            double money = Math.round(amount * Double.parseDouble(seed.system.get("exchange_ratio")) * 100) / 100.0;
            u.score -= amount;
            u.money += money;
            bill(u, "score", "积分兑换余额", -amount);
            bill(u, "money", "积分兑换到账", money);
            return ok("兑换成功，到账￥" + money2(money), null);
        });

        // -- bank cards --
        get("api/app/bank_info", TOKEN, r -> {
            String no = r.s("bankcard").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
            for (Bank b : seed.banks) {
                for (Map.Entry<String, String> e : b.bins.entrySet()) {
                    if (no.startsWith(e.getKey())) return ok("查询成功", m("bankName", b.name, "cardType", e.getValue()));
                }
            }
            return ok("未查询到该卡所属银行", null);
        });
        get("api/bankcard/bank_list", TOKEN, r -> ok("获取成功",
                seed.banks.stream().map(b -> m("bankName", b.name, "cardType", "DC")).collect(Collectors.toList())));
        get("api/bankcard/my_cards", TOKEN, r -> {
            String type = r.s("type");
            List<Object> list = r.user.cards.stream().filter(c -> type.isEmpty() || type.equals(c.type))
                    .map(c -> m("id", c.id, "bank_name", c.bank_name, "bankcard", maskCard(c.bankcard)))
                    .collect(Collectors.toList());
            return ok("获取成功", page(r, list, 10).get("data"));
        });
        form("api/bankcard/add", TOKEN, r -> {
            User u = r.user;
            String no = cardNo(r.s("bankcard")), phone = mobile(r.s("phone"));
            String type = r.s("type").isEmpty() ? "pay" : r.s("type");
            if (!u.is_real) throw fail("请先完成实名认证");
            if (u.cards.stream().anyMatch(c -> c.bankcard.equals(no) && c.type.equals(type))) throw fail("该银行卡已绑定");
            String bank = bankOf(no);
            if (bank == null) bank = r.need("bank_name", "请选择开户银行");
            checkSms(phone, r.need("captcha", "请输入验证码"));
            u.cards.add(card(no, bank, phone, type));
            return ok("银行卡添加成功", null);
        });
        form("api/bankcard/remove", TOKEN, r -> {
            User u = r.user;
            Card c = cardOf(u, r.i("card_id", 0));
            if (c == null) throw fail("银行卡不存在");
            // The app checks the pay password first (api/user/check_pwd); a trade_pwd sent along counts too.
            if (!r.s("trade_pwd").isEmpty()) checkTradePwd(u, r.s("trade_pwd"));
            else if (System.currentTimeMillis() - u.pwdCheckedAt > 5 * 60 * 1000) throw fail("请先验证支付密码");
            u.cards.remove(c);
            u.pwdCheckedAt = 0;
            return ok("银行卡已删除", null);
        });

        // -- addresses --
        get("addons/shopro/address", TOKEN, r -> ok("获取成功", r.user.addresses.stream()
                .sorted((a, b) -> Boolean.compare(b.is_default, a.is_default))
                .map(a -> addressJson(r.user, a)).collect(Collectors.toList())));
        get("addons/shopro/address/defaults", TOKEN, r -> {
            Address a = r.user.addresses.stream().filter(x -> x.is_default).findFirst().orElse(null);
            // No address: an empty object, which the screens read as "none chosen".
            return ok("获取成功", a == null ? new HashMap<>() : addressJson(r.user, a));
        });
        form("addons/shopro/address/edit", TOKEN, r -> {
            User u = r.user;
            String consignee = r.need("consignee", "请填写收货人"), phone = r.need("phone", "请填写联系电话");
            String[] area = r.s("area_text").split("-");
            if (area.length != 3 || area[0].isEmpty() || "null".equals(area[0])) throw fail("请选择所在地区");
            String detail = r.need("address", "请填写详细地址");
            Address a;
            int id = r.i("id", 0);
            if (id == 0) {
                a = new Address();
                a.id = ++seq;
                u.addresses.add(a);
            } else if ((a = addressOf(u, id)) == null) {
                throw fail("地址不存在");
            }
            a.consignee = consignee;
            a.phone = phone;
            a.province_name = area[0];
            a.city_name = area[1];
            a.area_name = area[2];
            a.address = detail;
            boolean def = "true".equals(r.s("is_default")) || "1".equals(r.s("is_default"));
            if (def) u.addresses.forEach(x -> x.is_default = false);
            a.is_default = def || u.addresses.stream().noneMatch(x -> x.is_default);
            return ok("保存成功", null);
        });
        form("addons/shopro/address/del", TOKEN, r -> {
            Address a = addressOf(r.user, r.i("id", 0));
            if (a == null) throw fail("地址不存在");
            r.user.addresses.remove(a);
            if (a.is_default && !r.user.addresses.isEmpty()) r.user.addresses.get(0).is_default = true;
            return ok("删除成功", null);
        });

        // -- blind boxes --
        get("api/blindbox/lists", OPTIONAL, r -> {
            User u = r.user;
            List<Object> list = new ArrayList<>();
            for (Box b : seed.boxes) {
                List<Order> open = new ArrayList<>();
                if (u != null) {
                    for (Order o : orders) {
                        if (o.user_id == u.id && o.box_id == b.id && "nodraw".equals(o.status) && o.draws_left > 0) open.add(o);
                    }
                }
                list.add(m("id", b.id, "name", b.name, "image", abs(b.image), "price", b.price, "desc", b.desc,
                        "draw_count", "" + open.stream().mapToInt(o -> o.draws_left).sum(),
                        "draw_ids", open.stream().map(o -> "" + o.id).collect(Collectors.joining(",")),
                        "rewards", b.rewards.stream().map(g -> m("goods_id", g, "image", abs(goods(g).image))).collect(Collectors.toList())));
            }
            int left = u == null ? seed.buy_limit_per_day : buyLeft(u);
            return ok("获取成功", m("buy_limit_today", "" + left, "buy_per_time", "" + seed.buy_per_time, "data", list));
        });
        json("api/blindbox/createOrder", TOKEN, r -> {
            User u = r.user;
            Box b = seed.boxes.stream().filter(x -> x.id == r.i("blindbox_id", 0)).findFirst().orElse(null);
            if (b == null) throw fail("盲盒不存在");
            int num = r.i("num", 0);
            if (num < 1) throw fail("请选择购买数量");
            if (num > seed.buy_per_time) throw fail("每次最多购买" + seed.buy_per_time + "个");
            if (!u.is_real) throw fail("请先完成实名认证");
            if (num > buyLeft(u)) throw fail("今日购买数量已达上限");
            Address a = addressOf(u, r.i("address_id", 0));
            if (a == null) throw fail("请选择收货地址");
            Order o = newOrder(u, 3, a);
            o.box_id = b.id;
            o.num = num;
            o.total_fee = Double.parseDouble(b.price) * num;
            o.items.add(item(0, 0, b.name, b.image, b.price, num));
            return ok("下单成功", orderJson(o));
        });
        get("api/blindbox/open", TOKEN, r -> {
            List<Order> list = new ArrayList<>();
            for (String s : r.need("draw_ids", "请选择要开启的盲盒").split(",")) {
                Order o = orderOf(r.user, parseInt(s));
                if (o != null && o.sales_model == 3 && "nodraw".equals(o.status) && o.draws_left > 0) list.add(o);
            }
            if (list.isEmpty()) throw fail("没有可开启的盲盒");
            Map<Integer, Item> won = new LinkedHashMap<>();
            for (Order o : list) {
                Box b = seed.boxes.stream().filter(x -> x.id == o.box_id).findFirst().get();
                Map<Integer, Item> prizes = new LinkedHashMap<>();
                for (int k = 0; k < o.draws_left; k++) {
                    Goods g = goods(b.rewards.get(rnd.nextInt(b.rewards.size())));
                    prizes.computeIfAbsent(g.id, x -> item(g.id, g.skus.get(0).id, g.title, g.image, g.skus.get(0).price, 0)).num++;
                    won.computeIfAbsent(g.id, x -> item(g.id, 0, g.title, g.image, g.price, 0)).num++;
                }
                o.items = new ArrayList<>(prizes.values());
                o.draws_left = 0;
                o.status = "nosend";
            }
            return ok("开盒成功", m("data", won.values().stream()
                    .map(i -> m("goods_image", abs(i.image), "goods_title", i.title, "goods_num", i.num)).collect(Collectors.toList())));
        });
        get("api/blindbox/blindboxs", TOKEN, r -> {
            int status = r.i("status", 0), orderId = r.i("order_id", 0);
            List<Object> list = new ArrayList<>();
            for (int k = releases.size() - 1; k >= 0; k--) {
                Release x = releases.get(k);
                if (x.user_id == r.user.id && (status == 0 || x.status == status) && (orderId == 0 || x.order_id == orderId))
                    list.add(m("id", x.id, "order_id", x.order_id, "order_item_id", x.order_id, "order_sn", x.order_sn,
                            "blindbox_name", x.box_name, "blindbox_image", abs(x.box_image), "createtime", date(x.createtime),
                            "output_rate", x.rate, "status", x.status, "status_text", x.status == 1 ? "释放中" : "已完成",
                            "wallet_output", num(x.output), "wallet_total", num(x.total)));
            }
            return ok("获取成功", page(r, list, 10));
        });
        get("api/blindbox/unlock_log", TOKEN, r -> {
            Release x = releases.stream().filter(y -> y.id == r.i("user_blindbox_id", 0) && y.user_id == r.user.id).findFirst().orElse(null);
            if (x == null) throw fail("记录不存在");
            List<Object> list = new ArrayList<>(x.log);
            java.util.Collections.reverse(list);
            return ok("获取成功", page(r, list, 10));
        });

        // -- goods, orders --
        get("addons/shopro/goods/detail", TOKEN, r -> {
            Goods g = goods(r.i("id", 0));
            if (g == null) throw fail("商品不存在");
            return ok("获取成功", goodsJson(g, false));
        });
        get("addons/shopro/score_goods_sku_price", TOKEN, r -> ok("获取成功", page(r, seed.goods.stream().filter(Shop::isScore)
                .map(g -> {
                    Map<String, Object> m = goodsJson(g, false);
                    m.put("score_goods_sku_price", g.skus.stream().map(s -> scoreSku(g, s)).collect(Collectors.toList()));
                    return m;
                }).collect(Collectors.toList()), 10)));
        get("addons/shopro/score_goods_sku_price/detail", TOKEN, r -> {
            Goods g = goods(r.i("id", 0));
            if (g == null || !isScore(g)) throw fail("商品不存在");
            return ok("获取成功", goodsJson(g, true));
        });
        json("addons/shopro/order/pre", TOKEN, r -> {
            int model = r.i("sales_model", 0);
            List<Item> items = lines(r, model);
            return ok("获取成功", m("new_goods_list", items.stream().map(i -> m("goods_id", "" + i.goods_id,
                    "goods_num", "" + i.num, "goods_price", i.price, "sku_price_id", "" + i.sku_id,
                    "dispatch_type", model == 2 ? "autosend" : "express")).collect(Collectors.toList())));
        });
        json("addons/shopro/order/createOrder", TOKEN, r -> {
            User u = r.user;
            int model = r.i("sales_model", 0);
            List<Item> items = lines(r, model);
            Address a = addressOf(u, r.i("address_id", 0));
            if (model == 4) {
                if (a == null) throw fail("请选择收货地址");
                if (!r.s("trade_pwd").isEmpty()) checkTradePwd(u, r.s("trade_pwd"));
                int score = 0;
                for (Item i : items) score += sku(goods(i.goods_id), i.sku_id).score * i.num;
                if (score > u.score + 1e-9) throw fail("积分不足");
                Order o = newOrder(u, 4, a);
                o.items = items;
                o.score_fee = score;
                for (Item i : items) {
                    Goods g = goods(i.goods_id);
                    Sku s = sku(g, i.sku_id);
                    s.stock -= i.num;
                    g.stock -= i.num;
                    s.sales += i.num;
                    g.sales += i.num;
                }
                u.score -= score;
                bill(u, "score", "兑换商品：" + items.get(0).title, -score);
                o.status = "nosend";
                o.pay_type = "score";
                o.paytime = now();
                return ok("兑换成功", orderJson(o));
            }
            Order o = newOrder(u, 2, a);
            o.items = items;
            o.model_id = r.s("model_id");
            for (Item i : items) o.total_fee += Double.parseDouble(i.price) * i.num;
            return ok("下单成功", orderJson(o));
        });
        get("addons/shopro/order/index", TOKEN, r -> {
            String type = r.s("type");
            int model = r.i("sales_model", 0);
            List<Object> list = new ArrayList<>();
            List<Order> mine = paidOrders(r.user);
            for (int k = mine.size() - 1; k >= 0; k--) {
                Order o = mine.get(k);
                if ((model == 0 || o.sales_model == model) && (type.isEmpty() || "all".equals(type) || type.equals(o.status)))
                    list.add(orderListJson(o));
            }
            return ok("获取成功", page(r, list, 10));
        });
        get("addons/shopro/order/detail", TOKEN, r -> {
            Order o = orderOf(r.user, r.i("id", 0));
            if (o == null) throw fail("订单不存在");
            return ok("获取成功", orderJson(o));
        });
        form("addons/shopro/order/confirm", TOKEN, r -> {
            Order o = orderOf(r.user, r.i("id", 0));
            if (o == null) throw fail("订单不存在");
            if (!"noget".equals(o.status)) throw fail("当前订单不能确认收货");
            o.status = "nocomment";
            return ok("确认收货成功", null);
        });
        get("addons/shopro/order_express/index", TOKEN, r -> {
            Order o = orderOf(r.user, r.i("order_id", 0));
            if (o == null) throw fail("订单不存在");
            List<Object> list = new ArrayList<>();
            if (o.express_no != null)
                list.add(m("id", o.id, "user_id", o.user_id, "order_id", o.id, "express_name", o.express_name,
                        "express_code", o.express_code, "express_no", o.express_no, "express_url", base + "express/" + o.id,
                        "createtime", o.express_time, "item", itemsJson(o)));
            return ok("获取成功", list);
        });
        get("api/common/vip", TOKEN, r -> ok("获取成功", seed.vips.stream().map(v -> {
            Goods g = goods(v.goods_id);
            Sku s = sku(g, v.sku_price_id);
            return m("id", v.id, "name", v.name, "content", v.content, "mess", v.mess, "goods_id", g.id,
                    "goods_title", g.title, "goods_image", abs(g.image), "goods_price", s.price,
                    "goods_stock", "" + s.stock, "sku_price_id", s.id);
        }).collect(Collectors.toList())));

        // -- payment --
        get("addons/shopro/pay/paytype", TOKEN, r -> ok("获取成功", seed.pay_types.stream().map(t -> {
            Map<String, Object> m = new LinkedHashMap<>(t);
            m.put("image", abs((String) t.get("image")));
            return m;
        }).collect(Collectors.toList())));
        form("addons/shopro/pay/prepay", TOKEN, r -> {
            User u = r.user;
            Order o = orders.stream().filter(x -> x.user_id == u.id && x.order_sn.equals(r.s("order_sn"))).findFirst().orElse(null);
            checkPayable(o);
            String out = "P" + o.order_sn + (++seq);
            switch (r.s("payment")) {
                case "wallet":
                    checkTradePwd(u, r.s("trade_pwd"));
                    if (u.money + 1e-9 < o.total_fee) throw fail("余额不足");
                    u.money -= o.total_fee;
                    bill(u, "money", "支付订单 " + o.order_sn, -o.total_fee);
                    paid(o, "wallet");
                    return ok("支付成功", m("out_trade_no", out));
                case "bankcard": {
                    Card c = cardOf(u, r.i("card_id", 0));
                    if (c == null) throw fail("请选择银行卡");
                    Pending p = new Pending();
                    p.order_id = o.id;
                    p.card_id = c.id;
                    p.mobile = c.phone;
                    pending.put(out, p);
                    sendSms(c.phone, "pay");
                    return ok("验证码已发送至银行预留手机号", m("out_trade_no", out, "channel_id", "2", "card_id", "" + c.id));
                }
                // In this stub the prepayid is a random id made here, not one issued by WeChat
                // Pay's order service, so the WeChat app cannot finish a real payment with it. The
                // MD5 signature over the sorted fields followed by key= does follow WeChat Pay's
                // form.
                case "wechat": {
                    Map<String, Object> pay = new java.util.TreeMap<>();
                    pay.put("appid", seed.wx_app_id);
                    pay.put("partnerid", seed.wx_partner_id);
                    pay.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
                    pay.put("package", "Sign=WXPay");
                    pay.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
                    pay.put("timestamp", "" + now());
                    StringBuilder sb = new StringBuilder();
                    pay.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
                    pay.put("sign", md5(sb + "key=" + seed.pay_key).toUpperCase());
                    return ok("获取成功", m("out_trade_no", out, "channel_id", "1", "pay_data", pay));
                }
                case "alipay": {
                    String biz = "{\"out_trade_no\":\"" + out + "\",\"total_amount\":\"" + money2(o.total_fee)
                            + "\",\"subject\":\"" + o.items.get(0).title + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                    String str = "app_id=" + seed.alipay_app_id + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                            + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                            + URLEncoder.encode(date(now()), StandardCharsets.UTF_8) + "&version=1.0";
                    // sign_type names RSA2, but this stub signs with an MD5 hex digest of the
                    // string plus pay_key. Alipay's RSA2 is instead an RSA-SHA256 signature made
                    // with the merchant's private key and encoded in Base64.
                    return ok("获取成功", m("out_trade_no", out, "channel_id", "1",
                            "pay_data", m("sign", str + "&sign=" + md5(str + seed.pay_key))));
                }
                default:
                    throw fail("不支持的支付方式");
            }
        });
        form("addons/shopro/pay/directPay", TOKEN, r -> {
            Pending p = pending.get(r.s("out_trade_no"));
            if (p == null || p.card_id != r.i("card_id", 0)) throw fail("支付单不存在");
            Order o = orderOf(r.user, p.order_id);
            checkPayable(o);
            checkSms(p.mobile, r.need("captcha", "请输入验证码"));
            pending.remove(r.s("out_trade_no"));
            // In this stub no bank is contacted. A matching SMS code alone marks the order paid,
            // and no money is taken from the card.
            paid(o, "bankcard");
            return ok("支付成功", null);
        });

        // -- task --
        get("api/task/taskInfo", TOKEN, r -> {
            User u = task(r.user);
            String[] texts = {"领取任务", "任务进行中", "领取奖励", "今日已完成"};
            return ok("获取成功", m("status", u.taskStatus, "status_text", texts[Integer.parseInt(u.taskStatus)],
                    "background", abs(seed.task.background), "count", u.taskProgress + "/" + seed.task.times, "task_desc", seed.task.desc));
        });
        get("api/task/gainTask", TOKEN, r -> {
            User u = task(r.user);
            if (!"0".equals(u.taskStatus)) throw fail("3".equals(u.taskStatus) ? "今日任务已完成" : "任务已领取");
            u.taskStatus = "1";
            u.taskProgress = 0;
            u.taskRequestId = UUID.randomUUID().toString().replace("-", "");
            Task t = seed.task;
            return ok("领取任务成功", m("name", t.name, "type", t.type, "times", t.times, "url", abs(t.url), "third_url", t.third_url,
                    "app_name", t.app_name, "package_name", t.package_name, "request_id", u.taskRequestId));
        });
        get("api/task/executeTask", TOKEN, r -> {
            User u = task(r.user);
            if (!"1".equals(u.taskStatus) || !u.taskRequestId.equals(r.s("request_id"))) throw fail("任务不存在或已结束");
            if (++u.taskProgress >= seed.task.times) u.taskStatus = "2";
            return ok("任务进度已更新", null);
        });
        get("api/task/gainTaskReward", TOKEN, r -> {
            User u = task(r.user);
            if ("3".equals(u.taskStatus)) throw fail("今日奖励已领取");
            if (!"2".equals(u.taskStatus)) throw fail("任务未完成，不能领取奖励");
            u.taskStatus = "3";
            double reward = seed.task.reward, left = reward;
            for (Release x : releases) { // the reward speeds up the release of locked points
                if (x.user_id != u.id || x.status != 1 || left <= 0) continue;
                double take = Math.min(left, x.total - x.output);
                x.output += take;
                left -= take;
                if (x.output >= x.total - 1e-9) x.status = 2;
                x.log.add(m("memo", "任务奖励加速释放", "score", num(take), "createtime", date(now())));
                u.score_lock -= take;
            }
            u.score += reward;
            bill(u, "score", left < reward ? "任务奖励加速释放" : "任务奖励", reward);
            return ok("领取成功，获得" + num(reward) + "积分", null);
        });

        // -- app content --
        get("api/app/message", NONE, r -> ok("获取成功", page(r, seed.notices.stream().sorted((a, b) -> b.id - a.id)
                .map(this::noticeJson).collect(Collectors.toList()), 10)));
        get("api/app/message_detail", NONE, r -> {
            Notice n = seed.notices.stream().filter(x -> x.id == r.i("id", 0)).findFirst().orElse(null);
            if (n == null) throw fail("公告不存在");
            return ok("获取成功", noticeJson(n));
        });
        get("api/app/popup", NONE, r -> {
            if (seed.popup == null) throw fail("暂无弹窗");
            return ok("获取成功", seed.popup);
        });
        get("api/app/richtext", NONE, r -> {
            Map<String, String> a = seed.agreements.get(r.s("type"));
            if (a == null) throw fail("内容不存在");
            return ok("获取成功", a);
        });
        get("api/app/system", TOKEN, r -> ok("获取成功", seed.system));
        get("api/app/upgrade", NONE, r -> {
            int code = r.i("versionCode", r.i("version_code", r.i("version", 0)));
            Upgrade up = seed.upgrade;
            if (code >= up.version_code) return ok("当前已是最新版本", m("updated", false, "force_update", false));
            return ok("发现新版本", m("updated", true, "force_update", up.force_update, "apk_url", abs(up.apk),
                    "updated_info", up.info, "version_name", up.version_name, "version_code", up.version_code));
        });
        get("Apiv1/college/type", TOKEN, r -> ok("获取成功", seed.college_types));
        get("Apiv1/college/lists", TOKEN, r -> ok("获取成功", page(r, seed.college.stream()
                .filter(c -> c.type_id == r.i("college_type", 0))
                .map(c -> m("title", c.title, "type", c.type, "video_file", c.video.isEmpty() ? "" : abs(c.video),
                        "image_arr", c.images.stream().map(this::abs).collect(Collectors.toList())))
                .collect(Collectors.toList()), 20)));
    }

    // ---- Rules shared by the endpoints ----

    User userByMobile(String mobile) {
        return seed.users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : seed.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    User register(String mobile) {
        User u = new User();
        u.id = ++seq;
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(7);
        u.avatar = "images/avatar.png";
        u.invite_code = "MH" + u.id;
        u.real_changes = seed.real_name_changes;
        u.createtime = now();
        seed.users.add(u);
        return u;
    }

    static String mobile(String m) {
        if (!m.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return m;
    }

    static String cardNo(String no) {
        no = no.replace(" ", "");
        if (!no.matches("\\d{12,19}")) throw fail("银行卡号格式不正确");
        return no;
    }

    String sendSms(String mobile, String event) {
        Sms s = new Sms();
        s.code = String.format("%06d", rnd.nextInt(1000000));
        s.time = now();
        sms.put(mobile, s);
        // In this stub no text message is sent. The code reaches the user only through this
        // console line, or through the api/sms/send reply for seed.test_mobile.
        System.out.println("[ShopServer] SMS code for " + mobile + " (" + event + "): " + s.code);
        return s.code;
    }

    /** The last code sent to the mobile, unused and under 10 minutes old; used up on success. */
    void checkSms(String mobile, String code) {
        Sms s = sms.get(mobile);
        if (s == null || s.used || !s.code.equals(code)) throw fail("验证码错误");
        if (now() - s.time > 600) throw fail("验证码已过期");
        s.used = true;
    }

    static void checkTradePwd(User u, String pwd) {
        if (u.trade_pwd == null || u.trade_pwd.isEmpty()) throw fail("请先设置支付密码");
        if (!u.trade_pwd.equals(pwd)) throw fail("支付密码错误");
    }

    void checkIdcard(User u, String id) {
        if (!validIdcard(id)) throw fail("身份证号码不正确");
        if (seed.users.stream().anyMatch(x -> x != u && x.is_real && id.equalsIgnoreCase(x.idcard)))
            throw fail("该身份证已被其他账号认证");
    }

    /** 18 characters, the last being the ISO 7064 MOD 11-2 check character of the first 17 digits. */
    static boolean validIdcard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    String bankOf(String no) {
        for (Bank b : seed.banks) {
            for (String bin : b.bins.keySet()) if (no.startsWith(bin)) return b.name;
        }
        return null;
    }

    Card card(String no, String bank, String phone, String type) {
        Card c = new Card();
        c.id = ++seq;
        c.bankcard = no;
        c.bank_name = bank;
        c.phone = phone;
        c.type = type;
        return c;
    }

    static Card cardOf(User u, int id) {
        return u.cards.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    static Address addressOf(User u, int id) {
        return u.addresses.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    Order orderOf(User u, int id) {
        return orders.stream().filter(o -> o.id == id && o.user_id == u.id).findFirst().orElse(null);
    }

    Goods goods(int id) {
        return seed.goods.stream().filter(g -> g.id == id).findFirst().orElse(null);
    }

    static Sku sku(Goods g, int id) {
        return g == null ? null : g.skus.stream().filter(s -> s.id == id).findFirst().orElse(null);
    }

    static boolean isScore(Goods g) {
        return g.skus.stream().anyMatch(s -> s.score > 0);
    }

    /** The goods_list of a points-shop (4) or VIP (2) order, checked against goods, skus and stock. */
    List<Item> lines(Req r, int model) {
        if (model != 2 && model != 4) throw fail("不支持的订单类型");
        Vip vip = seed.vips.stream().filter(v -> v.id.equals(r.s("model_id"))).findFirst().orElse(null);
        if (model == 2 && vip == null) throw fail("会员等级不存在");
        List<Item> items = new ArrayList<>();
        if (r.json != null && r.json.has("goods_list") && r.json.get("goods_list").isJsonArray()) {
            for (JsonElement e : r.json.getAsJsonArray("goods_list")) {
                JsonObject it = e.getAsJsonObject();
                Goods g = goods(parseInt(str(it, "goods_id")));
                Sku s = sku(g, parseInt(str(it, "sku_price_id")));
                int num = parseInt(str(it, "goods_num"));
                if (g == null || s == null) throw fail("商品不存在");
                if (model == 4 && s.score <= 0) throw fail("该商品不能用积分兑换");
                if (model == 2 && g.id != vip.goods_id) throw fail("会员商品不匹配");
                if (num < 1) throw fail("请选择购买数量");
                if (s.stock < num) throw fail("商品库存不足");
                items.add(item(g.id, s.id, g.title, g.image, s.price, num));
            }
        }
        if (items.isEmpty()) throw fail("请选择商品");
        return items;
    }

    Item item(int goodsId, int skuId, String title, String image, String price, int num) {
        Item i = new Item();
        i.id = ++seq;
        i.goods_id = goodsId;
        i.sku_id = skuId;
        i.title = title;
        i.image = image;
        i.price = price;
        i.num = num;
        return i;
    }

    Order newOrder(User u, int model, Address a) {
        Order o = new Order();
        o.id = ++seq;
        o.user_id = u.id;
        o.sales_model = model;
        o.address = a == null ? null : new Gson().fromJson(new Gson().toJson(a), Address.class); // a copy, as shipped
        o.createtime = now();
        o.expired_time = o.createtime + seed.order_expire_minutes * 60L;
        o.order_sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        orders.add(o);
        return o;
    }

    void checkPayable(Order o) {
        if (o == null) throw fail("订单不存在");
        if ("nopay".equals(o.status) && now() > o.expired_time) o.status = "closed";
        if ("closed".equals(o.status)) throw fail("订单已过期，请重新下单");
        if (!"nopay".equals(o.status)) throw fail("订单已支付");
    }

    /** A box order becomes openable (its draws count for the box) and locks its release points; a VIP order sets the level. */
    void paid(Order o, String payType) {
        User u = seed.users.stream().filter(x -> x.id == o.user_id).findFirst().get();
        o.pay_type = payType;
        o.paytime = now();
        if (o.sales_model == 3) {
            Box b = seed.boxes.stream().filter(x -> x.id == o.box_id).findFirst().get();
            o.status = "nodraw";
            o.draws_left = o.num;
            Release x = new Release();
            x.id = ++seq;
            x.user_id = u.id;
            x.order_id = o.id;
            x.order_sn = o.order_sn;
            x.box_name = b.name;
            x.box_image = b.image;
            x.rate = b.output_rate;
            x.total = b.release_score * o.num;
            x.createtime = now();
            releases.add(x);
            u.score_lock += x.total;
        } else if (o.sales_model == 2) {
            Vip v = seed.vips.stream().filter(x -> x.id.equals(o.model_id)).findFirst().get();
            u.vip_level = Math.max(vipLevel(u), v.level);
            u.vip_expire = Math.max(u.vip_expire, now()) + v.days * 86400L;
            o.status = "nocomment";
        } else {
            o.status = "nosend";
        }
    }

    /** Units of blind boxes the user may still buy today (paid today counts against the limit). */
    int buyLeft(User u) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int bought = orders.stream().filter(o -> o.user_id == u.id && o.sales_model == 3 && o.paytime >= today)
                .mapToInt(o -> o.num).sum();
        return Math.max(0, seed.buy_limit_per_day - bought);
    }

    List<Order> paidOrders(User u) {
        return orders.stream().filter(o -> o.user_id == u.id && !"nopay".equals(o.status) && !"closed".equals(o.status))
                .collect(Collectors.toList());
    }

    static long count(List<Order> list, String status) {
        return list.stream().filter(o -> status.equals(o.status)).count();
    }

    /** The daily task, started afresh each day. */
    User task(User u) {
        String today = LocalDate.now().toString();
        if (!today.equals(u.taskDay)) {
            u.taskDay = today;
            u.taskStatus = "0";
            u.taskProgress = 0;
            u.taskRequestId = "";
        }
        return u;
    }

    static int vipLevel(User u) {
        return u.vip_level > 0 && u.vip_expire > now() ? u.vip_level : 0;
    }

    void bill(User u, String type, String memo, double amount) {
        Bill b = new Bill();
        b.user_id = u.id;
        b.type = type;
        b.memo = memo;
        b.wallet = (amount >= 0 ? "+" : "-") + ("money".equals(type) ? money2(Math.abs(amount)) : num(Math.abs(amount)));
        b.time = now();
        bills.add(b);
    }

    /** Marks a paid order as handed to the carrier (what the shop's back office does). */
    boolean ship(int orderId) {
        Order o = orders.stream().filter(x -> x.id == orderId).findFirst().orElse(null);
        if (o == null || !"nosend".equals(o.status)) return false;
        o.status = "noget";
        o.express_name = "顺丰速运";
        o.express_code = "SF";
        o.express_no = "SF" + (1000000000L + rnd.nextInt(900000000));
        o.express_time = now();
        return true;
    }

    // ---- Reply shapes (keys as in BEANS.md) ----

    Map<String, Object> userJson(User u) {
        String s = task(u).taskStatus;
        long vipDays = vipLevel(u) == 0 ? 0 : (u.vip_expire - now() + 86399) / 86400;
        return m("id", u.id, "user_id", u.id, "nickname", u.nickname, "avatar", abs(u.avatar), "mobile", u.mobile,
                "mobile_text", u.mobile.substring(0, 3) + "****" + u.mobile.substring(7),
                "money", money2(u.money), "score", num(u.score), "score_lock", num(u.score_lock),
                "createtime", u.createtime, "invite_code", u.invite_code, "invite_url", base + "invite?code=" + u.invite_code,
                "is_real", u.is_real, "has_trade_pass", u.trade_pwd != null && !u.trade_pwd.isEmpty(),
                "vip_level", vipLevel(u), "vip_expire_time", vipDays == 0 ? "" : date(u.vip_expire).substring(0, 10),
                "vip_valid_day", "" + vipDays, "expert_id", u.expert_id, "can_sign", "0".equals(s) || "2".equals(s),
                "signed", "3".equals(s), "exchange_status", true, "active_status", true, "speed_up_val", "0",
                "withdraw_cash", "0.00", "money_arrival", "0.00");
    }

    Map<String, Object> addressJson(User u, Address a) {
        return m("id", a.id, "user_id", u.id, "consignee", a.consignee, "phone", a.phone, "province_id", 0,
                "province_name", a.province_name, "city_id", 0, "city_name", a.city_name, "area_id", 0,
                "area_name", a.area_name, "address", a.address, "is_default", a.is_default ? "1" : "0");
    }

    Map<String, Object> goodsJson(Goods g, boolean score) {
        return m("id", g.id, "title", g.title, "subtitle", g.subtitle, "type", "normal", "image", abs(g.image),
                "images", g.images.stream().map(this::abs).collect(Collectors.toList()),
                "content", g.content, "content_images", g.images.stream().map(this::abs).collect(Collectors.toList()),
                "price", g.price, "original_price", g.price, "stock", g.stock, "sales", g.sales, "show_sales", g.sales,
                "is_sku", g.skus.size() > 1 ? 1 : 0, "sales_model", score ? 4 : 1, "dispatch_type", "express",
                "dispatch_type_arr", List.of("express"), "params", g.params,
                "sku_price", g.skus.stream().map(s -> {
                    Map<String, Object> m = m("id", s.id, "goods_id", g.id, "sn", "SKU" + s.id, "price", s.price,
                            "stock", s.stock, "sales", s.sales, "status", "up", "weight", 0, "weigh", 0);
                    if (score) {
                        m.put("score", s.score);
                        m.put("price_text", s.score + "积分");
                        m.put("item_goods_sku_price", scoreSku(g, s));
                    }
                    return m;
                }).collect(Collectors.toList()));
    }

    static Map<String, Object> scoreSku(Goods g, Sku s) {
        return m("id", s.id, "goods_id", g.id, "sku_price_id", s.id, "status", "up", "stock", s.stock,
                "price", s.price, "sales", s.sales, "score", s.score);
    }

    /** PlaceOrderBean / OrderCreateBean / OrderDetailBean. */
    Map<String, Object> orderJson(Order o) {
        String fee = money2(o.total_fee);
        Address a = o.address == null ? new Address() : o.address;
        return m("id", o.id, "order_sn", o.order_sn, "user_id", o.user_id, "type", "goods", "sales_model", o.sales_model,
                "model_id", parseInt(o.model_id), "status", "nopay".equals(o.status) ? 0 : "closed".equals(o.status) ? -1 : 1,
                "status_code", o.status, "status_name", STATUS.get(o.status), "status_desc", STATUS.get(o.status),
                "total_amount", fee, "total_fee", fee, "pay_fee", fee, "goods_amount", fee, "goods_original_amount", fee,
                "discount_fee", "0.00", "coupon_fee", "0.00", "dispatch_amount", "0.00", "score_fee", o.score_fee,
                "score_amount", o.score_fee, "pay_type", o.pay_type, "paytime", o.paytime == 0 ? null : o.paytime,
                "createtime", o.createtime, "remark", "", "activity_type", "", "coupons_id", 0,
                "consignee", a.consignee, "phone", a.phone, "province_name", a.province_name, "city_name", a.city_name,
                "area_name", a.area_name, "address", a.address, "province_id", 0, "city_id", 0, "area_id", 0,
                "ext_arr", m("expired_time", o.expired_time, "buy_type", "alone", "groupon_id", 0), "item", itemsJson(o));
    }

    List<Object> itemsJson(Order o) {
        return o.items.stream().map(i -> m("id", i.id, "order_id", o.id, "goods_id", i.goods_id, "goods_sku_price_id", i.sku_id,
                "goods_title", i.title, "goods_image", abs(i.image), "goods_num", i.num, "goods_price", i.price,
                "pay_price", money2(Double.parseDouble(i.price) * i.num), "sales_model", o.sales_model,
                "status_code", o.status, "status_name", STATUS.get(o.status), "status_desc", STATUS.get(o.status),
                "dispatch_type", o.sales_model == 2 ? "autosend" : "express", "express_name", o.express_name,
                "express_code", o.express_code, "express_no", o.express_no, "user_id", o.user_id, "createtime", o.createtime))
                .collect(Collectors.toList());
    }

    Map<String, Object> orderListJson(Order o) {
        Item first = o.items.get(0);
        String mess = o.sales_model == 3 ? seed.boxes.stream().filter(b -> b.id == o.box_id).findFirst().get().name
                : o.sales_model == 2 ? seed.vips.stream().filter(v -> v.id.equals(o.model_id)).findFirst().get().name : "";
        return m("id", o.id, "order_sn", o.order_sn, "createtime", o.createtime, "status_code", o.status,
                "status_name", STATUS.get(o.status), "sales_model", o.sales_model, "total_fee", money2(o.total_fee),
                "score_fee", o.score_fee, "goods_num", o.items.stream().mapToInt(i -> i.num).sum(), "model_mess", mess,
                "infos", m("name", first.title, "image", abs(first.image)),
                "express_info", m("express_url", o.express_no == null ? "" : base + "express/" + o.id));
    }

    Map<String, Object> noticeJson(Notice n) {
        return m("id", n.id, "title", n.title, "content", n.content, "createtime", n.createtime, "status_text", "已发布");
    }

    /** A tracking page for express/<order id> (the app opens express_url in a web view). */
    String expressPage(int orderId) {
        Order o = orders.stream().filter(x -> x.id == orderId).findFirst().orElse(null);
        if (o == null || o.express_no == null) return null;
        return "<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body><h3>" + o.express_name + " "
                + o.express_no + "</h3><p>" + date(o.express_time) + " 已揽收，发往 " + o.address.city_name + "</p></body></html>";
    }

    // ---- Small helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** One page of a list, by the request's page (from 1) and limit. */
    static Map<String, Object> page(Req r, List<Object> all, int defLimit) {
        int limit = Math.max(1, r.i("limit", defLimit)), page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit), to = Math.min(all.size(), from + limit);
        return m("total", all.size(), "per_page", limit, "current_page", page,
                "last_page", Math.max(1, (all.size() + limit - 1) / limit), "data", new ArrayList<>(all.subList(from, to)));
    }

    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    static boolean loose(String a, String b) {
        return b.isEmpty() || a.contains(b) || b.contains(a);
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int parseInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static String money2(double v) {
        return String.format("%.2f", v);
    }

    /** Points: whole numbers without decimals. */
    static String num(double v) {
        return Math.abs(v - Math.rint(v)) < 1e-9 ? "" + (long) Math.rint(v) : String.format("%.2f", v);
    }

    static String maskCard(String no) {
        return no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
