/*
 * Handles registering, setting the login password, loading a captcha and sending an SMS code for a
 * UserAccountView, reading every input from the view rather than from parameters. The ViewCallback
 * methods serve as action entry points: onStart sets the password, onSuccess loads a captcha and
 * onError sends an SMS code, so their names say nothing about when they run. Each form action
 * checks its fields in a fixed order, shows the message for the first empty one, and calls
 * AccountApi only when all of them pass. Server errors also go to showAccountError.
 */
package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.api.AccountApi;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.callback2.ViewCallback;
import com.selradex.client.view.UserAccountView;

/**
 * Presenter for the account form.
 */
public class LoginPresenter implements ViewCallback {

    UserAccountView view;

    AccountApi service;

    public LoginPresenter(UserAccountView view) {
        this.view = view;
        service = new AccountApi();
    }

    /**
     * Fields are checked in the order captcha, phone, SMS code, password, so only the first empty
     * one is reported; with the captcha and phone both empty, only the captcha prompt appears.
     */
    public void register() {
        String smsCode = view.getSmsCode();
        String phone = view.getPhone();
        String password = view.getPassword();
        String captcha = view.getCaptcha();

        if (TextUtils.isEmpty(captcha)) {
            view.showAccountError("请输入图形验证码");
        } else if (TextUtils.isEmpty(phone)) {
            view.showAccountError("请输入手机号");
        } else if (TextUtils.isEmpty(smsCode)) {
            view.showAccountError("请输入短信验证码");
        } else if (TextUtils.isEmpty(password)) {
            view.showAccountError("请输入密码");
        } else {
            // The api takes its arguments as SMS code, phone, captcha, password, which is not the
            // order in which they were read above.
            service.register(smsCode, phone, captcha, password, new ResultCallback<UserAccount>() {
                @Override
                public void onSuccess(UserAccount result) {
                    // The returned account goes straight to the view; this presenter keeps no
                    // copy.
                    view.showUserAccount(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    view.showAccountError(errMsg);
                }
            });
        }
    }

    /**
     * Runs the same validation as register, but calls setLoginPassword and finishes with
     * saveComplete.
     */
    @Override
    public void onStart() {
        String smsCode = view.getSmsCode();
        String phone = view.getPhone();
        String password = view.getPassword();
        String captcha = view.getCaptcha();

        if (TextUtils.isEmpty(captcha)) {
            view.showAccountError("请输入图形验证码");
        } else if (TextUtils.isEmpty(phone)) {
            view.showAccountError("请输入手机号");
        } else if (TextUtils.isEmpty(smsCode)) {
            view.showAccountError("请输入短信验证码");
        } else if (TextUtils.isEmpty(password)) {
            view.showAccountError("请输入密码");
        } else {
            service.setLoginPassword(smsCode, phone, captcha, password, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    view.saveComplete();
                }

                @Override
                public void onFailure(String errMsg) {
                    view.showAccountError(errMsg);
                }
            });
        }
    }

    /**
     * Requests a captcha image for the given type; no validation is done first.
     */
    @Override
    public void onSuccess(String type) {
        // The uuid comes from the view; onError sends the same view uuid with the SMS request.
        String uuid = view.getUuid();
        service.getCaptchaImage(uuid, type, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.showCaptcha(result);
            }

            @Override
            public void onFailure(String errMsg) {
                view.showAccountError(errMsg);
            }
        });
    }

    @Override
    public void onError(String type) {
        // Only the captcha and phone are required here; the SMS code and password are not read.
        String phone = view.getPhone();
        String captcha = view.getCaptcha();

        if (TextUtils.isEmpty(captcha)) {
            view.showAccountError("请输入图形验证码");
        } else if (TextUtils.isEmpty(phone)) {
            view.showAccountError("请输入手机号");
        } else {
            String uuid = view.getUuid();
            // The arguments are passed as type, phone, captcha, uuid, unlike the uuid-first
            // sendSmsCode on TradeApi used by the other presenters.
            service.sendSmsCode(type, phone, captcha, uuid, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The success text includes the phone number that was entered.
                    view.showSmsCodeSent("短信已发送" + phone + "注意查收");
                }

                @Override
                public void onFailure(String errMsg) {
                    view.showAccountError(errMsg);
                }
            });
        }
    }
}
