/*
 * Lets a user answer a purchase request with goods from their own inventory. loadUserInventory
 * lists the user's goods for an item, and sellPurchase submits the chosen goods together with the
 * trade password. Both methods touch the view before the request is sent, so setView must be
 * called first. Success, server failure and network failure each go to a different view method.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.RecoveryListView;
import com.selradex.library.utils.TLog;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

public class PurchaseInventoryPresenter {

    RecoveryListView view;

    public void setView(RecoveryListView v) {
        view = v;
    }

    /**
     * 获取求购用户库存列表
     */
    public void loadUserInventory(String itemId, String apiToken) {
        Map<String, String> params = RequestParams.create();
        // These concatenations turn a null argument into the text null rather than leaving the
        // parameter out.
        params.put("goods_item_id", itemId + "");
        params.put("api_token", apiToken + "");
        // Called with an empty message before the request is sent. The response listener later
        // calls dismissDialog, before either of its branches.
        view.showMessage("");

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/purchase/queryUserInv",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                TLog.e("queryUserInv", json);
                view.dismissDialog();
                if (result.isSuccIgnoreBody()) {
                    List<RecoveryGoods> goods = RecoveryGoods.parse(json);
                    view.showRecoveryGoods(goods);
                } else {
                    view.showRecoveryError(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // The network-error path only shows a tip and does not call dismissDialog.
                view.showTip("获取数据失败");
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }

    /**
     * 求购响应
     * @param tradePassword 交易密码
     */
    public void sellPurchase(String purchaseId, String goodsIds, String apiToken, String tradePassword) {
        Map<String, String> params = RequestParams.create();
        params.put("parchase_id", purchaseId + "");
        params.put("goods_ids", goodsIds + "");
        params.put("api_token", apiToken + "");
        // The trade password is sent as one of the POST form parameters, next to the token.
        params.put("trandsPwd", tradePassword + "");
        view.showProgress("", false, null);

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.market.example/purchase/sell",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                TLog.e("queryUserInv", json);
                if (result.isSuccIgnoreBody()) {
                    view.onRecoveryDone();
                } else {
                    view.showRecoveryTip(result.getMsg());
                }

                // hideProgress runs after either branch, so the progress shown before sending is
                // closed whether the server accepted or refused the sell.
                view.hideProgress();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                view.hideProgress();
                view.showTip("获取数据失败");
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }
}
