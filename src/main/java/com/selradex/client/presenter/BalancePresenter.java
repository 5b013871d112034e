/*
 * Loads the account balance and a paged list of balance entries through a BalanceApi, and hands
 * each result to one of two views. The balance request arrives through accept, the StringCallback
 * entry point, with the api token as its argument, and its result goes to the BalanceView passed
 * to the constructor. The list result goes to a BalanceListView that must be set with setListView
 * before loadBalanceList's callback runs, because the field starts as null. Both requests are
 * skipped when the token is empty.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.BalanceApi;
import com.selradex.client.api.BalanceApiImpl;
import com.selradex.client.bean.Balance;
import com.selradex.client.bean.BalanceList;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.callback2.StringCallback;
import com.selradex.client.view.BalanceListView;
import com.selradex.client.view.BalanceView;

public class BalancePresenter implements StringCallback {

    private Context context;
    private BalanceView view;
    /**
     * Null until setListView is called; only the list request reads it.
     */
    private BalanceListView listView;

    private BalanceApi service;

    public BalancePresenter(Context context, BalanceView view) {
        this.context = context;
        this.view = view;

        service = new BalanceApiImpl();
    }

    public void setListView(BalanceListView listView) {
        this.listView = listView;
    }

    /**
     * The string passed in is used as the api token.
     */
    @Override
    public void accept(String apiToken) {
        if (!TextUtils.isEmpty(apiToken)) {
            service.getBalance(apiToken, new ResultCallback<Balance>() {
                @Override
                public void onSuccess(Balance result) {
                    view.showBalance(result);
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    public void loadBalanceList(String apiToken, int page, String type) {
        if (!TextUtils.isEmpty(apiToken)) {
            service.getBalanceDetails(apiToken, page, type, new ResultCallback<BalanceList>() {
                @Override
                public void onSuccess(BalanceList result) {
                    listView.showBalanceList(result);
                }

                @Override
                public void onFailure(String errMsg) {
                    // The error text goes to the list view's confirm prompt, with null as the
                    // second argument.
                    listView.showConfirm(errMsg, null);
                }
            });
        }
    }
}
