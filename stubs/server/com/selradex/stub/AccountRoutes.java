/*
 * Stand-in for the marketplace's API hosts: accounts (captcha, SMS, register, login, passwords, phone, trade URL,
 * the Steam sign-in page), sign-in credit, balance and its log, recharge, withdraw accounts and withdrawals, and
 * the app version answer. Part of MarketServer.
 */
package com.selradex.stub;

import static com.selradex.stub.MarketServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class AccountRoutes {

    private static final Pattern TRADE_URL =
            Pattern.compile("https://steamcommunity\\.com/tradeoffer/new/\\?partner=\\d+&token=([\\w-]+)");

    static void register() {
        on("/captcha/image", r -> {
            String code = digits(4);
            CAPTCHAS.put(r.need("uuid", "缺少设备标识"), code);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(code));
        });
        on("/sms/sendcode", r -> {
            String phone = phone(r.param("phone"));
            User owner = byMobile(phone);
            switch (r.param("type")) {
                case "register":
                case "bind":
                    if (owner != null) {
                        throw new Fail("该手机号已注册");
                    }
                    break;
                case "setPwd":
                    if (owner == null) {
                        throw new Fail("该手机号未注册");
                    }
                    if (!r.param("api_token").isEmpty() && r.user() != owner) {
                        throw new Fail("请使用已绑定的手机号");
                    }
                    break;
                case "tradePwd":
                case "add_bank":
                    if (r.user() != owner) {
                        throw new Fail("请使用已绑定的手机号");
                    }
                    break;
                default:
                    throw new Fail("未知的验证码类型");
            }
            checkCaptcha(r.param("uuid"), r.param("captcha"));
            SMS.put(phone, digits(6));
            return new Msg("短信已发送");
        });
        on("/user/register", r -> {
            String mobile = phone(r.param("mobile"));
            if (byMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            String pwd = password(r.param("password"));
            checkSms(mobile, r.param("vcode"));
            return userJson(newUser(mobile, pwd));
        });
        on("/user/login", r -> {
            checkCaptcha(r.param("uuid"), r.param("captcha"));
            User u = byMobile(r.param("mobile"));
            if (u == null || !u.password.equals(r.param("password"))) {
                throw new Fail("手机号或密码错误");
            }
            return userJson(u);
        });
        on("/steam/verify/login", r -> userJson(r.user()));
        on("/user/info", r -> userJson(r.user()));
        on("/user/mobile", r -> r.user().mobile);
        on("/user/bindMobile", r -> {
            User u = r.user();
            String mobile = phone(r.param("mobile"));
            if (byMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            checkSms(mobile, r.param("vcode"));
            u.mobile = mobile;
            return new Msg("手机号绑定成功");
        });
        on("/user/setLoginPwd", r -> {
            User u = byMobile(r.param("mobile"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            if (!r.param("api_token").isEmpty() && r.user() != u) {
                throw new Fail("请使用已绑定的手机号");
            }
            String pwd = password(r.param("password"));
            checkSms(u.mobile, r.param("vcode"));
            u.password = pwd;
            return new Msg("登录密码设置成功");
        });
        on("/user/setTransPwd", r -> {
            User u = r.user();
            if (!u.mobile.equals(r.param("mobile"))) {
                throw new Fail("请使用已绑定的手机号");
            }
            String pwd = r.param("password");
            if (!pwd.matches("\\d{6}")) {
                throw new Fail("交易密码须为6位数字");
            }
            checkSms(u.mobile, r.param("vcode"));
            u.trans_pwd = pwd;
            return new Msg("交易密码设置成功");
        });
        on("/user/tradeUrl", r -> {
            User u = r.user();
            Matcher m = TRADE_URL.matcher(r.param("trade_url"));
            if (!m.matches()) {
                throw new Fail("交易链接格式错误");
            }
            u.trade_off_url = m.group();
            u.steam_trade_token = m.group(1);
            return obj("tradeUrl", u.trade_off_url);
        });
        // the Steam sign-in page: signing in binds a Steam id and hands it to the app's bridge
        on("/steam/bind", r -> {
            User u = r.user();
            if (u.steam_id.isEmpty()) {
                // No Steam sign-in takes place: on the first visit a Steam id is made up from a
                // fixed prefix and ten random digits, and later visits reuse it.
                u.steam_id = "7656119" + digits(10);
            }
            return new Page("<html><body><p>Steam 账号 " + u.steam_id + " 已绑定</p><script>"
                    + "if (window.A91skinsJSBridge) A91skinsJSBridge.loginSucc('" + u.api_token + "','" + u.steam_id
                    + "','" + u.personaname + "');</script></body></html>");
        });
        on("/credit/sign", r -> {
            User u = r.user();
            String today = now().substring(0, 10);
            if (today.equals(u.signed_on)) {
                throw new Fail("今天已经签到过了");
            }
            u.signed_on = today;
            u.credit += 10;
            return obj("credit", u.credit);
        });
        on("/finance/balance", r -> {
            User u = r.user();
            return obj("balance", fmt(u.balance), "freeze_balance", fmt(frozen(u)), "day7Sumary",
                    obj("rechargeMoney", week(u, "recharge"), "buyMoney", week(u, "buy"), "sellMoney", week(u, "sell")));
        });
        on("/finance/details/list", r -> {
            User u = r.user();
            String type = r.param("type");
            return page(r, LOGS.stream().filter(l -> l.user_id == u.user_id
                    && (type.isEmpty() || type.equals("all") || type.equals(l.source_type)))
                    .sorted(Comparator.comparing((Log l) -> l.user_balance_log_id).reversed())
                    .collect(Collectors.toList()), 10, l -> l);
        });
        on("/withdraw/init", r -> {
            User u = r.user();
            return obj("balance", fmt(u.balance), "checkSetTransPwd", u.trans_pwd != null, "userBanks", banks(u));
        });
        on("/withdraw/apply", r -> {
            User u = r.user();
            BigDecimal amount = money(r.need("money", "请输入提现金额"));
            Bank b = banks(u).stream().filter(x -> r.param("user_bank_id").equals("" + x.user_bank_id)).findFirst()
                    .orElseThrow(() -> new Fail("请选择提现账户"));
            checkTradePwd(u, r.param("trans_pwd"));
            if (amount.signum() <= 0 || amount.compareTo(u.balance) > 0) {
                throw new Fail(amount.signum() <= 0 ? "请输入提现金额" : "余额不足");
            }
            move(u, amount.negate(), "withdraw", "提现到 " + b.account);
            Withdrawal w = new Withdrawal();
            w.user_id = u.user_id;
            w.account = b.account;
            w.pay_way = b.pay_way;
            w.source_price = fmt(amount);
            w.created_at = now();
            // The withdrawal is only recorded and the balance moved; nothing here reviews or pays
            // it out.
            WITHDRAWALS.add(0, w);
            return new Msg("提现申请已提交，请等待审核");
        });
        on("/withdraw/lists", r -> {
            int id = r.user().user_id;
            return page(r, WITHDRAWALS.stream().filter(w -> w.user_id == id).collect(Collectors.toList()), 10, w -> w);
        });
        on("/withdraw/accounts", r -> banks(r.user()));
        on("/withdraw/account/add", r -> {
            User u = r.user();
            String way = r.param("pay_way");
            if (!List.of("alipay", "wechatpay", "bankpay").contains(way)) {
                throw new Fail("不支持的提现方式");
            }
            Bank b = new Bank();
            b.real_name = r.need("real_name", "请输入真实姓名");
            b.account = r.need("account", "请输入账号");
            checkSms(u.mobile, r.param("vcode"));
            b.user_bank_id = ++seq;
            b.user_id = u.user_id;
            b.pay_way = way;
            b.bank_name = way.equals("alipay") ? "支付宝" : r.param("bank_name");
            b.is_default = banks(u).isEmpty() ? 1 : 0;
            BANKS.add(b);
            return new Msg("添加成功");
        });
        on("/withdraw/account/default", r -> {
            List<Bank> mine = banks(r.user());
            int id = r.intParam("user_bank_id", -1);
            if (mine.stream().noneMatch(b -> b.user_bank_id == id)) {
                throw new Fail("提现账户不存在");
            }
            mine.forEach(b -> b.is_default = b.user_bank_id == id ? 1 : 0);
            return new Msg("已设为默认账户");
        });
        on("/wallet/rechargeInit", r -> {
            r.user();
            JsonArray a = new JsonArray();
            seed.recharge.forEach(v -> a.add(obj("value", v)));
            return obj("initMoney", a);
        });
        on("/wallet/rechargeOrder", r -> {
            Recharge o = rechargeOrder(r.user(), money(r.need("amount", "请选择充值金额")), r.param("agent"));
            return obj("payUrl", "http://api.shop.example/wallet/pay?order_no=" + o.order_no);
        });
        // the pay page that payUrl opens: payment itself is not stood in for, so it shows the order's state only
        on("/wallet/pay", r -> {
            Recharge o = RECHARGES.stream().filter(x -> x.order_no.equals(r.param("order_no"))).findFirst()
                    .orElseThrow(() -> new Fail("订单不存在"));
            return new Page("<html><body><p>充值订单 " + o.order_no + "</p><p>金额 ¥" + fmt(o.amount) + "</p><p>"
                    + (o.paid ? "已支付" : "未支付") + "</p></body></html>");
        });
        on("/help", r -> new Page("<html><head><title>帮助中心</title></head><body><h1>帮助中心</h1>"
                + "<p>购买：在市场选择饰品，用余额支付后，饰品进入背包。</p>"
                + "<p>出售：在背包选择饰品并定价上架，售出后货款进入钱包。</p>"
                + "<p>提现：在钱包绑定收款账户后申请提现。</p></body></html>"));
        on("/app/version", r -> {
            JsonObject v = new JsonObject();
            seed.version.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
            v.addProperty("type", r.intParam("version", 0) < seed.version.get("min_version_code").getAsInt() ? 1 : 0);
            return v;
        });
    }

    static User newUser(String mobile, String password) {
        if (!mobile.isEmpty() && byMobile(mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        User u = new User();
        u.user_id = ++seq;
        u.mobile = mobile;
        u.password = password;
        u.api_token = token();
        u.personaname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.created_at = now();
        USERS.put(u.user_id, u);
        TOKENS.put(u.api_token, u);
        for (Item t : seed.inventory) {
            newItem(u.user_id, t.goods_item_id, t.place, t.worn).created_at = ago(t.days_ago);
        }
        return u;
    }

    static JsonObject userJson(User u) {
        String avatar = avatar(u);
        return obj("user_id", u.user_id, "api_token", u.api_token, "mobile", u.mobile, "personaname", u.personaname,
                "steam_id", u.steam_id, "avatar_icon", avatar, "avatarmedium", avatar, "avatarfull", avatar,
                "communityvisibilitystate", 3, "credit", u.credit, "transPwd", u.trans_pwd != null, "realname", "",
                "trade_off_url", u.trade_off_url, "steam_trade_token", u.steam_trade_token,
                "expire_time", System.currentTimeMillis() / 1000 + 30 * 86400, "balance", fmt(u.balance),
                "created_at", u.created_at, "updated_at", u.created_at, "shopNo", "S" + u.user_id, "is_black", 0,
                "is_buyer", 1, "csgo_store_num",
                ITEMS.stream().filter(i -> i.user_id == u.user_id && goods(i.goods_item_id).app_id == 730).count());
    }

    static String avatar(User u) { return "http://www.marketplace.example/static/avatar/" + u.user_id + ".png"; }

    static Recharge rechargeOrder(User u, BigDecimal amount, String agent) {
        if (u == null) {
            throw new Fail("登录已失效，请重新登录");
        }
        if (amount.signum() <= 0) {
            throw new Fail("充值金额错误");
        }
        Recharge o = new Recharge();
        o.order_no = no("R");
        o.user_id = u.user_id;
        o.amount = amount;
        o.agent = agent;
        RECHARGES.add(o);
        return o;
    }

    static User byMobile(String mobile) {
        return USERS.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    static String phone(String s) {
        if (!s.matches("1\\d{10}")) {
            throw new Fail("手机号格式错误");
        }
        return s;
    }

    static String password(String s) {
        if (s.length() < 6) {
            throw new Fail("密码至少6位");
        }
        return s;
    }

    /** A captcha is good for one check, right or wrong. */
    static void checkCaptcha(String uuid, String code) {
        String issued = CAPTCHAS.remove(uuid);
        if (issued == null || !issued.equalsIgnoreCase(code)) {
            throw new Fail("图形验证码错误");
        }
    }

    static void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(SMS.get(phone))) {
            throw new Fail("短信验证码错误");
        }
        SMS.remove(phone);
    }

    static List<Bank> banks(User u) {
        return BANKS.stream().filter(b -> b.user_id == u.user_id)
                .sorted(Comparator.comparing((Bank b) -> -b.is_default)).collect(Collectors.toList());
    }

    /** What the user's open buy orders hold back. */
    static BigDecimal frozen(User u) {
        return BUY_ORDERS.stream().filter(b -> b.user_id == u.user_id && b.status == 0)
                .map(b -> money(b.price).multiply(BigDecimal.valueOf(b.quality - b.sure_quality)))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    static String week(User u, String type) {
        String since = ago(7);
        return fmt(sum(LOGS.stream().filter(l -> l.user_id == u.user_id && l.source_type.equals(type)
                && l.created_at.compareTo(since) >= 0).map(l -> l.money).collect(Collectors.toList())));
    }
}
