/*
 * Puts goods up for sale in two steps. loadPreviewItems fetches a preview for the selected goods
 * ids, and publishGoods posts the final goods data. Both show progress before sending and hide it
 * in each listener. Failures are reported through showTip while previewing and through showSellTip
 * while publishing.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.SellPreviewItem;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.SellPreviewView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class SellPreviewPresenter {

    SellPreviewView view;

    public SellPreviewPresenter(SellPreviewView view) {
        this.view = view;
    }

    public void loadPreviewItems(int appId, String goodsId, String apiToken) {
        // Progress is shown before the parameters are built. Both listeners below call
        // hideProgress first, before any parsing.
        view.showProgress("", false, null);

        Map<String, String> params = RequestParams.create();
        params.put("app_id", appId + "");
        // goodsId is sent under the plural key goods_ids as one string value.
        params.put("goods_ids", goodsId + "");
        params.put("api_token", apiToken + "");

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/goods/selectOn",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                view.hideProgress();
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    // SellPreviewItem.parse returns the nested SellPreview type, not a
                    // SellPreviewItem.
                    SellPreviewItem.SellPreview previewItem = SellPreviewItem.parse(json);
                    view.showSellPreview(previewItem);
                } else {
                    view.showTip("获取数据失败");
                }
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


    public void publishGoods(String apiToken, String goods) {
        view.showProgress("", false, null);

        Map<String, String> params = RequestParams.create();
        // goods is sent as the single form field goodses, in whatever format the caller built.
        params.put("goodses", goods + "");
        params.put("api_token", apiToken + "");

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.market.example/user/goods/on",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {

                HttpResult result = HttpResult.parse(json);
                view.hideProgress();
                if (result.isSuccIgnoreBody()) {
                    // Success shows a fixed message. A server refusal shows the server text
                    // through showSellTip, and a network error uses the same method with a fixed
                    // text.
                    view.showPublished("发布成功");
                } else {
                    view.showSellTip(result.getMsg());
                }

            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                view.hideProgress();
                view.showSellTip("获取数据失败");
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }

}
