/*
 * Loads account settings, loads a captcha image and logs in through AccountApi for a
 * UserAccountEditView. Results that carry an account go to showEditedAccount, and every failure
 * goes to showEditWarning. No method here checks its token or fields before calling the api. Only
 * login shows a progress view, and it hides it on both outcomes before reporting.
 */
package com.selradex.client.presenter;

import com.selradex.client.api.AccountApi;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.UserAccountEditView;

public class UserAccountPresenter {

    UserAccountEditView view;

    AccountApi service;

    public UserAccountPresenter(UserAccountEditView view) {
        this.view = view;
        service = new AccountApi();
    }

    public void loadAccount(String api_token) {
        service.getAccountSettingInfo(api_token, new ResultCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount result) {
                view.showEditedAccount(result);
            }

            @Override
            public void onFailure(String errMsg) {
                view.showEditWarning(errMsg);
            }
        });
    }

    public void loadCaptcha(String uuid, String type) {
        service.getCaptchaImage(uuid, type, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.showCaptcha(result);
            }

            @Override
            public void onFailure(String errMsg) {
                view.showEditWarning(errMsg);
            }
        });
    }

    public void login(String uuid, String mobile, String password, String captcha) {
        view.showProgress("", false, null);

        // The arguments are passed as uuid, mobile, password, captcha; the uuid is the same kind
        // of value loadCaptcha sends with its image request.
        service.login(uuid, mobile, password, captcha, new ResultCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount result) {
                view.hideProgress();
                // A login result uses the same view method as loaded settings, so the view gets
                // both through one entry point.
                view.showEditedAccount(result);
            }

            @Override
            public void onFailure(String errMsg) {
                view.hideProgress();
                view.showEditWarning(errMsg);
            }
        });
    }
}
