/*
 * Drives the recovery screens. It lists recoverable inventory, loads either all recovery orders
 * for a status or a single order, and checks the trade-offer state. Each method reads the app id
 * and token from the view when it is called, builds the request parameters and routes the parsed
 * response back to a RecoverySelectView method. The two order loaders pass back the position or
 * status they were called with, so the view can tell which call answered. Those two loaders ignore
 * server failures and only log network errors.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.RecoverySelectedResult;
import com.selradex.client.bean.RecoveryStatus;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.LogHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.RecoverySelectView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class RecoveryPresenter {
    RecoverySelectView view;

    public RecoveryPresenter(RecoverySelectView v) {
        view = v;
    }

    /**
     * position is not sent to the server. The listener captures it and passes it back with the
     * result, so a call for the order at row 3 ends in showSelectedResult(3, result).
     */
    public void loadRecoveryOrder(String orderId, final int position) {
        // The app id and token are read from the view now. A later change in the view does not
        // affect a request that has already been built.
        final int appId = view.getAppId();
        String apiToken = view.getApiToken();

        Map<String, String> params = RequestParams.create();
        params.put("app_id", appId + "");
        params.put("o_id", orderId);
        params.put("api_token", apiToken);

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/recovery/selectOne",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                // A non-success reply is dropped without any view call, so the view gets no
                // callback for that position.
                if (result.isSuccIgnoreBody()) {
                    RecoverySelectedResult selectedResult = RecoverySelectedResult.parse(json);
                    view.showSelectedResult(position, selectedResult);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }

    public void loadRecoveryList(final int status) {
        final int appId = view.getAppId();
        String apiToken = view.getApiToken();

        Map<String, String> params = RequestParams.create();
        params.put("app_id", appId + "");
        params.put("status", status + "");
        params.put("api_token", apiToken);

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/recovery/selectAll",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    RecoverySelectedResult selectedResult = RecoverySelectedResult.parse(json);
                    // status is passed back so the view knows which status list the result belongs
                    // to, even when calls for several statuses are in flight.
                    view.showSelectAllResult(status, selectedResult);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
            }
        });

        VolleyHelper.getInstance().addRequest(request);

    }

    public void loadInventory(int page, String sort, String search) {
        final int appId = view.getAppId();
        final String apiToken = view.getApiToken();
        // Progress is shown before the request. The response listener hides it right after parsing
        // the header, and the error listener hides it after calling showConfirm.
        view.showProgress("", true, null);

        Map<String, String> params = RequestParams.create();
        params.put("app_id", appId + "");
        params.put("page", page + "");
        params.put("sort", sort);
        // The search text is sent under the key name and sort under sort, both unchanged.
        params.put("name", search);
        params.put("api_token", apiToken);

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/recovery/inventory", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {

                HttpResult result = HttpResult.parse(json);
                view.hideProgress();
                if (result.isSuccIgnoreBody()) {
                    InventoryGoods goods = InventoryGoods.parse(json);
                    view.showSelectedGoods(goods);
                } else {
                    // A server failure shows the server message as a tip, while a network failure
                    // below uses showConfirm with a fixed text.
                    view.showTip(result.getMsg());
                }
            }

        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                view.showConfirm("网络错误", null);
                view.hideProgress();
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }

    /**
     * 检测回收状态
     */
    public void checkTradeOffer() {
        final String apiToken = view.getApiToken();
        view.showProgress("", true, null);

        Map<String, String> params = RequestParams.create();
        params.put("api_token", apiToken);

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/recovery/tradeoffer/check", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {

                HttpResult result = HttpResult.parse(json);
                view.hideProgress();
                if (result.isSuccIgnoreBody()) {
                    RecoveryStatus status = RecoveryStatus.parse(json);
                    view.showSelectStatus(status);
                } else {
                    // A failed check is reported as showSelectStatus(null), so the view has to
                    // handle a null status.
                    view.showSelectStatus(null);
                }
            }

        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                view.showConfirm("网络错误", null);
                view.hideProgress();
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }
}
