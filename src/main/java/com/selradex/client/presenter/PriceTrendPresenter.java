/*
 * Loads the price trend for one goods item and shows it on a TrendView. The load is started
 * through the ErrorCallback interface, whose onError receives the item id. A non-success server
 * reply and a network error both end in the same fixed tip.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.Trend;
import com.selradex.client.callback2.ErrorCallback;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.TrendView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class PriceTrendPresenter implements ErrorCallback {

    TrendView view;

    public PriceTrendPresenter(TrendView v) {
        view = v;
    }

    @Override
    public void onError(String goods_item_id) {
        Map<String, String> params = RequestParams.create();
        params.put("goods_item_id", goods_item_id + "");
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/goods/price/trend",
            params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    // Trend.parse reads the same raw JSON that HttpResult has already checked, so
                    // the body is parsed twice.
                    view.showTrends(Trend.parse(json));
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

        VolleyHelper.getInstance().addRequest(request);
    }
}
