/*
 * Sends a sign-in request for the given api token and reports through the nested SignInCallback,
 * which the caller supplies with each call because this class holds no view. An empty token fails
 * at once with a fixed message and sends nothing. Otherwise a GET goes on the shared Volley queue:
 * a success status calls onSuccess, and any other status passes the server's message to onFailure.
 */
package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class SignInPresenter {

    /**
     * The callback must not be null: it is called right away on the empty-token path, or later
     * from the response listener.
     */
    public void signIn(String apiToken, SignInCallback callback) {
        if (TextUtils.isEmpty(apiToken)) {
            callback.onFailure("用户未登录");
        } else {
            Map<String, String> params = RequestParams.create();
            params.put("api_token", "" + apiToken);
            StringRequest req = new StringRequest(Request.Method.GET, "https://api.marketplace.example/credit/sign", params,
                    new BaseRequest.StringListener() {

                        @Override
                        public void onResponse(String response) {
                            HttpResult result = HttpResult.parse(response);
                            if (result.isSuccIgnoreBody()) {
                                callback.onSuccess();
                            } else {
                                callback.onFailure(result.getMsg());
                            }
                        }
                    }, new BaseRequest.ErrorListener() {

                @Override
                public void onError(VolleyError error) {

                }
            });
            VolleyHelper.getInstance().addRequest(req);
        }
    }

    /**
     * onSuccess carries no data because the response is only checked for success, never parsed
     * further.
     */
    public interface SignInCallback {
        void onSuccess();

        void onFailure(String errMsg);
    }
}
