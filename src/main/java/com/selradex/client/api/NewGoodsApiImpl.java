/*
 * Fetches the new-goods listing by GET and turns the reply into a NewGoods bean via its static
 * parse. A body that HttpResult reports as unsuccessful passes its server message to onFailure,
 * and a transport error yields a fixed message.
 */
package com.selradex.client.api;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.NewGoods;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class NewGoodsApiImpl implements NewGoodsApi {

    @Override
    public void getNewGoods(String apiToken, final ResultCallback<NewGoods> callback) {
        // Nothing is added to the map, so the request carries only what RequestParams.create()
        // supplies; apiToken is not put into it.
        Map<String, String> p = RequestParams.create();
        ApiRequest req = new ApiRequest(Request.Method.GET, "http://api.shop.example/goods/new", p, new BaseRequest.StringListener() {

            @Override
            public void onResponse(String str) {
                HttpResult result = HttpResult.parse(str);
                if (result.isSuccIgnoreBody()) {
                    // The whole raw string is parsed, not a data sub-field.
                    callback.onSuccess(NewGoods.parse(str));
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                callback.onFailure("网络异常");
            }
        });
        VolleyHelper.getInstance().addRequest(req);
    }

}
