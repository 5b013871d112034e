/*
 * Loads a page of goods with a GET request built from parameters the caller supplies, adding the
 * logged-in user's api token when there is one. For the first page it shows the view's loading
 * message before queueing the request. The response and error paths both dismiss that dialog, then
 * show the list or a fixed failure tip.
 */
package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.A91Application;
import com.selradex.client.bean.GoodsList;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.GoodsListView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class GoodsListPresenter {

    GoodsListView view;

    public GoodsListPresenter(GoodsListView view) {
        this.view = view;
    }

    /**
     * The caller's map is changed in place, so it must be mutable, and the api_token entry stays
     * in it after the call.
     */
    public void loadGoodsList(Map<String, String> params) {
        if (A91Application.isLoggedIn()) {
            params.put("api_token", A91Application.getUserAccount().api_token);
        }

        String page = params.get("page");
        // Only page "1" calls showMessage, so later pages load without it; a missing page key also
        // skips it.
        if (!TextUtils.isEmpty(page) && page.equals("1")) {
            view.showMessage("");
        }

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.marketplace.example/goods/info/lists", params,
                new BaseRequest.StringListener() {

                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes whether or not the
                        // response is a success.
                        view.dismissDialog();

                        HttpResult result = HttpResult.parse(response);
                        if (result.isSuccIgnoreBody()) {
                            view.showGoodsList(GoodsList.parse(response));
                        } else {
                            view.showTip("获取数据失败");
                        }

                    }
                }, new BaseRequest.ErrorListener() {

                    @Override
                    public void onError(VolleyError error) {
                        view.dismissDialog();
                        view.showTip("获取数据失败");
                    }
                });

        // This is set after the listeners are attached and before the request is queued, so it
        // applies once the request is added.
        req.setProgressShown(true);

        VolleyHelper.getInstance().addRequest(req);
    }
}
