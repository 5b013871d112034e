/*
 * Creates an order preview and pays for an order, each as a POST through the shared Volley queue
 * using the logged-in user's api token. Both methods show a progress view before sending and hide
 * it in both listeners, then report to the OrderPreviewView. createOrderPreview shows the parsed
 * preview or the server's message, while payOrder reports the outcome through
 * showOrderPreviewState. Both read A91Application.getUserAccount() without checking for a login,
 * so they expect a logged-in account.
 */
package com.selradex.client.presenter;

import com.selradex.client.A91Application;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.OrderPreviewResult;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.OrderPreviewView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class OrderPresenter {

    OrderPreviewView view;


    public OrderPresenter(OrderPreviewView view) {
        this.view = view;
    }

    public void createOrderPreview(String id) {
        // Progress is shown before sending and hidden in both listeners below, so any response or
        // error closes it.
        view.showProgress("", false, null);

        Map<String, String> params = RequestParams.create();
        params.put("goods_id", id);
        params.put("api_token", A91Application.getUserAccount().api_token);

        StringRequest req = new StringRequest(Request.Method.POST, "https://api.marketplace.example/order/preview/create", params,
                new BaseRequest.StringListener() {

                    @Override
                    public void onResponse(String response) {
                        HttpResult result = HttpResult.parse(response);
                        // Progress is hidden before the success check, so both branches leave it
                        // closed.
                        view.hideProgress();

                        if (result.isSuccIgnoreBody()) {
                            view.showOrderPreview(OrderPreviewResult.parse(response));
                        } else {
                            // When the server reports failure, its own message is shown instead of
                            // the fixed tip used for network errors.
                            view.showTip(result.getMsg());
                        }

                    }
                }, new BaseRequest.ErrorListener() {

            @Override
            public void onError(VolleyError error) {
                view.showTip("获取数据失败");

                view.hideProgress();
            }

        });
        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * back is sent as the text "true" or "false", and the trade password is sent as given.
     */
    public void payOrder(String id, String tradePwd, boolean back) {
        view.showProgress("", false, null);

        Map<String, String> params = RequestParams.create();
        params.put("goods_id", "" + id);
        params.put("api_token", "" + A91Application.getUserAccount().api_token);
        params.put("tradePwd", tradePwd);
        params.put("back", "" + back);

        StringRequest req = new StringRequest(Request.Method.POST, "https://api.marketplace.example/order/pay/create", params,
                new BaseRequest.StringListener() {

                    @Override
                    public void onResponse(String response) {
                        HttpResult result = HttpResult.parse(response);
                        view.hideProgress();

                        if (result.isSuccIgnoreBody()) {
                            view.showOrderPreviewState(true, "");
                        } else {
                            // A failed payment sends the server message through
                            // showOrderPreviewState and also shows the fixed failure tip, so the
                            // view receives both.
                            view.showOrderPreviewState(false, result.getMsg());
                            view.showTip("获取数据失败");
                        }

                    }
                }, new BaseRequest.ErrorListener() {

            @Override
            public void onError(VolleyError error) {
                view.showTip("获取数据失败");

                view.hideProgress();
            }

        });
        VolleyHelper.getInstance().addRequest(req);
    }

}
