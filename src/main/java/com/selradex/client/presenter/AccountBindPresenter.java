/*
 * Drives a phone-binding screen by forwarding arguments to a TradeApi backed by AccountApiImpl and
 * reporting each asynchronous result to the MessageView or as a toast. Every public method needs a
 * non-empty apiToken and does nothing without one. The class keeps no state between calls, so the
 * caller decides the order in which the captcha, SMS-code and bind requests are made.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.a.a.e;
import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.api.TradeApi;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.MessageView;
import com.selradex.library.utils.ToastUtil;

public class AccountBindPresenter {

    /**
     * Read only when a failure message is shown as a toast.
     */
    private Context context;
    private MessageView view;

    private TradeApi service;

    public AccountBindPresenter(Context context, MessageView view) {
        this.context = context;
        this.view = view;

        // The api object is created here rather than passed in, so the view and context are the
        // only collaborators the caller supplies.
        service = new AccountApiImpl();
    }

    public void loadCaptcha(String uuid, String apiToken, String type) {
        // The call is skipped silently when apiToken is empty; the view is not told.
        if (!TextUtils.isEmpty(apiToken)) {
            service.getCaptchaImage(uuid, apiToken, type, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    e.b(result);
                    // The result string goes to the view unchanged as the captcha to display.
                    view.showCaptcha(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void sendSmsCode(String uuid, String apiToken, String type, String mobile, String captcha) {
        // Nothing is sent when the token is empty.
        if (!TextUtils.isEmpty(apiToken)) {
            service.sendSmsCode(uuid, apiToken, type, mobile, captcha, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // showSmsCodeSent gets true here and false on failure, where the error text is
                    // also toasted; the server's result string is not used.
                    view.showSmsCodeSent(true);
                }

                @Override
                public void onFailure(String errMsg) {
                    view.showSmsCodeSent(false);
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }

    public void bindPhone(String apiToken, String mobile, String smsCode) {
        // The request is sent only when the token is not empty.
        if (!TextUtils.isEmpty(apiToken)) {
            // The success callback below captures mobile, which it can do because the parameter is
            // never reassigned.
            service.bindMobile(apiToken, mobile, smsCode, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The view is shown the mobile number that was passed in, not the server result.
                    view.showPhoneBound(mobile);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtil.showToast(context, errMsg);
                }
            });
        }
    }


}
