package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.a.a.e;
import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.api.TradeApi;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.MessageView;
import com.selradex.library.utils.ToastUtil;

/**
 * Presenter for account binding actions; every call goes through a TradeApi backed by
 * AccountApiImpl.
 */
public class AccountBindPresenter {

    private Context context;
    private MessageView view;

    private TradeApi service;

    public AccountBindPresenter(Context context, MessageView view) {
        this.context = context;
        this.view = view;

        service = new AccountApiImpl();
    }

    public void bindPhone(String api_token, String tradeUrl, String msmCode) {
        // The call is skipped silently when tradeUrl is empty; the view is not told.
        if (!TextUtils.isEmpty(tradeUrl)) {
            service.updateTradeInfo(api_token, tradeUrl, msmCode, new ResultCallback<String>() {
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

    public void updateAccount(String account, String veryfyCode, String pwd, String api_token, String curPwd) {
        // Nothing is sent when the verification code is empty.
        if (!TextUtils.isEmpty(veryfyCode)) {
            service.confirmTrade(account, veryfyCode, pwd, api_token, curPwd, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Success sets busy to true and failure sets it to false; no other path
                    // changes this state.
                    view.setBusy(true);
                }

                @Override
                public void onFailure(String errMsg) {
                    view.setBusy(false);
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void unbindPhone(String oldPhoneNum, String msmCode, String api_token) {
        // The request is sent only when the old phone number is not empty.
        if (!TextUtils.isEmpty(oldPhoneNum)) {
            service.cancelOrder(oldPhoneNum, msmCode, api_token, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The view is shown the sms code that was passed in, not the server result.
                    view.showMessageTip(msmCode);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }


}
