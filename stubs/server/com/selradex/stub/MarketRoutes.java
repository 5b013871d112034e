/*
 * Stand-in for the marketplace's API hosts: banners, games and categories, goods items with their listings, price
 * trend and trade history, buying a listing, the buy and sell order histories, and buy orders (publish, preview,
 * cancel, supply). Part of MarketServer.
 */
package com.selradex.stub;

import static com.selradex.stub.MarketServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class MarketRoutes {

    static void register() {
        on("/app/banner", r -> seed.banners);
        on("/game/category", r -> {
            int app = r.intParam("app_id", 730);
            JsonObject game = game(app);
            JsonArray nav = new JsonArray();
            for (Category c : CATEGORIES.values()) {
                if (c.app_id == app && c.pid == 0) {
                    JsonArray subs = new JsonArray();
                    CATEGORIES.values().stream().filter(s -> s.pid == c.id).forEach(s -> subs.add(categoryJson(s, game)));
                    nav.add(put(categoryJson(c, game), "subCate", subs));
                }
            }
            return obj("navigation", nav, "games", obj("id", game.get("id"), "app_id", app,
                    "app_name", game.get("app_name"), "key_name", game.get("key_name")));
        });
        on("/goods/info/lists", r -> {
            int app = r.intParam("app_id", 730), cat = r.intParam("category_id", 0);
            String hero = r.param("hero"), name = r.param("market_name").toLowerCase();
            Comparator<GoodsItem> time = Comparator.comparing((GoodsItem g) -> g.created_at);
            Comparator<GoodsItem> price = Comparator.comparing(MarketRoutes::price);
            String sort = r.param("sort");
            Comparator<GoodsItem> order = sort.equals("time_asc") ? time : sort.equals("price_asc") ? price
                    : sort.equals("price_desc") ? price.reversed() : time.reversed();
            List<GoodsItem> l = GOODS.values().stream().filter(g -> g.app_id == app
                    && (cat <= 0 || g.category_id == cat || CATEGORIES.get(g.category_id).pid == cat)
                    && (hero.isEmpty() || hero.equals(CATEGORIES.get(g.category_id).key_name))
                    && g.market_name.toLowerCase().contains(name)).sorted(order).collect(Collectors.toList());
            return page(r, l, 9, MarketServer::goodsJson);
        });
        on("/goods/lists", r -> {
            GoodsItem g = goods(r.intParam("item_id", 0));
            return page(r, listings(g.goods_item_id), 10, it -> obj("goods_id", it.goods_id, "app_id", g.app_id,
                    "class_id", g.class_id, "market_name", g.market_name, "price", it.price, "worn", it.worn,
                    "personaname", USERS.get(it.user_id).personaname, "avatar_icon", AccountRoutes.avatar(USERS.get(it.user_id)),
                    "created_at", it.listed_at, "sticker_json", new JsonArray()));
        });
        on("/goods/itemInfo", r -> {
            GoodsItem g = goods(r.intParam("item_id", 0));
            List<Trade> t = trades(g.goods_item_id);
            String week = ago(7);
            return put(goodsJson(g), "avg_price", t.isEmpty() ? "0.00"
                            : fmt(sum(prices(t)).divide(BigDecimal.valueOf(t.size()), 2, RoundingMode.HALF_UP)),
                    "buy1_price", open(g.goods_item_id).stream().map(b -> money(b.price)).max(BigDecimal::compareTo)
                            .map(MarketServer::fmt).orElse("0.00"),
                    "totalSell", t.size(), "weekSell", t.stream().filter(x -> x.created_at.compareTo(week) >= 0).count());
        });
        on("/goods/new", r -> {
            JsonObject goods = new JsonObject();
            JsonArray games = new JsonArray();
            for (JsonObject game : seed.games) {
                int app = game.get("app_id").getAsInt();
                JsonArray a = new JsonArray();
                GOODS.values().stream().filter(g -> g.app_id == app && !listings(g.goods_item_id).isEmpty())
                        .sorted(Comparator.comparing((GoodsItem g) -> g.created_at).reversed()).limit(6)
                        .forEach(g -> a.add(obj("goods_item_id", g.goods_item_id, "market_name", g.market_name,
                                "price", fmt(price(g)), "category_exterior", g.category_exterior,
                                "sell_num", listings(g.goods_item_id).size(), "class_id", g.class_id)));
                goods.add("" + app, a);
                games.add(game);
            }
            return obj("goods", goods, "games", games);
        });
        on("/goods/price/trend", r -> {
            Map<String, List<Trade>> days = new TreeMap<>();
            for (Trade t : trades(goods(r.intParam("goods_item_id", 0)).goods_item_id)) {
                days.computeIfAbsent(t.created_at.substring(0, 10), k -> new ArrayList<>()).add(t);
            }
            JsonArray a = new JsonArray();
            days.forEach((day, t) -> a.add(obj("date", day,
                    "price", sum(prices(t)).divide(BigDecimal.valueOf(t.size()), 2, RoundingMode.HALF_UP))));
            return a;
        });
        on("/goods/sell/history", r -> {
            GoodsItem g = goods(r.intParam("goods_item_id", 0));
            JsonArray a = new JsonArray();
            trades(g.goods_item_id).stream().limit(20).forEach(t -> a.add(put(goodsJson(g), "price", t.price,
                    "personaname", USERS.get(t.buyer).personaname, "avatar_icon", AccountRoutes.avatar(USERS.get(t.buyer)),
                    "type", "buy", "created_at", t.created_at)));
            return a;
        });
        on("/order/preview/create", r -> {
            User u = r.user();
            BigDecimal p = money(listingFor(u, r.intParam("goods_id", 0)).price);
            return obj("needPay", p, "balance", u.balance, "balanceLack", u.balance.compareTo(p) < 0);
        });
        on("/order/pay/create", r -> {
            User u = r.user();
            Item it = listingFor(u, r.intParam("goods_id", 0));
            checkTradePwd(u, r.param("tradePwd"));
            BigDecimal p = money(it.price);
            if (u.balance.compareTo(p) < 0) {
                throw new Fail("余额不足");
            }
            trade(it, u, p, true);
            if (r.param("back").equals("true")) {
                InventoryRoutes.offer(u, List.of(it), "steam");
            }
            return new Msg("购买成功");
        });
        on("/trade/history/buy", r -> orders(r, true));
        on("/trade/history/sell", r -> orders(r, false));
        on("/purchase/lists", r -> {
            String id = r.param("goods_item_id");
            return page(r, BUY_ORDERS.stream().filter(b -> b.status == 0 && (id.isEmpty() || id.equals("" + b.goods_item_id)))
                    .sorted(Comparator.comparing((BuyOrder b) -> money(b.price)).reversed())
                    .collect(Collectors.toList()), 10, MarketRoutes::buyOrderJson);
        });
        on("/user/purchase/lists", r -> {
            int id = r.user().user_id;
            return page(r, BUY_ORDERS.stream().filter(b -> b.user_id == id)
                    .sorted(Comparator.comparing((BuyOrder b) -> b.created_at).reversed())
                    .collect(Collectors.toList()), 10, MarketRoutes::buyOrderJson);
        });
        on("/purchase/cannel", r -> {
            User u = r.user();
            BuyOrder b = BUY_ORDERS.stream().filter(x -> x.user_id == u.user_id && r.param("purchaseId").equals("" + x.purchase_id))
                    .findFirst().orElseThrow(() -> new Fail("求购不存在"));
            if (b.status != 0) {
                throw new Fail("该求购已结束");
            }
            move(u, money(b.price).multiply(BigDecimal.valueOf(b.quality - b.sure_quality)), "purchase",
                    "取消求购 " + goods(b.goods_item_id).market_name);
            b.status = b.sure_quality > 0 ? 2 : 3;
            return new Msg("取消成功");
        });
        on("/purchase/preview", r -> {
            User u = r.user();
            GoodsItem g = goods(r.intParam("goods_item_id", 0));
            BigDecimal end = price(g);
            BigDecimal p = open(g.goods_item_id).stream().map(b -> money(b.price)).max(BigDecimal::compareTo)
                    .orElse(end.multiply(new BigDecimal("0.8"))).setScale(2, RoundingMode.HALF_UP);
            return obj("balance", fmt(u.balance), "balanceLack", u.balance.compareTo(p) < 0, "quality", 1, "price", p,
                    "totalPirce", p, "range", obj("start", "0.01", "end", fmt(end)));
        });
        on("/purchase/publish", r -> {
            User u = r.user();
            GoodsItem g = goods(r.intParam("goods_item_id", 0));
            BigDecimal p = money(r.need("price", "请输入求购价格"));
            int q = r.intParam("quality", 0);
            if (p.signum() <= 0 || q <= 0) {
                throw new Fail(p.signum() <= 0 ? "请输入求购价格" : "请输入求购数量");
            }
            if (p.compareTo(price(g)) > 0) {
                throw new Fail("求购价不能高于 ¥" + fmt(price(g)));
            }
            checkTradePwd(u, r.param("tradePwd"));
            BigDecimal total = p.multiply(BigDecimal.valueOf(q));
            if (u.balance.compareTo(total) < 0) {
                throw new Fail("余额不足");
            }
            move(u, total.negate(), "purchase", "求购 " + g.market_name);
            BuyOrder b = new BuyOrder();
            b.purchase_id = ++seq;
            b.user_id = u.user_id;
            b.goods_item_id = g.goods_item_id;
            b.price = fmt(p);
            b.quality = q;
            b.created_at = now();
            BUY_ORDERS.add(b);
            return new Msg("求购发布成功");
        });
        on("/user/purchase/goodsItems", r -> {
            r.user();
            int app = r.intParam("app_id", 730);
            String name = r.param("market_name").toLowerCase();
            return page(r, GOODS.values().stream().filter(g -> g.app_id == app && g.market_name.toLowerCase().contains(name))
                    .collect(Collectors.toList()), 20, MarketServer::goodsJson);
        });
        on("/purchase/queryUserInv", r -> {
            User u = r.user();
            JsonArray a = new JsonArray();
            ITEMS.stream().filter(i -> i.user_id == u.user_id && !i.onSale && i.status == 0
                    && r.param("goods_item_id").equals("" + i.goods_item_id)).forEach(i -> a.add(itemJson(i)));
            return a;
        });
        on("/purchase/sell", r -> {
            User u = r.user();
            BuyOrder b = open(-1).stream().filter(x -> r.param("parchase_id").equals("" + x.purchase_id)).findFirst()
                    .orElseThrow(() -> new Fail("求购已结束"));
            if (b.user_id == u.user_id) {
                throw new Fail("不能供应自己的求购");
            }
            checkTradePwd(u, r.param("trandsPwd"));
            List<Item> items = ownItems(u, r.param("goods_ids"));
            if (items.stream().anyMatch(i -> i.onSale || i.status != 0 || i.goods_item_id != b.goods_item_id)) {
                throw new Fail("饰品与求购不符");
            }
            if (items.size() > b.quality - b.sure_quality) {
                throw new Fail("超出求购数量");
            }
            for (Item it : items) {
                trade(it, USERS.get(b.user_id), money(b.price), false);
            }
            b.sure_quality += items.size();
            b.status = b.sure_quality == b.quality ? 1 : 0;
            return new Msg("供应成功");
        });
    }

    static JsonObject game(int app) {
        return seed.games.stream().filter(g -> g.get("app_id").getAsInt() == app).findFirst()
                .orElseThrow(() -> new Fail("游戏不存在"));
    }

    static JsonObject categoryJson(Category c, JsonObject game) {
        return obj("id", c.id, "pid", c.pid, "name", c.name, "key", c.key, "key_name", c.key_name, "icon", c.icon,
                "appId", c.app_id, "app_name", game.get("app_name"));
    }

    /** The lowest on-sale price, or Steam's price when nothing is on sale. */
    static BigDecimal price(GoodsItem g) {
        List<Item> l = listings(g.goods_item_id);
        return money(l.isEmpty() ? g.steam_price : l.get(0).price);
    }

    /** Trades of a goods item, newest first. */
    static List<Trade> trades(int goodsItemId) {
        return TRADES.stream().filter(t -> t.goods_item_id == goodsItemId)
                .sorted(Comparator.comparing((Trade t) -> t.created_at).reversed()).collect(Collectors.toList());
    }

    static List<String> prices(List<Trade> t) { return t.stream().map(x -> x.price).collect(Collectors.toList()); }

    /** Open buy orders of a goods item (all goods items for -1). */
    static List<BuyOrder> open(int goodsItemId) {
        return BUY_ORDERS.stream().filter(b -> b.status == 0 && (goodsItemId < 0 || b.goods_item_id == goodsItemId))
                .collect(Collectors.toList());
    }

    static Item listingFor(User u, int goodsId) {
        Item it = ITEMS.stream().filter(i -> i.onSale && i.goods_id == goodsId).findFirst()
                .orElseThrow(() -> new Fail("该饰品已售出或已下架"));
        if (it.user_id == u.user_id) {
            throw new Fail("不能购买自己出售的饰品");
        }
        return it;
    }

    /** Hands an item to the buyer's package and pays the seller; charge is false when a buy order paid already. */
    static void trade(Item it, User buyer, BigDecimal price, boolean charge) {
        User seller = USERS.get(it.user_id);
        String name = goods(it.goods_item_id).market_name;
        if (charge) {
            move(buyer, price.negate(), "buy", "购买 " + name);
        }
        move(seller, price, "sell", "出售 " + name);
        Trade t = new Trade();
        t.goods_item_id = it.goods_item_id;
        t.buyer = buyer.user_id;
        t.seller = seller.user_id;
        t.price = fmt(price);
        t.order_no = no("T");
        t.created_at = now();
        TRADES.add(t);
        it.user_id = buyer.user_id;
        it.place = "hasBuyPackage";
        it.onSale = it.selected = false;
        it.price = "";
        it.created_at = now();
    }

    static JsonObject orders(Req r, boolean buys) {
        int id = r.user().user_id;
        return page(r, TRADES.stream().filter(t -> (buys ? t.buyer : t.seller) == id)
                        .sorted(Comparator.comparing((Trade t) -> t.created_at).reversed()).collect(Collectors.toList()), 10,
                t -> put(goodsJson(goods(t.goods_item_id)), "price", t.price, "order_no", t.order_no, "updated_at", t.created_at));
    }

    static JsonObject buyOrderJson(BuyOrder b) {
        GoodsItem g = goods(b.goods_item_id);
        User u = USERS.get(b.user_id);
        return obj("purchase_id", b.purchase_id, "app_id", g.app_id, "goods_item_id", "" + g.goods_item_id,
                "class_id", g.class_id, "market_name", g.market_name, "name_type", g.market_name.split(" \\| ")[0],
                "category_exterior", g.category_exterior, "category_rarity", g.category_rarity, "price", b.price,
                "quality", b.quality, "sure_quality", b.sure_quality, "status", b.status, "personaname", u.personaname,
                "avatar_icon", AccountRoutes.avatar(u), "created_at", b.created_at);
    }
}
