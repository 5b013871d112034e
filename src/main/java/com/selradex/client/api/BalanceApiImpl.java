/*
 * Implements BalanceApi against the finance and withdraw endpoints. Each method puts api_token
 * plus its own fields into a RequestParams map and queues an ApiRequest on the shared
 * VolleyHelper. The response listener routes to onSuccess or onFailure depending on
 * HttpResult.isSuccIgnoreBody(). Successful bodies go whole to a bean's static parse, except
 * applyWithdraw, which returns the server message. Every transport error yields the same fixed
 * failure text, and none of the error listeners logs.
 */
package com.selradex.client.api;

import android.util.Log;

import com.selradex.client.bean.Balance;
import com.selradex.client.bean.BalanceList;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.WithdrawInitInfo;
import com.selradex.client.bean.WithdrawRecords;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Holds no state, so calls can overlap and share one instance.
 */
public class BalanceApiImpl implements BalanceApi {

    @Override
    public void getBalance(String apiToken, final ResultCallback<Balance> callback) {
        Map<String, String> params = RequestParams.create();
        params.put("api_token", apiToken);
        // Only api_token is sent. A successful body is parsed whole into a Balance.
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/finance/balance", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    callback.onSuccess(Balance.parse(response));
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // The VolleyError is dropped; callers get only this fixed text.
                callback.onFailure("网络异常");
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

    @Override
    public void getBalanceDetails(String apiToken, int page, String type, final ResultCallback<BalanceList> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        // The int page becomes a decimal string by concatenation, so page 3 is sent as "3";
        // negative or zero values pass through unchecked.
        p.put("page", page + "");
        // type is passed through unchanged and is not checked against any set of values here.
        p.put("type", type);
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/finance/details/list", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                // Logs every raw body under tag dd at error level before the status check.
                // getWithdrawInit, applyWithdraw and getWithdrawRecords do the same.
                Log.e("dd", response);
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    callback.onSuccess(BalanceList.parse(response));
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
    public void getWithdrawInit(String apiToken, final ResultCallback<WithdrawInitInfo> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        // Fetches data the caller needs before calling applyWithdraw, parsed whole into a
        // WithdrawInitInfo.
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/withdraw/init", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                Log.e("dd", response);
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    callback.onSuccess(WithdrawInitInfo.parse(response));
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
    public void applyWithdraw(String apiToken, String money, String tranPwd, String userBankId, final ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        p.put("money", money);
        // The method parameter tranPwd is sent under the key trans_pwd.
        p.put("trans_pwd", tranPwd);
        p.put("user_bank_id", userBankId);
        // The only POST in this class; every other call here uses GET.
        ApiRequest request = new ApiRequest(Request.Method.POST, "https://api.shop.example/withdraw/apply", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                Log.e("dd", response);
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    // On success the callback receives the server's message text, not a parsed
                    // bean; failure uses the same getMsg() source.
                    callback.onSuccess(result.getMsg());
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
    public void getWithdrawRecords(String apiToken, int page, int limit, final ResultCallback<WithdrawRecords> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        // page and limit are turned into strings the same way; for page 1 and limit 20 the query
        // carries "1" and "20".
        p.put("page", page+"");
        p.put("limit", limit+"");
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/withdraw/lists", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                Log.e("dd", response);
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    // The whole body, not just the list part, goes to WithdrawRecords.parse.
                    callback.onSuccess(WithdrawRecords.parse(response));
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
