/*
 * Fetches the withdraw setup and submits withdrawals for a WithdrawInitView through a
 * BalanceApiImpl. Both methods skip silently on an empty token, log their result and pass it to
 * the view. Failures only show a toast.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.BalanceApi;
import com.selradex.client.api.BalanceApiImpl;
import com.selradex.client.bean.WithdrawInitInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.WithdrawInitView;
import com.selradex.library.utils.ToastUtil;
import com.debug.log.Logger;

/**
 * 页面层，视图控制
 */
public class WithdrawInitPresenter {
    private Context context;
    private WithdrawInitView view;
    private BalanceApi repository;

    public WithdrawInitPresenter(Context context, WithdrawInitView view) {
        this.context = context;
        this.view = view;
        this.repository = new BalanceApiImpl();
    }

    public void loadWithdrawInit(String apiToken) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        repository.getWithdrawInit(apiToken, new ResultCallback<WithdrawInitInfo>() {
            @Override
            public void onSuccess(WithdrawInitInfo withdrawInitInfo) {
                Logger.log(withdrawInitInfo);
                // Receives the parsed WithdrawInitInfo with its balance, password flag and bank
                // entries.
                view.showWithdrawInit(withdrawInitInfo);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * Sends the amount, trade password and chosen bank id as given. Only the token is checked, so
     * an empty amount still reaches the server.
     */
    public void submitWithdraw(String apiToken, String money, String tradePwd, String userBankId) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        repository.applyWithdraw(apiToken, money, tradePwd, userBankId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.log(str);
                view.showWithdrawApplied(str);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }
}
