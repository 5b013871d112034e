/*
 * Sends account requests for a FormView through a TradeApi backed by AccountApiImpl: setting the
 * login and trade passwords, loading a captcha, reading the bound phone and sending an SMS code.
 * Each method makes one asynchronous call, guarded by a non-empty apiToken. Results go to a
 * matching view method, and failures go to a toast; sendSmsCode also tells the view false on
 * failure. The class keeps no state between calls and follows the same pattern as
 * AccountBindPresenter.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.a.a.e;
import com.selradex.client.api.TradeApi;
import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.FormView;
import com.selradex.library.utils.ToastUtil;

/**
 * Presenter for the password forms; each method sends a request only when one
 * chosen argument is non-empty.
 */
public class TradeLinkPresenter {

    /**
     * Read only when a failure message is shown as a toast.
     */
    private Context context;
    private FormView view;

    private TradeApi service;

    public TradeLinkPresenter(Context context, FormView view) {
        this.context = context;
        this.view = view;

        service = new AccountApiImpl();
    }

    /**
     * The arguments are forwarded to the api in the same order they arrive: mobile, password,
     * smsCode, captcha, apiToken.
     */
    public void setLoginPassword(String mobile, String password, String smsCode, String captcha, String apiToken) {
        // The guard checks apiToken only; the other arguments may be empty.
        if (!TextUtils.isEmpty(apiToken)) {
            service.setLoginPassword(mobile, password, smsCode, captcha, apiToken, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    // The server's result string is passed to the view unchanged.
                    view.showLoginPasswordSet(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    /**
     * Works like setLoginPassword but uses the trade-password api call and view method; its guard
     * also checks apiToken only.
     */
    public void setTradePassword(String mobile, String password, String smsCode, String captcha, String apiToken) {
        if (!TextUtils.isEmpty(apiToken)) {
            service.setTradePassword(mobile, password, smsCode, captcha, apiToken, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    view.showTradePasswordSet(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void loadCaptcha(String uuid, String apiToken, String type) {
        // The guard checks apiToken only.
        if (!TextUtils.isEmpty(apiToken)) {
            service.getCaptchaImage(uuid, apiToken, type, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    view.showCaptcha(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void loadBoundPhone(String apiToken) {
        // An empty token sends nothing and reports nothing.
        if (!TextUtils.isEmpty(apiToken)) {
            // Only the token is sent, and the view receives the server's result string as the
            // bound phone.
            service.getMobile(apiToken, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    view.showBoundPhone(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void sendSmsCode(String uuid, String apiToken, String type, String mobile, String captcha) {
        // The guard checks apiToken only; the other four values are passed as given.
        if (!TextUtils.isEmpty(apiToken)) {
            service.sendSmsCode(uuid, apiToken, type, mobile, captcha, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The result string is ignored; only the boolean reaches the view.
                    view.showSmsCodeSent(true);
                }

                @Override
                public void onFailure(String errMsg) {
                    view.showSmsCodeSent(false);
                    // The view is told false before the toast, matching
                    // AccountBindPresenter.sendSmsCode.
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }
}
