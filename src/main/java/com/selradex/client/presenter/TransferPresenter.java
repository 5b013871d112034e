/*
 * Carries out the BankCallback steps for adding a withdraw account: fetching the bound phone,
 * loading a captcha image, sending an SMS code and adding the account with that code. Each step
 * calls the TradeApi from AccountApiImpl and hands its result to a BaseView. An empty token skips
 * a step silently. Failures show a toast through the stored Context, and a failed SMS send also
 * reports false to the view.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.api.TradeApi;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.callback2.BankCallback;
import com.selradex.client.view.BaseView;
import com.selradex.library.utils.ToastUtil;
import com.debug.log.Logger;

/**
 * 页面层，视图控制
 */
public class TransferPresenter implements BankCallback {
    private Context context;
    /**
     * Typed as BaseView, so that type must offer every hook called here: onComplete, showCaptcha,
     * showBoundPhone and showSmsCodeSent.
     */
    private BaseView view;
    private TradeApi repository;

    public TransferPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
        this.repository = new AccountApiImpl();
    }

    @Override
    public void addBankAccount(String apiToken, String payType, String realName, String account,
                               String bankName, String smsCode) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        // The add-bank-account data is sent through addWithdrawAccount, in the same argument order
        // as received.
        repository.addWithdrawAccount(apiToken, payType, realName, account, bankName,
                smsCode, new ResultCallback<String>() {

                    @Override
                    public void onSuccess(String msg) {
                        Logger.log(msg);
                        // Success only logs the server message and signals completion; the message
                        // text is never shown.
                        view.onComplete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(context, msg);
                    }
                });
    }

    @Override
    public void loadCaptchaImage(String uuid, String apiToken, String type) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        // uuid and type pass straight through to the captcha request, and the returned string goes
        // to showCaptcha.
        repository.getCaptchaImage(uuid, apiToken, type, new ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                Logger.log(msg);
                view.showCaptcha(msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    @Override
    public void loadMobile(String apiToken) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        // loadMobile asks for the bound phone number, which the view keeps for the SMS code.
        repository.getMobile(apiToken, new ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                Logger.log(msg);
                view.showBoundPhone(msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    @Override
    public void sendSmsCode(String uuid, String apiToken, String type,
                                  String mobile, String captcha) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        // The mobile number and captcha answer go out with uuid and type in one request.
        repository.sendSmsCode(uuid, apiToken, type, mobile, captcha, new ResultCallback<String>() {

            @Override
            public void onSuccess(String msg) {
                // The success message is ignored; the view only receives true.
                view.showSmsCodeSent(true);
            }

            @Override
            public void onFailure(String msg) {
                // The view gets false first, then the toast shows the failure text.
                view.showSmsCodeSent(false);
                ToastUtil.showToast(context, msg);
            }
        });
    }
}
