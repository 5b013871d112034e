/*
 * Requests one page of goods items for the purchase screen, filtered by app id and market name,
 * and shows the parsed InventoryResp on an InventoryView. The view is supplied through setView and
 * is used only inside the listeners, so it must be set before a reply can arrive.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.InventoryView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class PurchaseGoodsPresenter {

    InventoryView view;

    public void setView(InventoryView view) {
        this.view = view;
    }

    public void loadGoodsItems(int appId, int page, String marketName, String apiToken) {
        Map<String, String> params = RequestParams.create();
        // Integers are turned into strings by concatenation, while apiToken and marketName go in
        // as given.
        params.put("app_id", appId + "");
        params.put("api_token", apiToken);
        params.put("page", page + "");
        params.put("market_name", marketName);

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/purchase/goodsItems",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    InventoryResp inventory = InventoryResp.parse(json);
                    view.showInventory(inventory);
                } else {
                    // Unlike the network-error branch, which shows a fixed text, a server-side
                    // failure shows the server's own message.
                    view.showTip(result.getMsg());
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
