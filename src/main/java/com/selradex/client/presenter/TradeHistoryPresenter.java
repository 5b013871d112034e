/*
 * Loads the sell history of one goods item and shows it on a TradeHistoryView. The load is started
 * through the TextItemCallback interface. Each onItem call sends one GET with the item id and
 * token, and the parsed list goes to showTradeHistory. Server failures and network errors both end
 * in the same fixed tip.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.TradeHistory;
import com.selradex.client.callback2.TextItemCallback;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.TradeHistoryView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

public class TradeHistoryPresenter implements TextItemCallback{

    TradeHistoryView view;

    public TradeHistoryPresenter(TradeHistoryView v) {
        this.view = v;
    }

    @Override
    public void onItem(String goods_item_id, int app_id, String token) {
        Map<String, String> params = RequestParams.create();
        // Both values are concatenated with an empty string, so a null id or token is sent as the
        // text null.
        params.put("goods_item_id", goods_item_id+"");
        params.put("api_token", token+"");

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/goods/sell/history",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    // TradeHistory.parse reads the whole raw JSON again after HttpResult has
                    // checked its status.
                    List<TradeHistory> history = TradeHistory.parse(json);
                    view.showTradeHistory(history);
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
