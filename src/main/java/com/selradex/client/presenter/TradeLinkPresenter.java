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
 * Presenter for trade link and Steam account forms; each method sends a request only when one
 * chosen argument is non-empty.
 */
public class TradeLinkPresenter {

    private Context context;
    private FormView view;

    private TradeApi service;

    public TradeLinkPresenter(Context context, FormView view) {
        this.context = context;
        this.view = view;

        service = new AccountApiImpl();
    }

    public void updateTradeUrl(String account, String email, String api_token, String id, String pwd) {
        // The guard checks pwd only; the other arguments may be empty.
        if (!TextUtils.isEmpty(pwd)) {
            // This method calls submitSellOrder even though it is named updateTradeUrl.
            service.submitSellOrder(account, email, api_token, id, pwd, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    view.showFieldError(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void updateSteamId(String account, String email, String api_token, String id, String pwd) {
        // This method calls updateTradeUrl even though it is named updateSteamId.
        if (!TextUtils.isEmpty(pwd)) {
            service.updateTradeUrl(account, email, api_token, id, pwd, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    view.showFieldTip(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void bindSteamAccount(String tradeUrl, String name, String pwd) {
        // The guard checks name only.
        if (!TextUtils.isEmpty(name)) {
            service.updateTradeInfo(tradeUrl, name, pwd, new ResultCallback<String>() {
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

    public void loadSteamAccount(String id) {
        // An empty id sends nothing and reports nothing.
        if (!TextUtils.isEmpty(id)) {
            service.getTradeUrlStatus(id, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    view.showFieldHint(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void verifyTradePassword(String tradeUrl, String account, String tradePassword, String api_token, String pwd) {
        // The guard checks account only; the other four values are passed as given.
        if (!TextUtils.isEmpty(account)) {
            service.confirmTrade(tradeUrl, account, tradePassword, api_token, pwd, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Submitting stays true after success; only a failure resets it to false.
                    view.setSubmitting(true);
                }

                @Override
                public void onFailure(String errMsg) {
                    view.setSubmitting(false);
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }
}
