/*
 * Lists withdraw accounts and changes the default one for a WithdrawListView, using the TradeApi
 * from AccountApiImpl. An empty token skips either call. Failures show a toast through the stored
 * Context.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.api.TradeApi;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.WithdrawListView;
import com.selradex.library.utils.ToastUtil;
import com.debug.log.Logger;

import java.util.List;

/**
 * 页面层，视图控制
 */
public class WithdrawPresenter {
    private Context context;
    private WithdrawListView view;
    /**
     * Declared as the TradeApi interface, with AccountApiImpl behind it.
     */
    private TradeApi repository;

    public WithdrawPresenter(Context context, WithdrawListView view) {
        this.context = context;
        this.view = view;
        this.repository = new AccountApiImpl();
    }

    public void loadWithdrawList(String apiToken) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        // Same repository call as AccountPresenter.loadWithdrawList, but the results go to
        // showWithdrawItems on a different view type.
        repository.getWithdrawInfos(apiToken, new ResultCallback<List<WithdrawInfo>>() {
            @Override
            public void onSuccess(List<WithdrawInfo> withdrawInfoList) {
                Logger.log(withdrawInfoList.toString());
                view.showWithdrawItems(withdrawInfoList);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * Makes userBankId the default account. A success only triggers view.onLoadComplete, and the
     * message is only logged.
     */
    public void setDefaultAccount(String apiToken, int userBankId) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        repository.setDefaultWithdrawAccount(apiToken, userBankId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                Logger.log(msg);
                view.onLoadComplete();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }
}
