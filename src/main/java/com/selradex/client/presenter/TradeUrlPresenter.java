/*
 * Saves a trade URL through a TradeApi backed by AccountApiImpl and reports to a TradeUrlView. An
 * empty token returns without a request. On success the result is logged and passed to
 * showTradeUrlSetting; a failure message goes to showTradeUrlError rather than to a toast.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.api.TradeApi;
import com.selradex.client.bean.TradeUrlSettingRes;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.TradeUrlView;
import com.debug.log.Logger;

/**
 * 页面层，视图控制
 */
public class TradeUrlPresenter {
    private Context context;
    private TradeUrlView view;
    private TradeApi repository;

    public TradeUrlPresenter(Context context, TradeUrlView view) {
        this.context = context;
        this.view = view;
        this.repository = new AccountApiImpl();
    }

    public void saveTradeUrl(String apiToken, String tradeUrl) {
        // Only the token is checked; tradeUrl goes out as given, empty or not.
        if (TextUtils.isEmpty(apiToken)) {
            return;
        }

        repository.saveTradeUrl(apiToken, tradeUrl, new ResultCallback<TradeUrlSettingRes>() {
            @Override
            public void onSuccess(TradeUrlSettingRes tradeUrlSettingRes) {
                Logger.log(tradeUrlSettingRes);
                view.showTradeUrlSetting(tradeUrlSettingRes);
            }

            @Override
            public void onFailure(String msg) {
                view.showTradeUrlError(msg);
            }
        });
    }

}
