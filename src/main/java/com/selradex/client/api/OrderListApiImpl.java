/*
 * Implements the three paged order-history queries, which differ only in endpoint and result bean.
 * Each sends api_token, page and limit by GET, with the ints turned into decimal strings. The
 * response goes through HttpResult. On success the full body is parsed into the matching list
 * bean; otherwise the server message goes to onFailure. Transport errors yield one fixed failure
 * text.
 */
package com.selradex.client.api;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.OrderBuyListInfo;
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.bean.OrderSalesListInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Has no fields; each call builds and queues its own independent request.
 */
public class OrderListApiImpl implements OrderListApi {

    @Override
    public void getBuyOrders(String apiToken,int page, int limit, final ResultCallback<OrderBuyListInfo> callback) {
    	Map<String, String> p = RequestParams.create();
        p.put("api_token",apiToken);
        // page 2, limit 10 are sent as "2" and "10". The values are not range-checked here.
        p.put("page", page + "");
        p.put("limit", limit + "");
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/trade/history/buy", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                        // The full response string is passed to the bean parser.
                        callback.onSuccess(OrderBuyListInfo.parse(response));  
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // The VolleyError is discarded and callers get only this fixed text.
                callback.onFailure("网络异常");
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

	@Override
	public void getSalesOrders(String apiToken, int page, int limit,
			final ResultCallback<OrderSalesListInfo> callback) {
		  Map<String, String> p = RequestParams.create();
	        p.put("api_token",apiToken);
	        p.put("page", page + "");
	        p.put("limit", limit + "");
	        // Same parameters as getBuyOrders, sent to the sell-history endpoint and parsed into
	        // OrderSalesListInfo.
	        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/trade/history/sell", p, new BaseRequest.StringListener() {
	            @Override
	            public void onResponse(String response) {
	                HttpResult result = HttpResult.parse(response);
	                if (result.isSuccIgnoreBody()) {
	                        callback.onSuccess(OrderSalesListInfo.parse(response));  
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
	        VolleyHelper.getInstance().addRequest(request);
	}

	@Override
	public void getRecoveryOrders(String apiToken, int page, int limit,
			final ResultCallback<OrderRecyListInfo> callback) {
		  Map<String, String> p = RequestParams.create();
	        p.put("api_token",apiToken);
	        p.put("page", page + "");
	        p.put("limit", limit + "");
	        // The recovery history lives under the user path, not the trade path the other two
	        // use, and is parsed into OrderRecyListInfo.
	        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/user/recovery/history", p, new BaseRequest.StringListener() {
	            @Override
	            public void onResponse(String response) {
	                HttpResult result = HttpResult.parse(response);
	                if (result.isSuccIgnoreBody()) {
	                	callback.onSuccess(OrderRecyListInfo.parse(response));  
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
	        VolleyHelper.getInstance().addRequest(request);
	    }
    
}
