/*
 * Stand-in for the shop's backend server, which can't be had here: a small working replacement
 * that serves every path of app.net.ApiService (plus the raw api/common/upload) on loopback, with
 * the method and parameter style declared there (GET query, POST form, POST JSON), and answers
 * with the {"errno","errmsg","data"} envelope of BaseEntity (errno "0" = success, "1" = refused
 * with a Chinese errmsg). Paths that send a token header answer HTTP 401 to a missing or unknown
 * token. State lives in memory (Shop), seeded from /seed.json on the class path (stubs/server/data).
 *
 * Seed user: mobile 13800000000, login password 123456, pay password 123456, real-name verified,
 * one default address, one bank card (type "pay"), 1000.00 wallet balance, 500 points.
 * SMS codes are 6 random digits, printed on the console and readable with smsCode(mobile).
 * Signatures ("sign") are not checked. Images: any images/... path is a small generated PNG;
 * files/... (college videos, the update apk) are a few stand-in bytes; uploads/... serve the bytes
 * uploaded; express/<order id> is the tracking page of a shipped order; invite?code= the page a
 * user's invite_url (the QR code on the share screen) points at.
 *
 * Tests: ShopServer s = ShopServer.start(); point ApiUrls.baseUrl/backupUrl at s.url(); s.stop().
 * Alone: java -cp <classes>:stubs/server/data:<gson> server.ShopServer [port]   (default 8080)
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ShopServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Shop shop = new Shop();
    private final HttpServer http;
    private final ExecutorService pool;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        shop.base = url();
    }

    /** Binds 127.0.0.1 on a free port with a fresh state from the seed. */
    public static ShopServer start() {
        return start(0);
    }

    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/", the value for ApiUrls.baseUrl and backupUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for the mobile (used or not), or null. */
    public String smsCode(String mobile) {
        synchronized (shop) {
            Shop.Sms s = shop.sms.get(mobile);
            return s == null ? null : s.code;
        }
    }

    /** The user with this mobile (live state: money, score, is_real, addresses, cards...), or null. */
    public Shop.User user(String mobile) {
        synchronized (shop) {
            return shop.userByMobile(mobile);
        }
    }

    /** The order with this id (live state: status, draws_left, items...), or null. */
    public Shop.Order order(int id) {
        synchronized (shop) {
            return shop.orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
        }
    }

    /** A fresh login token for the user, as api/user/login would give; null if no such user. */
    public String tokenFor(String mobile) {
        synchronized (shop) {
            Shop.User u = shop.userByMobile(mobile);
            return u == null ? null : shop.newToken(u);
        }
    }

    /** Ships a paid order waiting for delivery (status nosend -> noget, with a tracking number). */
    public boolean ship(int orderId) {
        synchronized (shop) {
            return shop.ship(orderId);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[ShopServer] listening on " + s.url() + " (seed user 13800000000 / 123456)");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("images/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("uploads/")) {
                byte[] b;
                synchronized (shop) {
                    b = shop.uploads.get(path.substring("uploads/".length()));
                }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", b);
            } else if (path.startsWith("files/")) {
                String type = path.endsWith(".mp4") ? "video/mp4"
                        : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
                send(ex, 200, type, ("stand-in file " + path + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("express/")) {
                String page;
                synchronized (shop) {
                    page = shop.expressPage(Shop.parseInt(path.substring("express/".length())));
                }
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("invite")) {
                String code = String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^code=", "");
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>邀请</title></head><body>"
                        + "<h3>邀请码 " + code.replaceAll("[^A-Za-z0-9]", "") + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("kefu")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>客服</title></head><body>"
                        + "<h3>在线客服</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("api/common/upload")) {
                upload(ex);
            } else {
                api(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope("500", "服务器异常", null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Shop.Route rt = shop.routes.get(path);
        if (rt == null) {
            sendJson(ex, 404, envelope("404", "接口不存在", null));
            return;
        }
        if (!rt.method.equals(ex.getRequestMethod())) {
            sendJson(ex, 405, envelope("405", "请求方式错误", null));
            return;
        }
        Shop.Req r = new Shop.Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        boolean form = "form".equals(rt.style), json = "json".equals(rt.style);
        if ((form && !ctype.startsWith("application/x-www-form-urlencoded")) || (json && !ctype.startsWith("application/json"))) {
            sendJson(ex, 415, envelope("415", "请求格式错误", null));
            return;
        }
        if (form) parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        if (json) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        Map<String, Object> reply;
        synchronized (shop) {
            if (rt.auth != Shop.NONE) {
                r.user = shop.userByToken(r.token);
                boolean sent = r.token != null && !r.token.isEmpty();
                if (r.user == null && (rt.auth == Shop.TOKEN || sent)) {
                    sendJson(ex, 401, envelope("401", "请先登录", null));
                    return;
                }
            }
            try {
                Object out = rt.h.handle(r);
                reply = out instanceof Shop.Reply ? envelope("0", ((Shop.Reply) out).msg, ((Shop.Reply) out).data)
                        : envelope("0", "操作成功", out);
            } catch (Shop.Reject e) {
                System.out.println("[ShopServer] " + path + " refused: " + e.getMessage());
                reply = envelope("1", e.getMessage(), null);
            }
        }
        sendJson(ex, 200, reply);
    }

    /** api/common/upload: multipart "file" (+ category, t, sign); raw reply {code:1, data:{url}} as FileLoadBean reads. */
    private void upload(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, Shop.m("code", 0, "msg", "请求方式错误"));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("token");
        synchronized (shop) {
            if (shop.userByToken(token) == null) {
                sendJson(ex, 401, Shop.m("code", 0, "msg", "请先登录"));
                return;
            }
        }
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        Map<String, Object> parts = bm.find() ? multipart(ex.getRequestBody().readAllBytes(), bm.group(1)) : new HashMap<>();
        if (!(parts.get("file") instanceof byte[]) || ((byte[]) parts.get("file")).length == 0) {
            sendJson(ex, 200, Shop.m("code", 0, "msg", "请选择要上传的文件"));
            return;
        }
        String fileName = String.valueOf(parts.get("file.filename"));
        String name;
        synchronized (shop) {
            name = "u" + (++shop.seq) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
            shop.uploads.put(name, (byte[]) parts.get("file"));
        }
        sendJson(ex, 200, Shop.m("code", 1, "msg", "上传成功", "time", Shop.now(), "data", Shop.m("url", url() + "uploads/" + name)));
    }

    /** Form fields by name (text parts as String, file parts as byte[] plus "<name>.filename"). */
    static Map<String, Object> multipart(byte[] body, String boundary) {
        Map<String, Object> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the delimiter's CRLF
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, gap, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + gap.length, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null) {
                if (file != null) {
                    parts.put(name, content);
                    parts.put(name + ".filename", file);
                } else {
                    parts.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> envelope(String errno, String errmsg, Object data) {
        return Shop.m("errno", errno, "errmsg", errmsg, "data", data);
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** A 16x16 PNG of one colour taken from the path, so different images look different. */
    static byte[] png(String path) throws IOException {
        int rgb = path.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
