/*
 * Stand-in for the SDK's platform server (UConstants.BASE_URL1), which cannot be had. A small HTTP
 * server on this machine that keeps accounts, SMS codes, sub-accounts, coupons, gifts, tasks,
 * orders, messages and play time in memory and answers each "sdkapiv2/" path the SDK sends, in the
 * JSON its result classes read. Bodies sent by HttpDispatcher.sendPost are gzip + Base64 JSON and
 * are answered the same way; the other bodies are "k=v&" text and are answered with plain JSON.
 * The web pages the SDK opens are plain HTML. SMS codes are not sent anywhere: they are printed and
 * kept for lastCode. Start: new PlatformServer(0, startingCoins).start() and set the
 * "wancms.base_url" system property to baseUrl() before WancmsSDKManager.init.
 */
package platform;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrelor.sdk.util.Md5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Every request comes in on the one "/" context and goes through handle, which merges query and
 * body parameters into one flat string map, asks answer for a reply under this object's lock and
 * writes it back. All state lives in the public maps and the private catalogue lists, so holding
 * the lock for the whole of answer is what lets the plain HashMaps and ArrayLists be shared across
 * the server's request threads; lastCode and account take the same lock.
 */
public class PlatformServer {

    /**
     * One per username. coins is the platform-coin balance, charged the sum of real-money order
     * amounts marked paid, playSeconds the time added up by setTime, lastReport the millisecond
     * time of the last setTime call (0 before the first), cards maps a gift id to the code handed
     * out, achieved holds claimed task ids, and subs, coupons, messages and roles hold rows
     * already shaped as the JSON the replies carry.
     */
    public static class Account {
        public String username;
        public String password;
        public String phone = "";
        public String idCard = "";
        public int coins;
        public double charged;
        public long playSeconds;
        public long lastReport;
        public boolean disabled;
        public String lastLogout = "";
        public final List<Map<String, Object>> subs = new ArrayList<>();
        public final List<Map<String, Object>> coupons = new ArrayList<>();
        /**
         * Redeem codes are kept upper-cased and per account, so one code can be redeemed once by
         * each account.
         */
        public final Set<String> redeemed = new LinkedHashSet<>();
        public final Map<Integer, String> cards = new LinkedHashMap<>();
        public final Set<Integer> achieved = new LinkedHashSet<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        public final List<Map<String, Object>> roles = new ArrayList<>();
    }

    /**
     * Keyed by username only; a lookup by bound phone goes through find, which scans the values.
     */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /**
     * Phone to the latest code sent to it: a new sendCode replaces the old one, and a successful
     * code login, reset or (un)bind removes it, so each code works once.
     */
    public final Map<String, String> codes = new HashMap<>();
    /**
     * Order id as the client sent it, mapped to user, amount (a Double after any coupon), cid and
     * paid; a second order with the same id overwrites the first.
     */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Play seconds a day before login/setTime answers -2. */
    public long playLimitSeconds = 3 * 3600;
    /** When true, a login of an account without a real name asks for it (rz = 1). */
    public boolean realNameRequired;
    /** The app (the manifest's WANCMS_APPID) that service/getKefu knows; another gets code -1 and no data. */
    public String appId = "1";
    /** The announcement Sdkmsg/getmsg hands out, or null for none. */
    public Map<String, Object> announcement;

    /**
     * Balance given to every account that create makes, including those made by a first code
     * login.
     */
    private final int startingCoins;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    /**
     * Coupon ids are shared by all accounts and start at 1, so cid 0 can mean "no coupon" in
     * afterCoupon.
     */
    private int nextId = 1;

    // The game's catalogue: coupons, redeem codes, gifts, tasks, news, servers and GM items.
    private final List<Map<String, Object>> couponKinds = new ArrayList<>();
    /**
     * Code to a 1-based index into couponKinds; coupons reads couponKinds.get(kind - 1).
     */
    private final Map<String, Integer> redeemCodes = new HashMap<>();
    private final List<Map<String, Object>> gifts = new ArrayList<>();
    private final List<Map<String, Object>> tasks = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private final List<Map<String, Object>> servers = new ArrayList<>();

    public PlatformServer(int port, int startingCoins) throws IOException {
        this.startingCoins = startingCoins;
        // Bound to loopback only; port 0 lets the system pick a free port, which baseUrl reads
        // back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // The money fields are strings because held and afterCoupon read them back through
        // toMoney.
        couponKinds.add(map("cid", 1, "name", "新人抵扣券", "coupon_money", "5", "pay_money", "10"));
        couponKinds.add(map("cid", 2, "name", "满减抵扣券", "coupon_money", "20", "pay_money", "100"));
        redeemCodes.put("WELCOME5", 1);
        redeemCodes.put("BIG20", 2);
        gifts.add(map("id", 1, "name", "新手礼包", "excerpt", "金币x1000", "card_num", 100, "remain_num", 100));
        gifts.add(map("id", 2, "name", "至尊礼包", "excerpt", "钻石x100", "card_num", 1, "remain_num", 1));
        // A task with level above 0 is a level task and one with level 0 a charge task; taskList
        // and reached both split on this.
        tasks.add(map("tid", 1, "title", "角色达到10级", "level", 10, "charge", 0, "redpacket", "2"));
        tasks.add(map("tid", 2, "title", "角色达到50级", "level", 50, "charge", 0, "redpacket", "10"));
        tasks.add(map("tid", 3, "title", "累计充值6元", "level", 0, "charge", 6, "redpacket", "1"));
        // Twelve items with term_id 1 to 12; home shows the last one and news/lists pages them ten
        // at a time.
        for (int i = 1; i <= 12; i++) {
            news.add(map("term_id", i, "post_title", "攻略第" + i + "篇", "tag", i % 2 == 0 ? "攻略" : "公告",
                    "pic", "", "time", "2026-12-" + String.format("%02d", i)));
        }
        // Milliseconds in a day, a long so the multiplications below don't overflow int.
        long day = 24 * 3600 * 1000L;
        String[] names = {"S1 开天辟地", "S2 群雄逐鹿", "S3 龙争虎斗"};
        for (int i = 0; i < names.length; i++) {
            // Opening offsets are -1, +1 and +2 days from construction, so the first server is
            // already open and the other two open later; schedule compares against the clock at
            // each request, so a server moves from the upcoming list to the open list once its
            // time passes.
            long opens = System.currentTimeMillis() + (i == 0 ? -1 : i) * day;
            // day and hour are formatted in the JVM's default time zone; opens stays in the row as
            // a Long for schedule to compare and strip.
            servers.add(map("day", new java.text.SimpleDateFormat("MM-dd").format(opens),
                    "hour", new java.text.SimpleDateFormat("HH:mm").format(opens), "servername", names[i], "opens", opens));
        }
    }

    /**
     * Returns this so construction and start can be chained.
     */
    public PlatformServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to put in "wancms.base_url". */
    public String baseUrl() {
        // Uses the port actually bound, so this is right even when the constructor was given 0.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS code issued to a phone, as a user would read it from the message. */
    public synchronized String lastCode(String phone) {
        // Null when no code was sent to the phone or the last one has been used.
        return codes.get(phone);
    }

    public synchronized Account account(String username) {
        return accounts.get(username);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        // A gzip stream starts with the bytes 0x1f 0x8b; this one flag decides both how the body
        // is read and whether a JSON reply is packed back.
        boolean packed = body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b;
        Map<String, String> params = new HashMap<>();
        // Query parameters go in first, so a body field with the same name replaces them.
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        if (packed) {
            // Unpacking is gunzip, then MIME Base64 (which tolerates line breaks), then UTF-8
            // JSON; the reply below reverses it as Base64 then gzip.
            String json = new String(Base64.getMimeDecoder().decode(readAll(new GZIPInputStream(new ByteArrayInputStream(body)))), StandardCharsets.UTF_8);
            if (!json.isEmpty()) {
                // Gson reads JSON numbers in an Object map as Double, so text turns 5.0 back into
                // "5" before the handlers parse it.
                Map<String, Object> values = gson.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
                for (Map.Entry<String, Object> e : values.entrySet()) {
                    params.put(e.getKey(), text(e.getValue()));
                }
            }
        } else {
            // A plain body is read as form text, and an empty body adds nothing.
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        // Strips the leading slash and an optional "sdkapiv2/", so "/sdkapiv2/Login/doLogin" and
        // "/Login/doLogin" both reach the same case; answer lowercases what is left.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/(sdkapiv2/)?", "");
        Object reply;
        synchronized (this) {
            reply = answer(path, params);
        }
        byte[] out;
        // A null reply means answer knows no such path: 404 with no body (length -1).
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else if (reply instanceof String) {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            out = ((String) reply).getBytes(StandardCharsets.UTF_8);
        } else {
            // Escaping comes before packing, so the Base64 text carries only ASCII.
            String json = escape(gson.toJson(reply));
            out = json.getBytes(StandardCharsets.UTF_8);
            if (packed) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                    gz.write(Base64.getEncoder().encode(out));
                }
                out = zipped.toByteArray();
            }
        }
        // The length is that of the final bytes, packed or not.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Reads until read gives 0 or -1 and returns every byte seen.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Pairs without "=" or with an empty key are skipped, values (not keys) are trimmed and a
     * later pair overwrites an earlier one; for "a=1&b&=2" only a is kept. URLDecoder also turns
     * "+" into a space.
     */
    private static void parseForm(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
            }
        }
    }

    /** Non-ASCII characters go out as \\uXXXX, which NetUtil turns back into text. */
    private static String escape(String json) {
        StringBuilder sb = new StringBuilder();
        for (char c : json.toCharArray()) {
            if (c > 127) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String text(Object value) {
        // Whole Doubles lose the ".0" (2.0 gives "2", 2.5 stays "2.5"); null gives "", and
        // anything else, nested objects included, its toString.
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Keys sit at even positions and values after them; the LinkedHashMap keeps that order in the
     * JSON, and an odd number of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Parses as a double and truncates, so "3.9" gives 3; null or non-numeric text gives 0, which
     * is why a missing pagecode or cid reads as 0.
     */
    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * -1 on null or non-numeric text, which the callers' "price <= 0" and "amount < 0" checks
     * reject.
     */
    private static double toMoney(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Whole amounts print without decimals (10.0 gives "10"), others with two (9.5 gives "9.50").
     */
    private static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    private static long now() {
        // Seconds since the epoch, the unit of every addtime, logintime and e field.
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- paths

    private Object answer(String path, Map<String, String> p) {
        // Lowercasing makes the match case-blind; each case picks its parameters by the field
        // names the client sends.
        switch (path.toLowerCase()) {
            case "login/dologin": return login(p.get("z"), p.get("b"), p);
            case "login/dologin_yzm": return codeLogin(p.get("z"), p.get("b"), p);
            case "login/register": return register(p.get("z"), p.get("b"));
            // Only proposes an unused name; no account is created until a later register or login.
            case "login/oneregister": return result(1, freeUsername(), "", "");
            case "login/yzm": return sendCode(p.get("b"), toInt(p.get("c")));
            // Sent with type 6, so the already-bound check in sendCode is skipped, and the z/b
            // reply is reshaped into the a/b form.
            case "sdkhome/yzm": Map<String, Object> sent = sendCode(p.get("sj"), 6);
                return base((Integer) sent.get("z"), (String) sent.get("b"));
            case "sdkhome/forgetpassword": return resetPassword(p.get("phone"), p.get("yzm"), p.get("password"));
            case "sdkdetail/phonebinding": return bindPhone(p.get("username"), p.get("phone"), p.get("yzm"));
            // A null phone tells bindPhone to unbind, checking the code against the phone
            // currently bound.
            case "sdkdetail/jiebinding": return bindPhone(p.get("username"), null, p.get("yzm"));
            case "login/idcheck": return idCheck(p.get("i"), p.get("r"), p.get("id"));
            case "login/xiaohao": return subList(p.get("z"), 1, "");
            case "login/addxiaohao": return addSub(p.get("z"), p.get("x"));
            case "login/settime": return setTime(p.get("n"));
            case "userreal/setrole": return setRole(p);
            // The z parameter must equal the appId field; the two logo addresses point at this
            // server.
            case "service/getkefu": return !appId.equals(p.get("z")) ? map("code", -1, "msg", "应用不存在") : map("code", 1, "msg", "",
                    "data", map("f", baseUrl() + "static/login_logo.png", "g", baseUrl() + "static/window_logo.png"));
            case "sdkmsg/getmsg": return announcement == null ? map("code", 1, "msg", "", "data", map("status", 0))
                    : map("code", 1, "msg", "", "data", announcement);
            case "home/index": return home(p.get("username"));
            // A num of 0, negative or missing falls back to ten items a page.
            case "news/lists": return page(news, toInt(p.get("pagecode")), toInt(p.get("num")) > 0 ? toInt(p.get("num")) : 10, "lists", true);
            case "mynews/listnews": return messages(p.get("username"), toInt(p.get("pagecode")));
            case "server/lists": return schedule(toInt(p.get("is_display")), toInt(p.get("pagecode")));
            case "card/lists": return giftList(p.get("username"), toInt(p.get("pagecode")));
            case "card/receive": return receiveCard(p.get("username"), toInt(p.get("cardid")));
            case "sdkhome/mycoupon": return myCoupons(p.get("username"), toInt(p.get("pagecode")));
            case "pay/getcoupons": return coupons(p.get("z"), p.get("mm"));
            case "pay/pre_pay": return prePay(p.get("c"), p.get("p"), toInt(p.get("cid")));
            case "pay/getpayway": return payWays(p.get("zz"), p.get("money"), true);
            // Coin purchases list no coin way and have no price yet, so "0" is passed and
            // withCoins is false to skip the price check.
            case "ptbpay/getpayway": return payWays(p.get("zz"), "0", false);
            case "unipay/pay": return pay(p);
            case "ptbpay/pay": return chargeCoins(p);
            case "pay/getsuccess": return paid(p.get("z"));
            case "taskredpacket/gamelevel": return taskList(p.get("username"), true);
            case "taskredpacket/gamecharge": return taskList(p.get("username"), false);
            case "taskredpacket/achieve": return achieve(p.get("username"), toInt(p.get("tid")));
            case "user/userdisable": return disable(p.get("z"), p.get("b"));
            case "index/adddllog": return deviceLog(p);
            case "gm/items": return gmItems(p.get("username"));
            case "agreement/xieyi": return html("用户协议", "使用本平台即表示同意本协议。");
            case "agreement/yinsi": return html("隐私政策", "本平台只收集登录和支付所需的信息。");
            case "agreement/rule": return html("服务条款", "账号注销后不可恢复。");
            case "servicesdk/index": return html("客服", "客服账号：" + p.get("username"));
            case "appview/user/sdkuser": return userPage(p.get("username"));
            case "pay/page": return payPage(p.get("order"));
            case "news/detail": return html("攻略", "攻略正文 " + p.get("id"));
            default: return null;
        }
    }

    /**
     * Reply shape with fields z/b/c/d; base below gives the shorter a/b shape.
     */
    private static Map<String, Object> result(int z, String b, String c, String d) {
        return map("z", z, "b", b, "c", c, "d", d);
    }

    private static Map<String, Object> base(int a, String b) {
        return map("a", a, "b", b);
    }

    /**
     * Title and body go into the markup as given; the link calls window.android.closeWindow, an
     * object the page's host has to provide.
     */
    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p><a href=\"javascript:window.android.closeWindow()\">关闭</a></body></html>";
    }

    /**
     * Tries the name as a username first, then as a bound phone, taking the first account whose
     * non-empty phone equals it; so a username that equals another account's phone wins.
     */
    private Account find(String name) {
        if (name == null) {
            return null;
        }
        Account a = accounts.get(name);
        if (a != null) {
            return a;
        }
        for (Account other : accounts.values()) {
            if (!other.phone.isEmpty() && other.phone.equals(name)) {
                return other;
            }
        }
        return null;
    }

    /**
     * Public so a caller can set up accounts directly; an existing account of the same name is
     * replaced without a check. Each new account starts with a welcome message.
     */
    public Account create(String username, String password) {
        Account a = new Account();
        a.username = username;
        a.password = password;
        a.coins = startingCoins;
        accounts.put(username, a);
        a.messages.add(map("title", "欢迎", "content", "欢迎注册，账号 " + username, "addtime", String.valueOf(now()), "url", ""));
        return a;
    }

    /**
     * "wan" plus six digits from 100000 to 999999, drawn again until no account has it.
     */
    private String freeUsername() {
        String name;
        do {
            name = "wan" + (100000 + random.nextInt(900000));
        } while (accounts.containsKey(name));
        return name;
    }

    private Map<String, Object> loginReply(Account a, boolean isNew) {
        // One time value feeds both e and the MD5 in d, so d can be recomputed from b and e; token
        // mixes in a random int and differs at each login.
        String time = String.valueOf(now());
        boolean named = !a.idCard.isEmpty();
        // nrz is "1" once idCard is set, rz follows realNameRequired, and isnew is a number while
        // the other flags are strings.
        return map("z", 1, "x", "登录成功", "b", a.username, "c", a.password,
                "d", Md5Util.md5("username=" + a.username + "&logintime=" + time), "e", time, "sid", "1",
                "nrz", named ? "1" : "0", "rz", realNameRequired ? "1" : "0", "frz", "0",
                "token", Md5Util.md5(a.username + time + random.nextInt()), "isnew", isNew ? 1 : 0, "qdurl", "");
    }

    /**
     * lastLogout is taken from u only when t names this same account.
     */
    private void noteLogout(Account a, Map<String, String> p) {
        if (p.get("t") != null && a.username.equals(p.get("t"))) {
            a.lastLogout = p.get("u");
        }
    }

    /**
     * Checks in order: unknown name (username or bound phone), disabled, wrong password; only then
     * is the logout noted and a reply built.
     */
    private Map<String, Object> login(String name, String password, Map<String, String> p) {
        Account a = find(name);
        if (a == null) {
            return map("z", -1, "x", "账号不存在");
        } else if (a.disabled) {
            return map("z", -1, "x", "账号已注销");
        } else if (!a.password.equals(password)) {
            return map("z", -1, "x", "密码错误");
        }
        noteLogout(a, p);
        return loginReply(a, false);
    }

    /**
     * The code is removed before the account lookup, so a disabled account also uses its code up.
     * An unknown phone gets a new account named by the phone with a random eight-digit password.
     */
    private Map<String, Object> codeLogin(String phone, String code, Map<String, String> p) {
        if (code == null || !code.equals(codes.get(phone))) {
            return map("z", -1, "x", "验证码错误");
        }
        codes.remove(phone);
        Account a = find(phone);
        boolean isNew = a == null;
        if (isNew) {
            a = create(phone, String.valueOf(10000000 + random.nextInt(90000000)));
            a.phone = phone;
        } else if (a.disabled) {
            return map("z", -1, "x", "账号已注销");
        }
        noteLogout(a, p);
        return loginReply(a, isNew);
    }

    /**
     * Usernames are 4 to 20 letters, digits or underscores and passwords at least six chars; find
     * also matches bound phones, so a name equal to one is refused.
     */
    private Map<String, Object> register(String username, String password) {
        if (username == null || !username.matches("[A-Za-z0-9_]{4,20}")) {
            return result(-1, "", "", "账号为4-20位字母或数字");
        } else if (password == null || password.length() < 6) {
            return result(-1, "", "", "密码至少6位");
        } else if (find(username) != null) {
            return result(-1, "", "", "账号已存在");
        }
        create(username, password);
        return result(1, username, "", "注册成功");
    }

    /**
     * The phone must be eleven digits starting with 1. Type 1 refuses a number that find already
     * knows; other types skip that check. Each code is six digits, replaces any earlier one and is
     * printed rather than sent.
     */
    private Map<String, Object> sendCode(String phone, int type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return result(-1, "手机号格式不正确", "", "手机号格式不正确");
        }
        if (type == 1 && find(phone) != null) {
            return result(-1, "该手机号已绑定其他账号", "", "该手机号已绑定其他账号");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        System.out.println("[platform] SMS to " + phone + ": " + code);
        return result(1, "验证码已发送", "", "验证码已发送");
    }

    /**
     * find must give an account whose bound phone is exactly this number; an account that only has
     * the number as username fails, even if another account has it bound.
     */
    private Map<String, Object> resetPassword(String phone, String code, String password) {
        Account a = find(phone);
        if (a == null || !phone.equals(a.phone)) {
            return base(-1, "该手机号未绑定账号");
        } else if (code == null || !code.equals(codes.get(phone))) {
            return base(-1, "验证码错误");
        } else if (password == null || password.length() < 6) {
            return base(-1, "密码至少6位");
        }
        codes.remove(phone);
        a.password = password;
        return base(1, "密码修改成功");
    }

    /**
     * Binding checks the code sent to the new phone; unbinding (phone null) checks the code sent
     * to the bound phone, so an account with no phone gets the code error.
     */
    private Map<String, Object> bindPhone(String username, String phone, String code) {
        Account a = accounts.get(username);
        if (a == null) {
            return base(-1, "账号不存在");
        }
        String target = phone == null ? a.phone : phone;
        if (target.isEmpty() || code == null || !code.equals(codes.get(target))) {
            return base(-1, "验证码错误");
        }
        codes.remove(target);
        a.phone = phone == null ? "" : phone;
        return base(1, phone == null ? "解绑成功" : "绑定成功");
    }

    /**
     * The name must be 2 to 15 CJK characters or middle dots and the ID 17 digits plus a digit or
     * X; only the ID is stored, upper-cased, and that alone flips nrz and id_card.
     */
    private Map<String, Object> idCheck(String username, String name, String idCard) {
        Account a = accounts.get(username);
        if (a == null) {
            return result(-1, "账号不存在", "", "");
        } else if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            return result(-1, "请输入正确的姓名", "", "");
        } else if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return result(-1, "身份证号码格式不正确", "", "");
        }
        a.idCard = idCard.toUpperCase();
        return result(1, "实名认证成功", "", "");
    }

    /**
     * The first call gives the account its first sub-account. Each call writes a fresh login_time
     * and sign into the stored rows, so the rows addSub returns on failure carry the values of the
     * last listing.
     */
    private Map<String, Object> subList(String username, int code, String msg) {
        Account a = accounts.get(username);
        if (a == null) {
            return map("code", -1, "msg", "账号不存在", "data", new ArrayList<>());
        }
        if (a.subs.isEmpty()) {
            newSub(a, "小号1");
        }
        String time = String.valueOf(now());
        for (Map<String, Object> sub : a.subs) {
            sub.put("login_time", time);
            sub.put("sign", Md5Util.md5("username=" + sub.get("username") + "&logintime=" + time));
        }
        return map("code", code, "msg", msg, "data", a.subs);
    }

    /**
     * Sub-account usernames are the main name plus "_" and a running number: "alice_1", "alice_2"
     * and so on.
     */
    private void newSub(Account a, String nickname) {
        a.subs.add(map("username", a.username + "_" + (a.subs.size() + 1), "nickname", nickname, "login_time", "", "sign", ""));
    }

    /**
     * Refuses a blank name and caps an account at ten sub-accounts; a success answers with the
     * full refreshed list.
     */
    private Map<String, Object> addSub(String username, String nickname) {
        Account a = accounts.get(username);
        if (a == null) {
            return map("code", -1, "msg", "账号不存在", "data", new ArrayList<>());
        } else if (nickname == null || nickname.trim().isEmpty()) {
            return map("code", -1, "msg", "请输入小号名称", "data", a.subs);
        } else if (a.subs.size() >= 10) {
            return map("code", -1, "msg", "最多创建10个小号", "data", a.subs);
        }
        newSub(a, nickname.trim());
        return subList(username, 1, "添加成功");
    }

    /**
     * Each report adds the time since the previous one, capped at 120 s, and the first report only
     * starts the clock. Reports at 0 s, 30 s and 10 min add 30 then 120. Nothing in this class
     * resets playSeconds, and the limit is checked after the time is added.
     */
    private Map<String, Object> setTime(String username) {
        Account a = accounts.get(username);
        if (a == null) {
            return result(-1, "账号不存在", "", "");
        }
        long t = System.currentTimeMillis();
        if (a.lastReport > 0) {
            // Integer division truncates, so a gap of 1999 ms adds one second.
            a.playSeconds += Math.min(t - a.lastReport, 120000) / 1000;
        }
        a.lastReport = t;
        if (a.playSeconds >= playLimitSeconds) {
            return result(-2, "今日游戏时间已用完", "", "");
        }
        return result(1, "", "", "");
    }

    /**
     * Roles are keyed by id and serverId: a second report for the same pair replaces the first;
     * level goes through toInt, the other fields stay strings.
     */
    private Map<String, Object> setRole(Map<String, String> p) {
        Account a = accounts.get(p.get("z"));
        if (a == null) {
            return result(-1, "账号不存在", "", "");
        }
        Map<String, Object> role = map("sub", p.get("xh"), "id", p.get("c"), "name", p.get("d"),
                "level", toInt(p.get("e")), "serverId", p.get("f"), "serverName", p.get("x"),
                "power", p.get("rolepower"), "sign", p.get("sign"), "ext", p.get("h"));
        a.roles.removeIf(r -> String.valueOf(r.get("id")).equals(p.get("c")) && String.valueOf(r.get("serverId")).equals(p.get("f")));
        a.roles.add(role);
        return result(1, "上报成功", "", "");
    }

    /**
     * The news item shown is the last in the list; the a flag is the string "1" or "0" here, and
     * id_card and mobile are "1" once set.
     */
    private Map<String, Object> home(String username) {
        Account a = accounts.get(username);
        if (a == null) {
            return map("a", "0", "b", "账号不存在");
        }
        Map<String, Object> latest = news.get(news.size() - 1);
        return map("a", "1", "b", "", "c", map(
                "post", map("t_title", latest.get("post_title"), "t_desc", latest.get("post_title"), "url", newsUrl(latest)),
                "uinfo", map("nicename", a.username, "money", String.valueOf(a.coins), "avatar", "",
                        "id_card", a.idCard.isEmpty() ? "0" : "1", "qunurl", "", "mobile", a.phone.isEmpty() ? "0" : "1"),
                "ginfo", map("gid", 1, "community", 0, "flshow", 1, "fanli", "充值返利10%", "gamename", "示例游戏", "qun", "", "redpacket", 1),
                "tinfo", map("t_title", "", "t_desc", "", "t_button", "")));
    }

    private String newsUrl(Map<String, Object> item) {
        return baseUrl() + "sdkapiv2/News/detail?id=" + item.get("term_id");
    }

    /**
     * A pageCode below 1 counts as page 1. Items are copied so the url added for news never
     * reaches the stored list. With 12 items and size 10, total_page is 2, page 2 holds the last
     * two and page 3 an empty list.
     */
    private Map<String, Object> page(List<Map<String, Object>> all, int pageCode, int size, String key, boolean isNews) {
        int pageNo = Math.max(pageCode, 1);
        List<Map<String, Object>> part = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) {
            Map<String, Object> item = new LinkedHashMap<>(all.get(i));
            if (isNews) {
                item.put("url", newsUrl(item));
            }
            part.add(item);
        }
        // Ceiling division, kept at least 1 so an empty list still reports one page.
        return map("total_page", Math.max(1, (all.size() + size - 1) / size), "now_page", pageNo, key, part);
    }

    /** Ten messages a page; past the last page a is 0. */
    private Map<String, Object> messages(String username, int pageCode) {
        // Page 0 or 1 of an empty list still answers a = 1.
        Account a = accounts.get(username);
        if (a == null) {
            return map("a", -1, "b", "账号不存在", "c", new ArrayList<>());
        }
        Map<String, Object> reply = page(a.messages, pageCode, 10, "c", false);
        if (pageCode > 1 && ((List<?>) reply.get("c")).isEmpty()) {
            return map("a", 0, "b", "没有更多消息了", "c", new ArrayList<>());
        }
        reply.put("a", 1);
        reply.put("b", "");
        return reply;
    }

    /** is_display 1 lists the servers still to open, 0 those already open. */
    private Map<String, Object> schedule(int upcoming, int pageCode) {
        // Any is_display other than 1 lists the servers already open; the opens time is removed
        // from each copied row.
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> s : servers) {
            if (((Long) s.get("opens") > System.currentTimeMillis()) == (upcoming == 1)) {
                Map<String, Object> row = new LinkedHashMap<>(s);
                row.remove("opens");
                shown.add(row);
            }
        }
        return page(shown, pageCode, 10, "lists", false);
    }

    /**
     * An unknown or missing user still gets the list, with every getstatus 0; ID repeats id, and
     * percentage is the integer share left, so 99 left of 100 gives "99".
     */
    private Map<String, Object> giftList(String username, int pageCode) {
        Account a = accounts.get(username);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : gifts) {
            int id = (Integer) g.get("id");
            int total = (Integer) g.get("card_num");
            int remain = (Integer) g.get("remain_num");
            String code = a == null ? null : a.cards.get(id);
            list.add(map("id", id, "ID", id, "name", g.get("name"), "excerpt", g.get("excerpt"), "instructions", g.get("excerpt"),
                    "card_num", total, "remain_num", remain, "part_num", total - remain,
                    "percentage", String.valueOf(remain * 100 / total), "getstatus", code == null ? 0 : 1, "code", code == null ? "" : code));
        }
        return page(list, pageCode, 10, "lists", false);
    }

    /**
     * Checks in order: unknown user or gift, already taken (answering the code again), none left.
     * Stock is shared by all accounts, so the one-of gift goes to the first account that asks.
     */
    private Map<String, Object> receiveCard(String username, int cardId) {
        Account a = accounts.get(username);
        Map<String, Object> gift = null;
        for (Map<String, Object> g : gifts) {
            if (((Integer) g.get("id")) == cardId) {
                gift = g;
            }
        }
        if (a == null || gift == null) {
            return map("a", 0, "b", "礼包不存在", "c", "");
        } else if (a.cards.containsKey(cardId)) {
            return map("a", 0, "b", "已领取过该礼包", "c", a.cards.get(cardId));
        } else if ((Integer) gift.get("remain_num") <= 0) {
            return map("a", 0, "b", "礼包已领完", "c", "");
        }
        // The code is the first ten hex digits of an MD5 over username, gift id and a random int,
        // upper-cased, and is also put in the account's messages.
        String code = Md5Util.md5(username + cardId + random.nextInt()).substring(0, 10).toUpperCase();
        gift.put("remain_num", (Integer) gift.get("remain_num") - 1);
        a.cards.put(cardId, code);
        a.messages.add(map("title", "礼包领取", "content", gift.get("name") + "：" + code, "addtime", String.valueOf(now()), "url", ""));
        return map("a", 1, "b", "领取成功", "c", code);
    }

    /**
     * A negative price lists every coupon with av 1 for the unused ones; otherwise av also needs
     * price at or above pay_money. For price 50 the 5-off coupon (minimum 10) is usable and the
     * 20-off one (minimum 100) is not. The used flag is stripped from the copies.
     */
    private List<Map<String, Object>> held(Account a, double price) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : a.coupons) {
            Map<String, Object> row = new LinkedHashMap<>(c);
            boolean usable = !Boolean.TRUE.equals(c.get("used")) && (price < 0 || price >= toMoney((String) c.get("pay_money")));
            row.remove("used");
            row.put("av", usable ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    private Map<String, Object> myCoupons(String username, int pageCode) {
        Account a = accounts.get(username);
        return page(a == null ? new ArrayList<>() : held(a, -1), pageCode, 10, "lists", false);
    }

    /** "mm" is either an order amount, for the coupons that fit it, or a redeem code. */
    private Map<String, Object> coupons(String username, String mm) {
        // An amount is digits with an optional decimal part; anything else is taken as a redeem
        // code, matched upper-cased.
        Account a = accounts.get(username);
        if (a == null) {
            return map("code", -1, "msg", "账号不存在");
        } else if (mm != null && mm.matches("\\d+(\\.\\d+)?")) {
            return map("code", 1, "msg", "", "data", held(a, toMoney(mm)));
        }
        Integer kind = mm == null ? null : redeemCodes.get(mm.toUpperCase());
        if (kind == null) {
            return map("code", -1, "msg", "兑换码无效");
        } else if (a.redeemed.contains(mm.toUpperCase())) {
            return map("code", -1, "msg", "兑换码已使用");
        }
        a.redeemed.add(mm.toUpperCase());
        // The coupon is a copy of its kind with a fresh id and fixed game and expiry fields, so
        // marking it used never touches couponKinds.
        Map<String, Object> coupon = new LinkedHashMap<>(couponKinds.get(kind - 1));
        coupon.put("id", nextId++);
        coupon.put("gid", 1);
        coupon.put("gamename", "示例游戏");
        coupon.put("time", "2027-12-31");
        a.coupons.add(coupon);
        a.messages.add(map("title", "兑换成功", "content", coupon.get("name"), "addtime", String.valueOf(now()), "url", ""));
        return map("code", 1, "msg", "兑换成功", "data", held(a, -1));
    }

    /**
     * Null when the account holds no coupon with that id.
     */
    private Map<String, Object> coupon(Account a, int id) {
        for (Map<String, Object> c : a.coupons) {
            if (((Integer) c.get("id")) == id) {
                return c;
            }
        }
        return null;
    }

    /** The amount left after a coupon the user holds, or -1 when the coupon can't be used. */
    private double afterCoupon(Account a, double price, int cid) {
        // cid 0 passes the price through unchanged, including the -1 toMoney gives for a bad
        // price, which callers then reject.
        if (cid == 0) {
            return price;
        }
        Map<String, Object> c = coupon(a, cid);
        if (c == null || Boolean.TRUE.equals(c.get("used")) || price < toMoney((String) c.get("pay_money"))) {
            return -1;
        }
        // Floored at 0. Price 12 with the 5-off coupon (minimum 10) gives 7; price 8 with it fails
        // the minimum above and gives -1.
        return Math.max(0, price - toMoney((String) c.get("coupon_money")));
    }

    private Map<String, Object> prePay(String username, String price, int cid) {
        Account a = accounts.get(username);
        double amount = a == null ? -1 : afterCoupon(a, toMoney(price), cid);
        if (amount < 0) {
            return map("code", -1, "msg", "抵扣券不可用");
        }
        // amount and amount_str are strings with the same number, the second with a yuan sign.
        return map("code", 1, "msg", "", "data", map("amount", money(amount), "amount_str", "¥" + money(amount)));
    }

    private Map<String, Object> payWays(String username, String price, boolean withCoins) {
        Account a = accounts.get(username);
        // A missing or non-positive price on the game-purchase path answers with the same code "1"
        // and the message in msg.
        if (withCoins && toMoney(price) <= 0) {
            return map("code", "1", "msg", "订单金额有误");
        }
        String amount = money(Math.max(0, toMoney(price)));
        List<Map<String, Object>> ways = new ArrayList<>();
        if (withCoins) {
            // The coin way shows the account's coin balance; an unknown user shows "0".
            ways.add(way("ptb", "平台币", amount, a == null ? "0" : String.valueOf(a.coins)));
        }
        ways.add(way("alipay", "支付宝", amount, ""));
        ways.add(way("wxpay", "微信支付", amount, ""));
        Map<String, Object> scan = way("wxscan", "微信扫码", amount, "");
        scan.put("qrcode", 1);
        ways.add(scan);
        return map("code", "1", "msg", "1元=10平台币", "discount", "", "djq", "", "flb", "", "ttb", "", "data", ways);
    }

    private static Map<String, Object> way(String type, String name, String amount, String balance) {
        return map("paytype", type, "name", name, "amount", amount, "amount_str", "¥" + amount, "money_str", "¥" + amount,
                "icon", "", "discount", "无折扣", "qrcode", 0, "yue", balance, "selected", false);
    }

    /**
     * The order is stored before the pay type is looked at, so an order refused later (too few
     * coins, unknown type) still sits unpaid under its id.
     */
    private Map<String, Object> pay(Map<String, String> p) {
        Account a = accounts.get(p.get("f"));
        String orderId = p.get("xx");
        double price = toMoney(p.get("p"));
        if (a == null) {
            return map("code", -1, "msg", "请先登录", "data", "");
        } else if (orderId == null || orderId.isEmpty() || price <= 0) {
            return map("code", -1, "msg", "订单信息错误", "data", "");
        }
        int cid = toInt(p.get("cid"));
        double amount = afterCoupon(a, price, cid);
        if (amount < 0) {
            return map("code", -1, "msg", "抵扣券不可用", "data", "");
        }
        Map<String, Object> order = map("user", a.username, "amount", amount, "cid", cid, "paid", false);
        orders.put(orderId, order);
        String type = p.get("z");
        if ("ptb".equals(type)) {
            // Ten coins to the yuan, rounded up: 7 yuan costs 70 coins and 0.55 yuan 6.
            int cost = (int) Math.ceil(amount * 10);
            if (a.coins < cost) {
                return map("code", -1, "msg", "平台币余额不足", "data", "");
            }
            a.coins -= cost;
            markPaid(a, order);
            return map("code", 1, "msg", "支付成功", "data", "");
        } else if ("alipay".equals(type)) {
            return map("code", 1, "msg", "", "data", "alipay_sdk=wancms&out_trade_no=" + orderId + "&total_amount=" + money(amount));
        } else if ("wxpay".equals(type) || "wxscan".equals(type)) {
            return map("code", 1, "msg", "", "data", payLink(orderId, p.get("qrcode")));
        }
        return map("code", -1, "msg", "不支持的支付方式", "data", "");
    }

    /**
     * charged grows by the amount after the coupon, and that coupon is flagged used only now, once
     * the order is paid.
     */
    private void markPaid(Account a, Map<String, Object> order) {
        order.put("paid", true);
        a.charged += (Double) order.get("amount");
        Map<String, Object> c = coupon(a, (Integer) order.get("cid"));
        if (c != null) {
            c.put("used", true);
        }
        a.messages.add(map("title", "支付成功", "content", "支付 ¥" + money((Double) order.get("amount")), "addtime", String.valueOf(now()), "url", ""));
    }

    /**
     * Stores the coin purchase as an unpaid order with no coupon; the reply carries the pay data
     * in c.
     */
    private Map<String, Object> chargeCoins(Map<String, String> p) {
        Account a = accounts.get(p.get("c"));
        double amount = toMoney(p.get("b"));
        if (a == null) {
            return result(-1, "请先登录", "", "");
        } else if (amount <= 0) {
            return result(-1, "请输入正确的充值金额", "", "");
        }
        String orderId = p.get("x");
        orders.put(orderId, map("user", a.username, "amount", amount, "cid", 0, "paid", false));
        if ("alipay".equals(p.get("z"))) {
            return result(1, "", "alipay_sdk=wancms&out_trade_no=" + orderId + "&total_amount=" + money(amount), "");
        } else if ("wxpay".equals(p.get("z")) || "wxscan".equals(p.get("z"))) {
            return result(1, "", payLink(orderId, p.get("qrcode")), "");
        }
        return result(-1, "不支持的支付方式", "", "");
    }

    /** The pay page's address, or for a scan way (qrcode 1) a PNG QR code of it as a data URL. */
    private String payLink(String orderId, String qrcode) {
        // With qrcode other than "1" the plain page address is returned.
        String url = baseUrl() + "sdkapiv2/pay/page?order=" + orderId;
        if (!"1".equals(qrcode)) {
            return url;
        }
        try {
            // The matrix is 200 by 200 and copied pixel by pixel, set bits black and the rest
            // white, then written as PNG and Base64; any failure is rethrown unchecked.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * z is -1 for an unknown order, 0 while unpaid and 1 once paid, with the message in c.
     */
    private Map<String, Object> paid(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null) {
            return result(-1, "", "订单不存在", "");
        }
        return Boolean.TRUE.equals(order.get("paid")) ? result(1, "", "支付成功", "") : result(0, "", "订单未支付", "");
    }

    private String payPage(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null) {
            return html("支付", "订单不存在");
        }
        return html("微信支付", "订单 " + orderId + " 金额 ¥" + money((Double) order.get("amount"))
                + "：本机没有微信支付，订单保持未支付。");
    }

    private String userPage(String username) {
        Account a = accounts.get(username);
        return html("个人中心", a == null ? "账号不存在" : "账号：" + a.username + " 平台币：" + a.coins);
    }

    /**
     * Highest level over all reported roles, 0 when none were reported.
     */
    private int roleLevel(Account a) {
        int level = 0;
        for (Map<String, Object> r : a.roles) {
            level = Math.max(level, (Integer) r.get("level"));
        }
        return level;
    }

    /**
     * byLevel picks the level tasks, otherwise the charge tasks; finished is "2" once claimed, "1"
     * when reached but not claimed, else "0".
     */
    private Map<String, Object> taskList(String username, boolean byLevel) {
        Account a = accounts.get(username);
        if (a == null) {
            return map("a", -1, "b", "账号不存在", "c", new ArrayList<>());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : tasks) {
            int level = (Integer) t.get("level");
            if (byLevel != (level > 0)) {
                continue;
            }
            int tid = (Integer) t.get("tid");
            String finished = a.achieved.contains(tid) ? "2" : reached(a, t) ? "1" : "0";
            list.add(map("id", tid, "tid", tid, "title", t.get("title"), "redpacket", t.get("redpacket"),
                    "task_condition", byLevel ? "等级" + level : "充值" + t.get("charge") + "元", "finished", finished));
        }
        return map("a", 1, "b", "", "c", list, "d", "");
    }

    /**
     * Level tasks compare the highest role level; charge tasks compare charged, so a charged total
     * of 7 reaches the 6-yuan task.
     */
    private boolean reached(Account a, Map<String, Object> task) {
        int level = (Integer) task.get("level");
        return level > 0 ? roleLevel(a) >= level : a.charged >= (Integer) task.get("charge");
    }

    /**
     * An unknown user falls through every task and gets the no-such-task reply. A claim only adds
     * the tid to achieved; no balance changes here.
     */
    private Map<String, Object> achieve(String username, int tid) {
        Account a = accounts.get(username);
        for (Map<String, Object> t : tasks) {
            if (a != null && ((Integer) t.get("tid")) == tid) {
                if (a.achieved.contains(tid)) {
                    return map("a", 0, "b", "奖励已领取", "c", "");
                } else if (!reached(a, t)) {
                    return map("a", 0, "b", "任务未完成", "c", "");
                }
                a.achieved.add(tid);
                return map("a", 1, "b", "领取成功，获得" + t.get("redpacket") + "红包", "c", "");
            }
        }
        return map("a", 0, "b", "任务不存在", "c", "");
    }

    /**
     * Status "1" disables and any other value re-enables; login and codeLogin refuse disabled
     * accounts.
     */
    private Map<String, Object> disable(String username, String status) {
        Account a = accounts.get(username);
        if (a == null) {
            return base(-1, "账号不存在");
        }
        a.disabled = "1".equals(status);
        return base(1, a.disabled ? "账号已注销" : "账号已恢复");
    }

    /**
     * Only checks that the account exists; nothing from the log is kept.
     */
    private Map<String, Object> deviceLog(Map<String, String> p) {
        if (accounts.get(p.get("username")) == null) {
            return base(-1, "账号不存在");
        }
        return base(1, "");
    }

    /**
     * The counts follow the highest role level: at level 12 the first item shows 220 and the third
     * 12; Gson writes the array as a JSON array.
     */
    private Map<String, Object> gmItems(String username) {
        Account a = accounts.get(username);
        if (a == null) {
            return map("a", 0, "b", "账号不存在");
        }
        int level = roleLevel(a);
        return map("a", 1, "b", "", "c", map("items", new Object[]{
                map("name", "元宝", "number", 100 + level * 10), map("name", "体力药水", "number", 5), map("name", "经验卡", "number", level)}));
    }
}
