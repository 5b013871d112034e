/*
 * Runs the purchase-request screens: the public list, the user's own list, cancelling, publishing
 * and a preview. Each one sends a single Volley request queued through VolleyHelper. The three
 * view fields are injected by setters and must be set before the matching method runs, because
 * each method calls its view without a null check. Most methods call showMessage before sending,
 * then parse the body with HttpResult. When the success flag is set, they parse the same string
 * again into an entity; other outcomes go to the view's confirm or error hooks.
 */
package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.PurchasePreview;
import com.selradex.client.bean.Want2BuyEntity;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.PurchasePreviewView;
import com.selradex.client.view.Want2BuyListView;
import com.selradex.client.view.Want2BuyView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * 想要求购
 */
public class PurchasePresenter {
    /**
     * Package-private and null until setListView runs. Only loadPurchases reads it.
     */
    Want2BuyView listView;
    /**
     * Shared by loadUserPurchases and cancelPurchase, so one view receives both list loads and
     * cancel results.
     */
    Want2BuyListView userView;
    /**
     * Read by publishPurchase and loadPreview.
     */
    PurchasePreviewView publishView;

    public void setUserView(Want2BuyListView userView) {
        this.userView = userView;
    }

    public void setListView(Want2BuyView listView) {
        this.listView = listView;
    }

    public void setPublishView(PurchasePreviewView publishView) {
        this.publishView = publishView;
    }

    /**
     * 求购列表
     */
    public void loadPurchases(String goodsItemId, int page, String apiToken) {
        // Signals the view before the request. On a server response, dismissDialog follows before
        // the result is shown.
        listView.showMessage("");

        //发送数据
        Map<String, String> params = RequestParams.create();

        // goods_item_id is optional: a null or empty id leaves that key out of the request.
        if (!TextUtils.isEmpty(goodsItemId)) {
            params.put("goods_item_id", "" + goodsItemId);
        }

        // The page number is sent as text; for example, page 2 becomes "2".
        params.put("page", "" + page);
        params.put("api_token", apiToken);

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.tradehub.example/purchase/lists", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);

                // The dialog is dismissed before the success check, so success and refusal both
                // close it.
                listView.dismissDialog();

                if (result.isSuccIgnoreBody()) {
                    // The raw response is parsed a second time, now into the entity, once the
                    // envelope reports success.
                    Want2BuyEntity want2Buy = Want2BuyEntity.parse(response);
                    listView.showWant2Buy(want2Buy);
                } else {
                    // The server's own message is shown, with null as the second argument to
                    // showConfirm.
                    listView.showConfirm(result.getMsg(), null);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // Network failures show a fixed message and never call dismissDialog.
                listView.showConfirm("获取数据失败", null);
            }
        });

        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * 我的求购列表
     */
    public void loadUserPurchases(int page, String apiToken) {
        userView.showMessage("");

        //发送数据
        Map<String, String> params = RequestParams.create();
        params.put("page", "" + page);
        params.put("api_token", apiToken);

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.tradehub.example/user/purchase/lists", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);

                // As in loadPurchases, dismissal comes before the outcome, here for the user's own
                // list.
                userView.dismissDialog();

                if (result.isSuccIgnoreBody()) {
                    Want2BuyEntity want2buy = Want2BuyEntity.parse(response);
                    userView.showWant2BuyList(want2buy);
                } else {
                    userView.showConfirm(result.getMsg(), null);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                userView.showConfirm("获取数据失败", null);
            }
        });

        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * This shares userView with loadUserPurchases. Success fires onRefreshDone so the caller can
     * refresh the list.
     */
    public void cancelPurchase(String purchaseId, String apiToken) {
        userView.showMessage("");

        //发送数据
        Map<String, String> params = RequestParams.create();
        // The id key is camel case purchaseId, unlike the snake_case keys used by the other
        // requests.
        params.put("purchaseId", purchaseId);
        params.put("api_token", apiToken);

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.tradehub.example/purchase/cannel", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);

                if (result.isSuccIgnoreBody()) {
                    userView.onRefreshDone();
                } else {
                    // A server refusal goes to showWant2BuyError, not showConfirm as in the list
                    // loaders.
                    userView.showWant2BuyError(result.getMsg());
                }

                // Dismissal runs last here, after onRefreshDone or the error hook, unlike in the
                // two list loaders.
                userView.dismissDialog();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                userView.showConfirm("获取数据失败", null);
            }
        });

        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * Sends a new purchase request. All five values go out as given, with no empty checks. A
     * success calls onSubmitted and a refusal calls showPurchaseError, each before dismissDialog.
     */
    public void publishPurchase(String goodsItemId, String price, String quality,
                                String tradePwd, String apiToken) {
        publishView.showMessage("");

        //发送数据
        Map<String, String> params = RequestParams.create();
        params.put("goods_item_id", goodsItemId);
        params.put("price", price);
        params.put("quality", quality);
        params.put("tradePwd", tradePwd);
        params.put("api_token", apiToken);

        // The only POST request in this class.
        StringRequest req = new StringRequest(Request.Method.POST, "https://api.tradehub.example/purchase/publish", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);

                if (result.isSuccIgnoreBody()) {
                    publishView.onSubmitted();
                } else {
                    publishView.showPurchaseError(result.getMsg());
                }

                publishView.dismissDialog();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                publishView.showConfirm("获取数据失败", null);
            }
        });

        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * 求购预览
     */
    public void loadPreview(String goodsItemId, String apiToken) {
        //发送数据
        Map<String, String> params = RequestParams.create();
        // No showMessage precedes this request and no dismissDialog follows the response, so this
        // presenter gives the preview no loading state.
        params.put("goods_item_id", goodsItemId);
        params.put("api_token", apiToken);

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.tradehub.example/purchase/preview", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);

                if (result.isSuccIgnoreBody()) {
                    // Success parses the same response into PurchasePreview for publishView.
                    PurchasePreview preview = PurchasePreview.parse(response);
                    publishView.showPurchasePreview(preview);
                } else {
                    publishView.showConfirm(result.getMsg(), null);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                publishView.showConfirm("获取数据失败", null);
            }
        });

        VolleyHelper.getInstance().addRequest(req);
    }
}
