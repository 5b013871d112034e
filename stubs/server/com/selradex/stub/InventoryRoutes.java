/*
 * Stand-in for the marketplace's API hosts: each user's inventories (the Steam inventory, the bought package and
 * rewards), selling (preview, list, take off, on-sale list, summary), recovery by the platform, and Steam trade
 * offers with their notices. Steam itself is a plain stand-in: an offer is "sent" when made and "finished" on a
 * later poll, when its items move. Part of MarketServer.
 */
package com.selradex.stub;

import static com.selradex.stub.MarketServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

final class InventoryRoutes {

    static void register() {
        on("/inventory/steam", r -> inventory(r, "steam"));
        on("/user/goods/list", r -> {
            switch (r.param("type")) {
                case "hasBuyPackage":
                case "package":
                    return inventory(r, "hasBuyPackage");
                case "reward":
                    return inventory(r, "reward");
                default:
                    throw new Fail("未知的库存类型");
            }
        });
        on("/user/goods/onsell", r -> {
            User u = r.user();
            int app = r.intParam("app_id", 730);
            return page(r, ITEMS.stream().filter(i -> i.user_id == u.user_id && i.onSale && app(i) == app)
                    .filter(named(r.param("market_name"))).sorted(sorted(r.param("sortField")))
                    .collect(Collectors.toList()), 30, MarketServer::itemJson);
        });
        on("/user/sell/sumary", r -> {
            User u = r.user();
            int app = r.intParam("app_id", 730);
            String today = now().substring(0, 10);
            List<Item> on = ITEMS.stream().filter(i -> i.user_id == u.user_id && i.onSale && app(i) == app)
                    .collect(Collectors.toList());
            List<Item> onToday = on.stream().filter(i -> i.listed_at.startsWith(today)).collect(Collectors.toList());
            List<String> sold = TRADES.stream().filter(t -> t.seller == u.user_id && t.created_at.startsWith(today)
                    && goods(t.goods_item_id).app_id == app).map(t -> t.price).collect(Collectors.toList());
            return obj("totalCount", on.size(), "totalPrice", fmt(sum(listPrices(on))), "todayOnCount", onToday.size(),
                    "todayOnPrice", fmt(sum(listPrices(onToday))), "todaySellCount", sold.size(),
                    "todaySellPrice", fmt(sum(sold)), "inReviewCount", 0, "inReviewPrice", "0.00");
        });
        on("/user/goods/off", r -> {
            List<Item> items = ownItems(r.user(), r.param("goods_ids"));
            if (items.stream().anyMatch(i -> !i.onSale)) {
                throw new Fail("饰品未在出售中");
            }
            items.forEach(i -> {
                i.onSale = false;
                i.price = i.listed_at = "";
            });
            return new Msg("下架成功");
        });
        on("/user/goods/selectOn", r -> {
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (Item i : free(ownItems(r.user(), r.param("goods_ids")))) {
                GoodsItem g = goods(i.goods_item_id);
                BigDecimal min = MarketRoutes.price(g), steam = money(g.steam_price);
                total = total.add(min);
                list.add(put(itemJson(i), "price", fmt(min), "min_price", fmt(min), "fee", 0, "steam_price", steam,
                        "bili", steam.signum() == 0 ? 1 : min.divide(steam, 2, java.math.RoundingMode.HALF_UP)));
            }
            return obj("list", list, "totalPrice", fmt(total));
        });
        on("/user/goods/on", r -> {
            User u = r.user();
            JsonElement goodses;
            try {
                goodses = new JsonParser().parse(r.param("goodses"));
            } catch (RuntimeException e) {
                throw new Fail("上架数据错误");
            }
            List<Item> items = new ArrayList<>();
            List<String> prices = new ArrayList<>();
            for (JsonElement e : goodses.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                items.addAll(free(ownItems(u, o.get("goods_id").getAsString())));
                String price = o.get("price").getAsString();
                BigDecimal p = price.trim().isEmpty() ? BigDecimal.ZERO : money(price);
                if (p.signum() <= 0) {
                    throw new Fail("请输入出售价格");
                }
                prices.add(fmt(p));
            }
            if (items.isEmpty()) {
                throw new Fail("请选择要出售的饰品");
            }
            for (int n = 0; n < items.size(); n++) {
                Item i = items.get(n);
                i.onSale = true;
                i.selected = false;
                i.price = prices.get(n);
                i.listed_at = now();
            }
            return new Msg("上架成功");
        });
        on("/user/recovery/inventory", r -> {
            User u = r.user();
            int app = r.intParam("app_id", 730);
            JsonObject page = page(r, recoverable(u, app, false).stream().filter(named(r.param("name")))
                    .sorted(sorted(r.param("sort"))).collect(Collectors.toList()), 30, MarketServer::itemJson);
            return put(page, selection(u, app));
        });
        on("/user/recovery/selectOne", r -> {
            User u = r.user();
            int app = r.intParam("app_id", 730);
            Item it = recoverable(u, app, true).stream().filter(i -> i.o_id.equals(r.param("o_id")) || r.param("o_id").equals("" + i.goods_id))
                    .findFirst().orElseThrow(() -> new Fail("该饰品不可回收"));
            it.selected = !it.selected;
            return obj(selection(u, app));
        });
        on("/user/recovery/selectAll", r -> {
            User u = r.user();
            int app = r.intParam("app_id", 730);
            recoverable(u, app, true).forEach(i -> i.selected = r.intParam("status", 0) == 1);
            return obj(selection(u, app));
        });
        on("/recovery/tradeoffer/check", r -> {
            User u = r.user();
            return RECOVERIES.stream().filter(x -> x.user_id == u.user_id && x.status == 0).findFirst()
                    .map(x -> (Object) recoveryJson(x)).orElse(NONE);
        });
        on("/recovery/tradeoffer/send", r -> {
            User u = r.user();
            int app = r.intParam("app_id", 730);
            if (RECOVERIES.stream().anyMatch(x -> x.user_id == u.user_id && x.status == 0)) {
                throw new Fail("您有未处理的回收订单");
            }
            checkTradePwd(u, r.param("transPwd"));
            List<Item> items = recoverable(u, app, true).stream().filter(i -> i.selected).collect(Collectors.toList());
            if (items.isEmpty()) {
                throw new Fail("请选择要回收的饰品");
            }
            Recovery x = new Recovery();
            x.recovery_order_id = ++seq;
            x.user_id = u.user_id;
            x.app_id = app;
            x.orderno = no("H");
            x.items = items;
            x.amount = items.size();
            x.price = fmt(sum(items.stream().map(i -> goods(i.goods_item_id).recovery_price).collect(Collectors.toList())));
            x.tradeoffer_id = "" + (3000000000L + seq);
            x.verify_code = digits(4);
            x.tradeoffer = "回收报价已发送，请在 Steam 中确认，验证码 " + x.verify_code;
            x.created_at = x.updated_at = now();
            items.forEach(i -> {
                i.selected = false;
                i.status = 100;
            });
            RECOVERIES.add(0, x);
            return obj("recovery_order_id", x.recovery_order_id, "tradeoffer_status", x.tradeoffer_status,
                    "tradeoffer", x.tradeoffer, "tradeoffer_id", x.tradeoffer_id, "user_bank_id", 0,
                    "price", money(x.price), "leftTime", 300);
        });
        on("/user/recovery/orderStatus", r -> {
            User u = r.user();
            Recovery x = RECOVERIES.stream().filter(o -> o.user_id == u.user_id
                    && r.param("recovery_order_id").equals("" + o.recovery_order_id)).findFirst()
                    .orElseThrow(() -> new Fail("回收订单不存在"));
            if (x.status == 0 && x.polls++ > 0) {
                // Steam reports the offer accepted: the items go to the platform and the user is paid
                x.tradeoffer_status = 3;
                x.status = 1;
                x.tradeoffer = "回收完成";
                x.updated_at = now();
                ITEMS.removeAll(x.items);
                move(u, money(x.price), "recovery", "饰品回收 " + x.orderno);
            }
            return recoveryJson(x);
        });
        on("/user/recovery/history", r -> {
            int id = r.user().user_id;
            return page(r, RECOVERIES.stream().filter(x -> x.user_id == id).collect(Collectors.toList()), 10, x -> {
                JsonArray details = new JsonArray();
                x.items.forEach(i -> details.add(obj("amount", 1, "app_id", app(i), "class_id", goods(i.goods_item_id).class_id)));
                return obj("orderno", x.orderno, "amount", x.amount, "price", x.price, "updated_at", x.updated_at,
                        "details", details);
            });
        });
        on("/tradeoffer/notice", r -> {
            User u = r.user();
            JsonArray a = new JsonArray();
            for (Iterator<Offer> it = OFFERS.iterator(); it.hasNext(); ) {
                Offer o = it.next();
                if (o.user_id != u.user_id) {
                    continue;
                }
                if (o.status == 3) { // reported finished on an earlier poll
                    it.remove();
                    continue;
                }
                if (o.polls++ > 0) {
                    o.status = 3;
                    o.message = "报价已完成";
                    o.items.forEach(i -> {
                        i.place = o.to;
                        i.status = 0;
                        i.created_at = now();
                    });
                }
                a.add(noticeJson(o));
            }
            return a;
        });
        on("/tradeoffer/out", r -> {
            User u = r.user();
            String from = r.param("type");
            if (!from.equals("hasBuyPackage") && !from.equals("reward")) {
                throw new Fail(from.equals("steam") ? "饰品已在 Steam 库存中" : "未知的库存类型");
            }
            List<Item> items = free(ownItems(u, r.param("goods_ids")));
            if (items.stream().anyMatch(i -> !i.place.equals(from))) {
                throw new Fail("饰品不在该库存中");
            }
            return noticeJson(offer(u, items, "steam"));
        });
        on("/tradeoffer/into", r -> {
            User u = r.user();
            List<Item> items = free(ownItems(u, r.param("o_ids")));
            if (items.stream().anyMatch(i -> !i.place.equals("steam"))) {
                throw new Fail("饰品不在 Steam 库存中");
            }
            return noticeJson(offer(u, items, "hasBuyPackage"));
        });
    }

    /** Sends a Steam trade offer for the items, which are held ("取回中", status 100) until it finishes. */
    static Offer offer(User u, List<Item> items, String to) {
        Offer o = new Offer();
        o.userTradeId = ++seq;
        o.user_id = u.user_id;
        // The trade offer id is made from the shared sequence counter, not issued by Steam.
        o.tradeOfferId = "" + (3000000000L + seq);
        o.message = "报价已发送，请在 Steam 中处理";
        o.created = System.currentTimeMillis();
        o.items = items;
        o.to = to;
        items.forEach(i -> i.status = 100);
        OFFERS.add(o);
        return o;
    }

    static JsonObject noticeJson(Offer o) {
        return obj("userTradeId", o.userTradeId, "tradeOfferId", o.tradeOfferId, "status", o.status, "message", o.message,
                "leftTime", Math.max(0, 300 - (System.currentTimeMillis() - o.created) / 1000));
    }

    static int app(Item i) { return goods(i.goods_item_id).app_id; }

    static List<String> listPrices(List<Item> l) { return l.stream().map(i -> i.price).collect(Collectors.toList()); }

    /** Fails unless every item is free: not on sale and not held by an offer or a recovery order. */
    static List<Item> free(List<Item> items) {
        if (items.stream().anyMatch(i -> i.onSale || i.status != 0)) {
            throw new Fail("饰品正在出售或交易中");
        }
        return items;
    }

    /** One of the user's inventories for app_id: search by market_name or name, sortField, 30 a page. */
    static JsonObject inventory(Req r, String place) {
        User u = r.user();
        int app = r.intParam("app_id", 730);
        String text = r.param("market_name").isEmpty() ? r.param("name") : r.param("market_name");
        JsonObject page = page(r, ITEMS.stream().filter(i -> i.user_id == u.user_id && i.place.equals(place)
                && !i.onSale && app(i) == app).filter(named(text)).sorted(sorted(r.param("sortField")))
                .collect(Collectors.toList()), 30, MarketServer::itemJson);
        return put(page, selection(u, app));
    }

    /** The user's Steam items of app_id that the platform can take back (with a recovery price when priced). */
    static List<Item> recoverable(User u, int app, boolean priced) {
        return ITEMS.stream().filter(i -> i.user_id == u.user_id && i.place.equals("steam") && !i.onSale
                && i.status == 0 && app(i) == app && (!priced || money(goods(i.goods_item_id).recovery_price).signum() > 0))
                .collect(Collectors.toList());
    }

    static Object[] selection(User u, int app) {
        List<Item> s = recoverable(u, app, true).stream().filter(i -> i.selected).collect(Collectors.toList());
        return new Object[]{"selectCount", s.size(), "totalPrice",
                fmt(sum(s.stream().map(i -> goods(i.goods_item_id).recovery_price).collect(Collectors.toList())))};
    }

    static JsonObject recoveryJson(Recovery x) {
        return obj("recovery_order_id", x.recovery_order_id, "user_id", x.user_id, "steam_id", USERS.get(x.user_id).steam_id,
                "app_id", x.app_id, "bot_id", 1, "amount", x.amount, "price", x.price, "tradeoffer_status", x.tradeoffer_status,
                "verify_code", x.verify_code, "tradeoffer", x.tradeoffer, "tradeoffer_id", x.tradeoffer_id,
                "orderno", x.orderno, "user_bank_id", 0, "status", x.status, "created_at", x.created_at,
                "updated_at", x.updated_at);
    }
}
