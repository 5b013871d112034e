/*
 * Loads recharge rules and creates recharge orders through a RechargeApi, passing each result to a
 * RechargeView. Both methods skip the request when the token is null or empty. Both report
 * failures only as a toast on the stored Context.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.RechargeApi;
import com.selradex.client.bean.RechargeRequestResult;
import com.selradex.client.bean.RechargeRuleInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.RechargeView;
import com.selradex.library.utils.ToastUtil;

public class RechargePresenter {
    private Context mContext;
    private RechargeView mView;
    private RechargeApi mApi;

    public RechargePresenter(Context context, RechargeView view) {
        this.mContext = context;
        this.mView = view;
        // The API object is built here with its no-argument constructor, one per presenter.
        this.mApi = new RechargeApi();
    }

    public void loadRechargeRules(String apiToken) {
        if (!TextUtils.isEmpty(apiToken)) {
            mApi.getRechargeRules(apiToken, new ResultCallback<RechargeRuleInfo>() {
                @Override
                public void onSuccess(RechargeRuleInfo result) {
                    mView.showRechargeRules(result);
                }

                @Override
                public void onFailure(String error) {
                    ToastUtil.showToast(mContext, error);
                }
            });
        }
    }

    public void requestRecharge(String apiToken, String amount, String payChannel) {
        if (!TextUtils.isEmpty(apiToken)) {
            // amount and payChannel are forwarded unchanged; this method does not check them.
            mApi.createRechargeOrder(apiToken, amount, payChannel, new ResultCallback<RechargeRequestResult>() {
                @Override
                public void onSuccess(RechargeRequestResult result) {
                    // Success goes only to the view and failure only to a toast, so the view is
                    // never told that a request failed.
                    mView.showRechargeRequest(result);
                }

                @Override
                public void onFailure(String error) {
                    ToastUtil.showToast(mContext, error);
                }
            });
        }
    }

}
