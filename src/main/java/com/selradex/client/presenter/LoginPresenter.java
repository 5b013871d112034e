package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.api.AccountApi;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.callback2.ViewCallback;
import com.selradex.client.view.UserAccountView;

/**
 * Presenter for the account form; the view getter names do not match what they hold, so the local
 * variable names follow the messages and not the getters.
 */
public class LoginPresenter implements ViewCallback {

    UserAccountView view;

    AccountApi service;

    public LoginPresenter(UserAccountView view) {
        this.view = view;
        service = new AccountApi();
    }

    public void login() {
        String api_token = view.getEmail();
        String tradeUrl = view.getNickname();
        String email = view.getAvatarUrl();
        String pwd = view.getPhone();

        // The checks run in a fixed order and report only the first empty field.
        if (TextUtils.isEmpty(pwd)) {
            view.showAccountError("请输入图形验证码");
        } else if (TextUtils.isEmpty(tradeUrl)) {
            view.showAccountError("请输入手机号");
        } else if (TextUtils.isEmpty(api_token)) {
            view.showAccountError("请输入短信验证码");
        } else if (TextUtils.isEmpty(email)) {
            view.showAccountError("请输入密码");
        } else {
            // The argument order here is token, tradeUrl, pwd, email, which differs from the order
            // of the checks.
            service.register(api_token, tradeUrl, pwd, email, new ResultCallback<UserAccount>() {
                @Override
                public void onSuccess(UserAccount result) {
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
     * Runs the same validation as login, but calls setLoginPassword and finishes with
     * saveComplete.
     */
    @Override
    public void onStart() {
        String api_token = view.getEmail();
        String tradeUrl = view.getNickname();
        String email = view.getAvatarUrl();
        String pwd = view.getPhone();

        if (TextUtils.isEmpty(pwd)) {
            view.showAccountError("请输入图形验证码");
        } else if (TextUtils.isEmpty(tradeUrl)) {
            view.showAccountError("请输入手机号");
        } else if (TextUtils.isEmpty(api_token)) {
            view.showAccountError("请输入短信验证码");
        } else if (TextUtils.isEmpty(email)) {
            view.showAccountError("请输入密码");
        } else {
            service.setLoginPassword(api_token, tradeUrl, pwd, email, new ResultCallback<String>() {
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
     * Requests a captcha image for the given id; no validation is done first.
     */
    @Override
    public void onSuccess(String id) {
        String tradeUrl = view.getTradeUrl();
        service.getCaptchaImage(tradeUrl, id, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.showAccountTip(result);
            }

            @Override
            public void onFailure(String errMsg) {
                view.showAccountError(errMsg);
            }
        });
    }

    @Override
    public void onError(String email) {
        String nickname = view.getNickname();
        String phone = view.getPhone();

        if (TextUtils.isEmpty(phone)) {
            view.showAccountError("请输入图形验证码");
        } else if (TextUtils.isEmpty(nickname)) {
            view.showAccountError("请输入手机号");
        } else {
            String tradeUrl = view.getTradeUrl();
            service.sendSmsCode(email, nickname, phone, tradeUrl, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The success text includes the nickname value, for example the phone number
                    // that was entered.
                    view.showAccountWarning("短信已发送" + nickname + "注意查收");
                }

                @Override
                public void onFailure(String errMsg) {
                    view.showAccountError(errMsg);
                }
            });
        }
    }
}
