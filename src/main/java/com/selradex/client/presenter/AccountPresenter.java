/*
 * Loads account settings and the withdraw list for a WithdrawAccountView through an AccountApiImpl
 * created in the constructor. Each method skips the request silently when the token is empty.
 * Results go to the view, while failures only show a toast through the stored Context.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.bean.AccountSettingInfo;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.WithdrawAccountView;
import com.selradex.library.utils.ToastUtil;
import com.debug.log.Logger;

import java.util.List;

/**
 * 页面层，视图控制
 */
public class AccountPresenter {
    private Context context;
    private WithdrawAccountView view;
    /**
     * Created by this presenter and never replaced, so every request goes through AccountApiImpl.
     */
    private AccountApiImpl repository;

    public AccountPresenter(Context context, WithdrawAccountView view) {
        this.context = context;
        this.view = view;
        this.repository = new AccountApiImpl();
    }

    public void loadAccountSetting(String apiToken) {
        // A null or empty token returns without any view callback, so the view sees neither an
        // error nor a result.
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        repository.getAccountSettingInfo(apiToken, new ResultCallback<AccountSettingInfo>() {
            @Override
            public void onSuccess(AccountSettingInfo accountSettingInfo) {
                view.showAccountSetting(accountSettingInfo);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    public void loadWithdrawList(String apiToken) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        repository.getWithdrawInfos(apiToken, new ResultCallback<List<WithdrawInfo>>() {
            @Override
            public void onSuccess(List<WithdrawInfo> withdrawInfoList) {
                // Logs the whole list through toString, then hands the same list to the view.
                Logger.log(withdrawInfoList.toString());
                view.showWithdrawList(withdrawInfoList);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

}
