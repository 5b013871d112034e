/*
 * Covers the wallet top-up flow: loading recharge rules and creating a recharge order. Both send
 * api_token by GET through the shared VolleyHelper queue. HttpResult decides success, and on
 * success the full body is parsed into the matching bean. Otherwise the server message or a fixed
 * network message goes to onFailure.
 */
package com.selradex.client.api;

import android.util.Log;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.RechargeRequestResult;
import com.selradex.client.bean.RechargeRuleInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class RechargeApi {

    /**
     * Loads the top-up rules for the token and parses the whole body into a RechargeRuleInfo.
     */
    public void getRechargeRules(String apiToken,final ResultCallback<RechargeRuleInfo> callback) {
    	Map<String, String> p = RequestParams.create();
        p.put("api_token",apiToken);
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/wallet/rechargeInit", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                	callback.onSuccess(RechargeRuleInfo.parse(response));       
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
    
    /**
     * Creates the order with a GET request, so amount and agent are sent as request parameters
     * exactly as the caller passes them.
     */
    public void createRechargeOrder(String apiToken,String amount,String agent,final ResultCallback<RechargeRequestResult> callback) {
    	Map<String, String> p = RequestParams.create();
        p.put("api_token",apiToken);
        p.put("amount",amount);
        p.put("agent",agent);
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/wallet/rechargeOrder", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
            	HttpResult result = HttpResult.parse(response);
                // Logs the raw body under tag getRechargeOrder, after parsing but before the
                // success check, so failures are logged too.
                Log.e("getRechargeOrder", response);
                if (result.isSuccIgnoreBody()) {
                        // On success the whole response is parsed into a RechargeRequestResult for
                        // the caller.
                        callback.onSuccess(RechargeRequestResult.parse(response));  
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
