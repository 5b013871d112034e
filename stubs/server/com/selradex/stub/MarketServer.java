/*
 * Stand-in for the marketplace's API hosts (api.shop.example, api.marketplace.example, api.market.example,
 * api.tradehub.example, api.trade-portal.example and the image hosts), which can't be had here. It serves plain HTTP
 * on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (stubs/hosts maps the names here), keeps its state in memory, seeded
 * from seed.json beside this file, and answers every request from that state. Steam (inventories, trade offers,
 * sign-in) and payment are plain stand-ins inside it; the help page and the web banners' pages are plain HTML. Routes:
 * AccountRoutes, MarketRoutes, InventoryRoutes.
 */
package com.selradex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MarketServer {

    // ---- Java API for tests and the start class. Each call runs its ...Impl method in the copy of this class that the
    // system class loader holds, so every Robolectric sandbox of the JVM sees the one running server and its state. ----

    /** Starts the server once per JVM; later calls do nothing. */
    public static void start() { call("startImpl"); }

    /** The code of the last captcha image issued for this uuid (what a person reads off the image), or null. */
    public static String lastCaptcha(String uuid) { return (String) call("lastCaptchaImpl", uuid); }

    /** The last SMS code sent to this phone, or null. */
    public static String lastSmsCode(String phone) { return (String) call("lastSmsCodeImpl", phone); }

    /**
     * Creates an account with the new-user Steam inventory; mobile may be empty (no bound phone), tradePassword null.
     * Returns its api_token.
     */
    public static String createUser(String mobile, String password, String tradePassword) {
        return (String) call("createUserImpl", mobile, password, tradePassword);
    }

    /** The account JSON that /user/info answers for this token (UserAccount / AccountSettingInfo), or null. */
    public static String userJson(String apiToken) { return (String) call("userJsonImpl", apiToken); }

    /** Creates an unpaid recharge order as /wallet/rechargeOrder does; returns its order_no. */
    public static String rechargeOrder(String apiToken, String amount) {
        return (String) call("rechargeOrderImpl", apiToken, amount);
    }

    /** Marks a recharge order paid and credits the balance once; false when there is no such unpaid order. */
    public static boolean markRechargePaid(String orderNo) { return (Boolean) call("markRechargePaidImpl", orderNo); }

    /** The last request to a path as {method, raw query, raw body}, or null. */
    public static String[] lastRequest(String path) { return (String[]) call("lastRequestImpl", path); }

    /** Answers the next request to a path with HTTP 500, which the app takes as a network error. */
    public static void failNext(String path) { call("failNextImpl", path); }

    private static Object call(String name, Object... args) {
        Class<?> c;
        try {
            c = Class.forName(MarketServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            c = MarketServer.class; // a host JVM whose system class path lacks the tests
        }
        try {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    return m.invoke(null, args);
                }
            }
            throw new IllegalStateException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }

    static void startImpl() throws Exception {
        synchronized (LOCK) {
            if (started) {
                return;
            }
            load();
            AccountRoutes.register();
            MarketRoutes.register();
            InventoryRoutes.register();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", MarketServer::handle);
                s.start();
            }
            started = true;
        }
    }

    static String lastCaptchaImpl(String uuid) { synchronized (LOCK) { return CAPTCHAS.get(uuid); } }

    static String lastSmsCodeImpl(String phone) { synchronized (LOCK) { return SMS.get(phone); } }

    static String createUserImpl(String mobile, String password, String tradePassword) {
        synchronized (LOCK) {
            User u = AccountRoutes.newUser(mobile, password);
            u.trans_pwd = tradePassword;
            return u.api_token;
        }
    }

    static String userJsonImpl(String token) {
        synchronized (LOCK) { return TOKENS.containsKey(token) ? AccountRoutes.userJson(TOKENS.get(token)).toString() : null; }
    }

    static String rechargeOrderImpl(String token, String amount) {
        synchronized (LOCK) { return AccountRoutes.rechargeOrder(TOKENS.get(token), money(amount), "test").order_no; }
    }

    static boolean markRechargePaidImpl(String orderNo) {
        synchronized (LOCK) {
            for (Recharge r : RECHARGES) {
                if (r.order_no.equals(orderNo) && !r.paid) {
                    r.paid = true;
                    move(USERS.get(r.user_id), r.amount, "recharge", "充值 " + r.order_no);
                    return true;
                }
            }
            return false;
        }
    }

    static String[] lastRequestImpl(String path) { synchronized (LOCK) { return LAST.get(path); } }

    static void failNextImpl(String path) { synchronized (LOCK) { FAIL_NEXT.add(path); } }

    // ---- HTTP ----

    interface Route {
        Object run(Req r);
    }

    /** A failure answer: code 1 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    /** A success answer whose data is null. */
    static final Object NONE = new Object();

    /** A success answer with its own message and an empty object as data. */
    static final class Msg {
        final String msg;
        Msg(String msg) { this.msg = msg; }
    }

    /** An HTML page rather than a JSON envelope. */
    static final class Page {
        final String html;
        Page(String html) { this.html = html; }
    }

    static final class Req {
        final Map<String, String> params;

        Req(Map<String, String> params) { this.params = params; }

        String param(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k, String msg) {
            String v = param(k);
            if (v.isEmpty()) {
                throw new Fail(msg);
            }
            return v;
        }

        int intParam(String k, int def) {
            try {
                return Integer.parseInt(param(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        User user() {
            User u = TOKENS.get(param("api_token"));
            if (u == null) {
                throw new Fail("登录已失效，请重新登录");
            }
            return u;
        }
    }

    static void on(String path, Route r) { ROUTES.put(path, r); }

    static void handle(HttpExchange x) {
        try (x) {
            String path = x.getRequestURI().getPath();
            String query = x.getRequestURI().getRawQuery();
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> p = new HashMap<>();
            form(query, p);
            form(body, p);
            String type = "application/json; charset=utf-8";
            byte[] out;
            synchronized (LOCK) {
                LAST.put(path, new String[]{x.getRequestMethod(), query == null ? "" : query, body});
                if (FAIL_NEXT.remove(path)) {
                    x.sendResponseHeaders(500, -1);
                    return;
                }
                Route route = ROUTES.get(path);
                if (route == null && path.startsWith("/static/") && path.endsWith(".html")) {
                    route = r -> new Page(staticPage(path));
                }
                if (route == null) {
                    boolean image = path.startsWith("/economy/image/") || path.startsWith("/static/")
                            || path.matches(".*\\.(png|jpg|jpeg|gif)$");
                    x.getResponseHeaders().set("Content-Type", image ? "image/png" : "text/plain; charset=utf-8");
                    out = image ? solidPng(path.hashCode()) : ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                    x.sendResponseHeaders(image ? 200 : 404, out.length);
                    x.getResponseBody().write(out);
                    return;
                }
                JsonObject env = new JsonObject();
                try {
                    Object data = route.run(new Req(p));
                    if (data instanceof Page) {
                        type = "text/html; charset=utf-8";
                        out = ((Page) data).html.getBytes(StandardCharsets.UTF_8);
                    } else {
                        env.addProperty("code", 0);
                        env.addProperty("msg", data instanceof Msg ? ((Msg) data).msg : "成功");
                        env.add("data", data == NONE ? null : data instanceof Msg ? new JsonObject() : GSON.toJsonTree(data));
                        out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                    }
                } catch (RuntimeException e) {
                    env.addProperty("code", 1);
                    env.addProperty("msg", e instanceof Fail ? e.getMessage() : "服务器错误: " + e);
                    env.add("data", null);
                    out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                }
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(200, out.length);
            x.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** A plain HTML page for a web banner's page: the title of the banner that links it, else its file name. */
    static String staticPage(String path) {
        String title = path.substring(path.lastIndexOf('/') + 1);
        for (JsonElement b : seed.banners) {
            if (b.getAsJsonObject().get("value").getAsString().endsWith(path)) {
                title = b.getAsJsonObject().get("ad_title").getAsString();
            }
        }
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
    }

    static SSLContext tls() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("test.tls.dir", "target/tls") + "/server.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- PNG images ----

    private static final int[] DIGITS = {0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf};

    /** A 32x32 image in one colour picked by seed. */
    static byte[] solidPng(int seed) {
        int[] px = new int[32 * 32];
        java.util.Arrays.fill(px, 0x404040 | (seed & 0x7f7f7f) + 0x303030);
        return png(32, 32, px);
    }

    /** The digits of a captcha code drawn in a 3x5 font, each dot 4 pixels, dark on light. */
    static byte[] captchaPng(String code) {
        int scale = 4, w = (code.length() * 4 + 1) * scale, h = 7 * scale;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xf0f0e0);
        for (int n = 0; n < code.length(); n++) {
            int glyph = DIGITS[code.charAt(n) - '0'];
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((glyph >> (14 - row * 3 - col) & 1) == 0) {
                        continue;
                    }
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) {
                            px[((row + 1) * scale + dy) * w + (n * 4 + 1 + col) * scale + dx] = 0x203080;
                        }
                    }
                }
            }
        }
        return png(w, h, px);
    }

    static byte[] png(int w, int h, int[] rgb) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, rgb, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- state ----

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Object LOCK = new Object();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Map<String, String[]> LAST = new HashMap<>();
    static final Set<String> FAIL_NEXT = new HashSet<>();
    static final Map<String, String> CAPTCHAS = new HashMap<>();
    static final Map<String, String> SMS = new HashMap<>();
    static final Map<Integer, User> USERS = new LinkedHashMap<>();
    static final Map<String, User> TOKENS = new HashMap<>();
    static final Map<Integer, GoodsItem> GOODS = new LinkedHashMap<>();
    static final Map<Integer, Category> CATEGORIES = new LinkedHashMap<>();
    static final List<Item> ITEMS = new ArrayList<>();
    static final List<Trade> TRADES = new ArrayList<>();
    static final List<BuyOrder> BUY_ORDERS = new ArrayList<>();
    static final List<Log> LOGS = new ArrayList<>();
    static final List<Bank> BANKS = new ArrayList<>();
    static final List<Withdrawal> WITHDRAWALS = new ArrayList<>();
    static final List<Recovery> RECOVERIES = new ArrayList<>();
    static final List<Offer> OFFERS = new ArrayList<>();
    static final List<Recharge> RECHARGES = new ArrayList<>();
    static Seed seed;
    static boolean started;
    static int seq = 1000;

    static final class Seed {
        List<JsonObject> games;
        List<Category> categories;
        List<GoodsItem> goods;
        List<User> users;
        List<Item> listings;
        List<Trade> trades;
        List<BuyOrder> purchases;
        List<Item> inventory;
        JsonArray banners;
        List<String> recharge;
        JsonObject version;
    }

    static final class Category {
        int id, pid, app_id;
        String name, key, key_name, icon;
    }

    static final class GoodsItem {
        int goods_item_id, app_id, category_id, days_ago;
        String class_id, market_name, category_exterior = "", category_rarity, category_rarity_color;
        String category_quality = "普通", steam_price, recovery_price = "0", created_at;
    }

    static final class User {
        int user_id, credit;
        String mobile, password, api_token, steam_id = "", personaname, trade_off_url = "", steam_trade_token = "";
        String trans_pwd, created_at, signed_on = "";
        BigDecimal balance = BigDecimal.ZERO;
    }

    /** One item that somebody owns: in their Steam inventory ("steam"), bought package or rewards. */
    static final class Item {
        int goods_id, goods_item_id, user_id, days_ago, status;
        String o_id, place = "steam", worn = "", price = "", listed_at = "", created_at;
        boolean onSale, selected;
    }

    static final class Trade {
        int goods_item_id, buyer, seller, days_ago;
        String price, order_no, created_at;
    }

    static final class BuyOrder {
        int purchase_id, user_id, goods_item_id, quality, sure_quality, status, days_ago;
        String price, created_at;
    }

    static final class Log {
        int user_balance_log_id, user_id, budget, status = 1;
        String balance_no, source_type, money, current_balance, note, created_at, updated_at;
    }

    static final class Bank {
        int user_bank_id, user_id, is_default;
        String pay_way, real_name, bank_name, account;
    }

    static final class Withdrawal {
        int user_id, status = 1;
        String account, pay_way, source_price, created_at;
    }

    static final class Recovery {
        int recovery_order_id, user_id, app_id, amount, tradeoffer_status = 2, status, polls;
        String orderno, price, tradeoffer_id, verify_code, tradeoffer, created_at, updated_at;
        transient List<Item> items;
    }

    /** A Steam trade offer: "sent" (2) when made, "finished" (3) on a later poll, when its items move. */
    static final class Offer {
        int userTradeId, user_id, status = 2, polls;
        String tradeOfferId, message;
        long created;
        List<Item> items;
        String to;
    }

    static final class Recharge {
        int user_id;
        String order_no, agent;
        BigDecimal amount;
        boolean paid;
    }

    static void load() throws Exception {
        try (InputStream in = MarketServer.class.getResourceAsStream("seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        seed.categories.forEach(c -> CATEGORIES.put(c.id, c));
        for (GoodsItem g : seed.goods) {
            g.created_at = ago(g.days_ago);
            GOODS.put(g.goods_item_id, g);
        }
        for (User u : seed.users) {
            u.api_token = token();
            u.created_at = ago(30);
            USERS.put(u.user_id, u);
            TOKENS.put(u.api_token, u);
        }
        for (Item l : seed.listings) {
            Item it = newItem(l.user_id, l.goods_item_id, "hasBuyPackage", l.worn);
            it.onSale = true;
            it.price = l.price;
            it.listed_at = it.created_at = ago(l.days_ago);
        }
        for (Trade t : seed.trades) {
            t.created_at = ago(t.days_ago);
            t.order_no = no("T");
            TRADES.add(t);
        }
        for (BuyOrder b : seed.purchases) {
            b.purchase_id = ++seq;
            b.created_at = ago(b.days_ago);
            BUY_ORDERS.add(b);
        }
    }

    // ---- helpers ----

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String ago(int days) {
        return LocalDateTime.now().minusDays(days).minusMinutes(days * 37L % 600)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String token() { return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()); }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    /** A new order number: prefix, date, sequence. */
    static String no(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (++seq);
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new Fail("金额格式错误");
        }
    }

    static String fmt(BigDecimal m) { return m.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static BigDecimal sum(List<String> amounts) {
        return amounts.stream().map(MarketServer::money).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** Changes a balance (plus is income) and writes the balance log entry. */
    static void move(User u, BigDecimal amount, String type, String note) {
        u.balance = u.balance.add(amount);
        Log l = new Log();
        l.user_balance_log_id = ++seq;
        l.user_id = u.user_id;
        l.balance_no = no("L");
        l.source_type = type;
        l.money = fmt(amount.abs());
        l.budget = amount.signum() >= 0 ? 1 : 2;
        l.current_balance = fmt(u.balance);
        l.note = note;
        l.created_at = l.updated_at = now();
        LOGS.add(l);
    }

    static void checkTradePwd(User u, String pwd) {
        if (u.trans_pwd == null) {
            throw new Fail("请先设置交易密码");
        }
        if (!u.trans_pwd.equals(pwd)) {
            throw new Fail("交易密码错误");
        }
    }

    static Item newItem(int userId, int goodsItemId, String place, String worn) {
        Item it = new Item();
        it.goods_id = ++seq;
        it.o_id = "" + (7000000000L + seq);
        it.user_id = userId;
        it.goods_item_id = goodsItemId;
        it.place = place;
        it.worn = worn == null ? "" : worn;
        it.created_at = now();
        ITEMS.add(it);
        return it;
    }

    static GoodsItem goods(int id) {
        GoodsItem g = GOODS.get(id);
        if (g == null) {
            throw new Fail("饰品不存在");
        }
        return g;
    }

    static List<Item> listings(int goodsItemId) {
        return ITEMS.stream().filter(i -> i.onSale && i.goods_item_id == goodsItemId)
                .sorted(Comparator.comparing(i -> money(i.price))).collect(Collectors.toList());
    }

    /** The ids of a "|"-joined list (goods_id or o_id), as the app joins them. */
    static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined.split("[|,]")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** The user's own items whose goods_id or o_id is among ids; fails unless every id is found. */
    static List<Item> ownItems(User u, String joined) {
        List<String> ids = ids(joined);
        List<Item> found = ITEMS.stream().filter(i -> i.user_id == u.user_id
                && (ids.contains("" + i.goods_id) || ids.contains(i.o_id))).collect(Collectors.toList());
        if (ids.isEmpty() || found.size() != ids.size()) {
            throw new Fail("饰品不存在");
        }
        return found;
    }

    /** The Goods fields of a goods item: price is the lowest on-sale price (Steam's without listings). */
    static JsonObject goodsJson(GoodsItem g) {
        Category c = CATEGORIES.get(g.category_id);
        Category parent = c == null ? null : CATEGORIES.getOrDefault(c.pid, c);
        List<Item> l = listings(g.goods_item_id);
        return obj("goods_item_id", g.goods_item_id, "app_id", g.app_id, "class_id", g.class_id,
                "market_name", g.market_name, "market_hash_name", g.market_name,
                "name_type", g.market_name.split(" \\| ")[0], "name_color", g.category_rarity_color,
                "category_exterior", g.category_exterior, "category_rarity", g.category_rarity,
                "category_rarity_color", g.category_rarity_color, "category_quality", g.category_quality,
                "category_type", parent == null ? "" : parent.name, "category_type_value", parent == null ? "" : parent.key,
                "category_hero_value", g.app_id == 570 && c != null ? c.key_name : "",
                "price", l.isEmpty() ? g.steam_price : l.get(0).price, "sell_num", l.size(), "steam_price", g.steam_price,
                "purchase", BUY_ORDERS.stream().anyMatch(b -> b.status == 0 && b.goods_item_id == g.goods_item_id));
    }

    /** An owned item as the inventory beans read it (GoodsDetailInfo and RecoveryGoods). */
    static JsonObject itemJson(Item it) {
        GoodsItem g = goods(it.goods_item_id);
        JsonObject o = goodsJson(g);
        put(o, "goods_id", it.goods_id, "o_id", it.o_id, "context_id", "2", "instance_id", "0", "amount", "1",
                "status", it.status, "worn", it.worn, "only", 1, "selected", it.selected, "created_at", it.created_at,
                "icon_url", g.class_id, "recovery", money(g.recovery_price).signum() > 0,
                "recovery_price", g.recovery_price, "recovery_safe_price", g.recovery_price);
        if (it.onSale) {
            put(o, "price", it.price);
        }
        return o;
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /**
     * One page of a list: the page and limit parameters (limit falls back to defLimit), the totals, and the rows
     * mapped to JSON.
     */
    static <T> JsonObject page(Req r, List<T> all, int defLimit, Function<T, ?> row) {
        int limit = Math.max(1, r.intParam("limit", defLimit));
        int total = all.size(), pages = Math.max(1, (total + limit - 1) / limit);
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray list = new JsonArray();
        all.stream().skip((long) (page - 1) * limit).limit(limit).map(row)
                .forEach(x -> list.add(x instanceof JsonElement ? (JsonElement) x : GSON.toJsonTree(x)));
        return obj("totalCount", total, "totalPage", pages, "currentPage", page, "limit", limit,
                "nextPage", Math.min(page + 1, pages), "list", list);
    }

    /** Keeps the items whose market name holds the search text (any case); empty text keeps all. */
    static Predicate<Item> named(String text) {
        String t = text.toLowerCase();
        return i -> t.isEmpty() || t.equals("null") || goods(i.goods_item_id).market_name.toLowerCase().contains(t);
    }

    /** Sorts items by time_asc, time_desc, price_asc or price_desc (time_desc otherwise). */
    static Comparator<Item> sorted(String sort) {
        Comparator<Item> time = Comparator.comparing((Item i) -> i.created_at).thenComparing(i -> i.goods_id);
        Comparator<Item> price = Comparator.comparing(
                (Item i) -> money(i.onSale ? i.price : goods(i.goods_item_id).steam_price)).thenComparing(time);
        switch (sort) {
            case "time_asc": return time;
            case "price_asc": return price;
            case "price_desc": return price.reversed();
            default: return time.reversed();
        }
    }
}
