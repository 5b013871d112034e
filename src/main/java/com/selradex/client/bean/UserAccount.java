/*
 * Maps the data object of an HttpResult JSON response onto the public fields of UserAccount, which
 * Gson sets directly by matching key names. parse returns that object, or prints the error and
 * returns null when the JSON is malformed. toString reports only balance, mobile, credit and
 * trade_off_url.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class UserAccount extends BaseBean {
    public String steam_id;
    public String avatarmedium;
    public String avatarfull;
    public int communityvisibilitystate;
    public String personaname;
    public int credit;
    public boolean transPwd;
    public String realname;
    public String avatar_icon;
    public String trade_off_url;
    public String steam_trade_token;
    /**
     * A long, so values above 2147483647 still parse; the same number in an int field would fail
     * the whole parse.
     */
    public long expire_time;
    public int user_id;
    public String api_token;
    /**
     * Untyped: a JSON number arrives as a Double and text as a String.
     */
    public Object mobile;
    public double balance;

    @Override
    public String toString() {
        return "UserAccount{" +
                ", balance='" + balance + '\'' +
                ", mobile='" + mobile + '\'' +
                ", credit=" + credit +
                ", trade_off_url=" + trade_off_url +
                '}';
    }

    public static UserAccount parse(String json) {
        UserAccount userAccount = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HttpResult<UserAccount>>() {}.getType();
            HttpResult<UserAccount> httpResult = gson.fromJson(json, type);
            userAccount = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return userAccount;
    }
}
