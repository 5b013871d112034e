/*
 * Sends the request for one item's details. Unlike the other API classes, it hands the raw
 * response string to the caller's StringListener without parsing or checking it. The error path is
 * wrapped so each transport failure is logged before being forwarded unchanged to the caller's
 * ErrorListener.
 */
package com.selradex.client.api;

import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.LogHelper;
import com.selradex.client.util.RequestParams;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class GoodsInfoApi {

    public void getItemInfo(String itemId, String apiToken, BaseRequest.StringListener li, final BaseRequest.ErrorListener errorLi) {
        Map<String, String> p = RequestParams.create();
        p.put("item_id", itemId);
        p.put("api_token", apiToken);
        // li is given to the request as-is, so the caller must check success status in the body.
        ApiRequest req = new ApiRequest(Request.Method.GET, "https://api.shop.example/goods/itemInfo", p, li, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                // The original VolleyError is passed through, so the caller can inspect it.
                errorLi.onError(error);
            }
        });
        VolleyHelper.getInstance().addRequest(req);
    }

}
