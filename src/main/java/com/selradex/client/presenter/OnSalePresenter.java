/*
 * Loads a page of sale listings for one item when onItem, the ItemCallback method, supplies the
 * item id, page number and api token. These are sent as GET parameters on the shared Volley queue.
 * The view shows the parsed OnSaleEntity, or a fixed failure tip when the response is unsuccessful
 * or the network fails. Unlike the goods and inventory list presenters, it shows no loading
 * dialog.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.OnSaleEntity;
import com.selradex.client.callback2.ItemCallback;
import com.selradex.client.util.LogHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.OnSaleView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class OnSalePresenter implements ItemCallback {

    OnSaleView view;

    public OnSalePresenter(OnSaleView view) {
        this.view = view;
    }

    @Override
    public void onItem(String id, int page, String api_token) {
        Map<String, String> params = RequestParams.create();
        params.put("item_id", "" + id);
        // page is an int, so joining it to an empty string gives its decimal text; for example, 2
        // becomes "2".
        params.put("page", "" + page);
        // The token is not checked, so the request is sent even when the token is empty.
        params.put("api_token", api_token);

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.marketplace.example/goods/lists", params,
                new BaseRequest.StringListener() {

                    @Override
                    public void onResponse(String response) {
                        HttpResult result = HttpResult.parse(response);
                        if (result.isSuccIgnoreBody()) {
                            view.showOnSale(OnSaleEntity.parse(response));
                        } else {
                            view.showTip("获取数据失败");
                        }
                    }
                }, new BaseRequest.ErrorListener() {

            @Override
            public void onError(VolleyError error) {
                // Only a fixed debug line is logged; the VolleyError itself is not recorded.
                LogHelper.logDebug("error-----");
                view.showTip("获取数据失败");
            }

        });
        VolleyHelper.getInstance().addRequest(req);
    }
}
