/*
 * Holds one user's account and profile record as sent by the server, and builds it from a JSON
 * response envelope. parse reads the envelope with Gson, which fills the private fields by
 * matching their exact names to JSON keys, and returns the data part. The getters and setters then
 * expose each field, and toString prints all of them.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Silences the IDE spell checker, which would flag the run-together lowercase field names; those
 * names must stay as they are because they are the JSON keys.
 */
@SuppressWarnings("SpellCheckingInspection")
public class AccountSettingInfo extends BaseBean {

    /**
     * Every field name doubles as a JSON key, since no field carries a name annotation; renaming
     * one makes Gson leave it at its default (0, false or null).
     */
    private long user_id;
    /**
     * The only public field and the only one without a getter or setter, so it is read and written
     * directly.
     */
    public String steam_id;
    private String personaname;
    private String trade_off_url;
    private String created_at;
    private String updated_at;
    /**
     * Numeric and boolean fields absent from the JSON keep their Java defaults, so an int such as
     * this one reads 0 rather than signalling a missing value.
     */
    private int communityvisibilitystate;
    private String avatarfull;
    private String avatar_icon;
    private String avatarmedium;
    private String realname;
    /**
     * Typed as Object so Gson accepts whatever JSON shape arrives: a number becomes a Double, a
     * string a String, an object a map, and null stays null. The same holds for lastlogoff,
     * location and summary.
     */
    private Object personastate;
    private Object lastlogoff;
    private String steam_trade_token;
    private Object location;
    private Object summary;
    private int csgo_store_num;
    private String api_token;
    private int is_black;
    /**
     * Kept as text, like the balance in the other beans, so the amount shows exactly as sent and
     * any arithmetic needs an explicit parse.
     */
    private String balance;
    private String mobile;
    private long expire_time;
    private boolean transPwd;
    private String shopNo;
    private long credit;
    private int is_buyer;

    /**
     * Returns the data part of a response envelope, or null when the JSON is malformed; only
     * JsonSyntaxException is caught, so other failures reach the caller.
     */
    public static AccountSettingInfo parse(String jsonstr) {
        AccountSettingInfo result = null;
        try {
            // The anonymous TypeToken subclass keeps the full generic type
            // HttpResult<AccountSettingInfo> at runtime, which Gson needs to build the data field
            // as this class rather than as a plain map.
            Type type = new TypeToken<HttpResult<AccountSettingInfo>>() {
            }.getType();
            HttpResult<AccountSettingInfo> httpResult = new Gson().fromJson(jsonstr, type);
            result = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPersonaname() {
        return personaname;
    }

    public void setPersonaname(String personaname) {
        this.personaname = personaname;
    }

    public String getTrade_off_url() {
        return trade_off_url;
    }

    public void setTrade_off_url(String trade_off_url) {
        this.trade_off_url = trade_off_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getCommunityvisibilitystate() {
        return communityvisibilitystate;
    }

    public void setCommunityvisibilitystate(int communityvisibilitystate) {
        this.communityvisibilitystate = communityvisibilitystate;
    }

    public String getAvatarfull() {
        return avatarfull;
    }

    public void setAvatarfull(String avatarfull) {
        this.avatarfull = avatarfull;
    }

    public String getAvatar_icon() {
        return avatar_icon;
    }

    public void setAvatar_icon(String avatar_icon) {
        this.avatar_icon = avatar_icon;
    }

    public String getAvatarmedium() {
        return avatarmedium;
    }

    public void setAvatarmedium(String avatarmedium) {
        this.avatarmedium = avatarmedium;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public Object getPersonastate() {
        return personastate;
    }

    public void setPersonastate(Object personastate) {
        this.personastate = personastate;
    }

    public Object getLastlogoff() {
        return lastlogoff;
    }

    public void setLastlogoff(Object lastlogoff) {
        this.lastlogoff = lastlogoff;
    }

    public String getSteam_trade_token() {
        return steam_trade_token;
    }

    public void setSteam_trade_token(String steam_trade_token) {
        this.steam_trade_token = steam_trade_token;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public Object getSummary() {
        return summary;
    }

    public void setSummary(Object summary) {
        this.summary = summary;
    }

    public int getCsgo_store_num() {
        return csgo_store_num;
    }

    public void setCsgo_store_num(int csgo_store_num) {
        this.csgo_store_num = csgo_store_num;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public int getIs_black() {
        return is_black;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public boolean isTransPwd() {
        return transPwd;
    }

    public void setTransPwd(boolean transPwd) {
        this.transPwd = transPwd;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public int getIs_buyer() {
        return is_buyer;
    }

    public void setIs_buyer(int is_buyer) {
        this.is_buyer = is_buyer;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numbers, the Object fields and
        // steam_id are printed bare; a null string therefore shows as 'null' inside quotes.
        return "AccountSettingInfo{" +
                "user_id=" + user_id +
                ", steam_id=" + steam_id +
                ", personaname='" + personaname + '\'' +
                ", trade_off_url='" + trade_off_url + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", communityvisibilitystate=" + communityvisibilitystate +
                ", avatarfull='" + avatarfull + '\'' +
                ", avatar_icon='" + avatar_icon + '\'' +
                ", avatarmedium='" + avatarmedium + '\'' +
                ", realname='" + realname + '\'' +
                ", personastate=" + personastate +
                ", lastlogoff=" + lastlogoff +
                ", steam_trade_token='" + steam_trade_token + '\'' +
                ", location=" + location +
                ", summary=" + summary +
                ", csgo_store_num=" + csgo_store_num +
                ", api_token='" + api_token + '\'' +
                ", is_black=" + is_black +
                ", balance='" + balance + '\'' +
                ", mobile='" + mobile + '\'' +
                ", expire_time=" + expire_time +
                ", transPwd=" + transPwd +
                ", shopNo='" + shopNo + '\'' +
                ", credit=" + credit +
                ", is_buyer=" + is_buyer +
                '}';
    }
}
