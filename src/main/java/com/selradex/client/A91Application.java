/*
 * At process start it initialises the request queue and the settings store, then restores the
 * account from the JSON saved under user_account. The account lives in one static field. Every
 * setter changes it and then writes it back through save, so the copy in memory and the stored
 * JSON match. The setters change the current object, so an account must exist first, for example
 * after saveUserAccount.
 */
package com.selradex.client;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.network.VolleyHelper;
import com.selradex.library.utils.Settings;

/**
 * Starts the request queue and the settings, and keeps the logged-in account, saved across starts.
 */
public class A91Application extends Application {
    private static final String KEY_ACCOUNT = "user_account";
    private static UserAccount userAccount;

    @Override
    public void onCreate() {
        super.onCreate();
        VolleyHelper.getInstance().init(this);
        Settings.init(this);
        String json = Settings.getInstance().getString(KEY_ACCOUNT, null);
        // No saved JSON leaves the user logged out, with a null account.
        userAccount = json == null ? null : new Gson().fromJson(json, UserAccount.class);
    }

    public static UserAccount getUserAccount() {
        return userAccount;
    }

    public static void saveUserAccount(UserAccount account) {
        userAccount = account;
        save();
    }

    public static boolean isLoggedIn() {
        // Logged in means an account with a non-empty api_token, not just a saved account.
        return userAccount != null && !TextUtils.isEmpty(userAccount.api_token);
    }

    public static boolean hasTradeOffUrl() {
        return userAccount != null && !TextUtils.isEmpty(userAccount.trade_off_url);
    }

    public static boolean isTransPwd() {
        return userAccount != null && userAccount.transPwd;
    }

    public static void setSteamId(String steamId) {
        userAccount.steam_id = steamId;
        save();
    }

    public static void setMobile(String mobile) {
        userAccount.mobile = mobile;
        save();
    }

    public static void setTradeOffUrl(String url) {
        userAccount.trade_off_url = url;
        save();
    }

    public static void setTransPwd(boolean transPwd) {
        userAccount.transPwd = transPwd;
        save();
    }

    /**
     * Signs out: the account is dropped from memory and from the saved settings.
     */
    public static void clearSettings() {
        userAccount = null;
        Settings.getInstance().remove(KEY_ACCOUNT);
    }

    private static void save() {
        // A null account removes the key rather than storing null.
        if (userAccount == null) {
            Settings.getInstance().remove(KEY_ACCOUNT);
        } else {
            Settings.getInstance().setString(KEY_ACCOUNT, userAccount.toJson());
        }
    }
}
