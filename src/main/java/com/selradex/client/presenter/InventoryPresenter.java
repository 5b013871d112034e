/*
 * Loads one page of a user's inventory when onData, the MapCallback entry point, is called; which
 * inventory depends on the type fixed at construction. The type picks the endpoint from the static
 * urls table. Types 0 and 1 also get a type parameter that tells them apart, while type 2 has an
 * endpoint of its own. Nothing happens unless a user is logged in. When one is, the caller's map
 * gets the api token and a page size of 30, the request is queued on the shared Volley queue, and
 * the view's dialog is dismissed after the result or the failure tip is shown.
 */
package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.A91Application;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.callback2.MapCallback;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.InventoryPageView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class InventoryPresenter implements MapCallback {

    InventoryPageView view;

    /**
     * Expected to be 0, 1 or 2; any other value finds no entry in urls, so url is null.
     */
    int type;

    // keyed by inventory type: 2 = Steam inventory, 0 = purchased packages, 1 = rewards
    static Map<Integer, String> urls = new HashMap<Integer, String>();

    static {
        urls.put(2, "https://api.marketplace.example/inventory/steam");
        urls.put(0, "https://api.marketplace.example/user/goods/list");
        urls.put(1, "https://api.marketplace.example/user/goods/list");
    }

    public InventoryPresenter(int type, InventoryPageView view) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void onData(Map<String, String> map) {
        if (A91Application.isLoggedIn()) {
            String page = map.get("page");
            if (!TextUtils.isEmpty(page) && page.equals("1")) {
                view.showMessage("");
            }
            map.put("api_token", A91Application.getUserAccount().api_token);
            // The page size is fixed at 30 and replaces any limit the caller put in the map.
            map.put("limit", "30");

            String url = urls.get(type);

            // Types 0 and 1 share one URL, so this parameter is the only thing that separates
            // their results; type 2 adds none.
            if (type == 0) {
                map.put("type", "hasBuyPackage");
            } else if (type == 1) {
                map.put("type", "reward");
            }

            StringRequest req = new StringRequest(Request.Method.GET, url, map,
                    new BaseRequest.StringListener() {

                        @Override
                        public void onResponse(String response) {
                            HttpResult result = HttpResult.parse(response);
                            if (result.isSuccIgnoreBody()) {
                                view.showInventoryPage(InventoryResp.parse(response));
                            } else {
                                view.showTip("获取数据失败");
                            }

                            // Both branches dismiss the dialog only after updating the view,
                            // whereas GoodsListPresenter dismisses it first.
                            view.dismissDialog();
                        }
                    }, new BaseRequest.ErrorListener() {

                @Override
                public void onError(VolleyError error) {
                    view.showTip("获取数据失败");
                    view.dismissDialog();
                }

            });
            VolleyHelper.getInstance().addRequest(req);
        }
    }
}
