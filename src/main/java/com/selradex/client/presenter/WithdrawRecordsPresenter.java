/*
 * Loads pages of withdraw records for a WithdrawRecordsView by implementing PagedCallback with a
 * BalanceApiImpl. An empty token returns without a request. Success passes the WithdrawRecords to
 * the view, and failure shows a toast.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.BalanceApi;
import com.selradex.client.api.BalanceApiImpl;
import com.selradex.client.bean.WithdrawRecords;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.callback2.PagedCallback;
import com.selradex.client.view.WithdrawRecordsView;
import com.selradex.library.utils.ToastUtil;

/**
 * 页面层，视图控制
 */
public class WithdrawRecordsPresenter implements PagedCallback {
    private Context context;
    private WithdrawRecordsView view;
    private BalanceApi repository;

    public WithdrawRecordsPresenter(Context context, WithdrawRecordsView view) {
        this.context = context;
        this.view = view;
        this.repository = new BalanceApiImpl();
    }

    @Override
    public void load(String apiToken, int page, int num) {
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        // page and num pass through unchanged; for example, load(token, 2, 20) sends 2 and 20
        // exactly as given.
        repository.getWithdrawRecords(apiToken, page, num, new ResultCallback<WithdrawRecords>() {
            @Override
            public void onSuccess(WithdrawRecords withdrawRecords) {
                view.showWithdrawRecords(withdrawRecords);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

}
