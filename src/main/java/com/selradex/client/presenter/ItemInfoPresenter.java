/*
 * Fetches the details of one goods item through GoodsInfoApi when onResult, the PairCallback
 * method, supplies a goods id and api token. The view then shows the parsed ItemInfo, or a fixed
 * failure tip for an unsuccessful response or a network error. The request is skipped when the
 * goods id is empty, but the api token is passed on as given, empty or not.
 */
package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.api.GoodsInfoApi;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.ItemInfo;
import com.selradex.client.callback2.PairCallback;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.view.ItemInfoView;
import com.android.volley.VolleyError;

public class ItemInfoPresenter implements PairCallback {

    ItemInfoView view;

    GoodsInfoApi service;

    public ItemInfoPresenter(ItemInfoView view) {
        this.view = view;
        service = new GoodsInfoApi();
    }

    @Override
    public void onResult(String goodsId, String apiToken) {
        if (!TextUtils.isEmpty(goodsId)) {
            // The api receives the raw request listeners, so checking the response and parsing it
            // happen here.
            service.getItemInfo(goodsId, apiToken, new BaseRequest.StringListener() {
                @Override
                public void onResponse(String response) {
                    HttpResult result = HttpResult.parse(response);
                    if (result.isSuccIgnoreBody()) {
                        // ItemInfo.parse reads the raw response; the HttpResult is used only for
                        // the success check.
                        view.showItemInfo(ItemInfo.parse(response));
                    } else {
                        view.showTip("获取数据失败");
                    }

                }
            }, new BaseRequest.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    view.showTip("获取数据失败");
                }
            });
        }
    }
}
