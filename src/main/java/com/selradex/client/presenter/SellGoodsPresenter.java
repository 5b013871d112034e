/*
 * Serves two screens. For a SellInventoryView it loads the on-sale list and the sell summary and
 * takes goods off sale. For an InventoryItemView it loads the package list and a second inventory
 * list. The constructor used decides which view field is set, and the other stays null. Each
 * method therefore works only on an instance built with the matching constructor. Paging, sorting
 * and filter values are read from the view at call time. The list loaders show progress only for
 * the first page. No state is kept between calls beyond the view reference.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.SellSumary;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.InventoryItemView;
import com.selradex.client.view.SellInventoryView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class SellGoodsPresenter {

    /**
     * Set only by the SellInventoryView constructor; used by buildParams, loadOnsellGoods,
     * loadSellSummary and takeOffSale.
     */
    SellInventoryView sellView;

    /**
     * Set only by the InventoryItemView constructor; used by loadPackageGoods and
     * loadSteamInventory.
     */
    InventoryItemView inventoryView;

    public SellGoodsPresenter(SellInventoryView v) {
        sellView = v;
    }

    public SellGoodsPresenter(InventoryItemView v) {
        inventoryView = v;
    }

    /**
     * Starts every sell-screen request with the app id and token from sellView, and callers add
     * their own fields to the returned map. Because it reads sellView, it needs the
     * SellInventoryView constructor.
     */
    Map<String, String> buildParams() {
        Map<String, String> params = RequestParams.create();
        params.put("app_id", sellView.getAppId() + "");
        params.put("api_token", sellView.getApiToken());
        return params;
    }

    public void loadOnsellGoods() {
        Map<String, String> params = buildParams();

        // Progress is shown only when the view reports page 1. For page 2 and later no indicator
        // is shown, though both listeners still call hideProgress.
        if (sellView.getPage() == 1) {
            sellView.showProgress("", false, null);
        }

        params.put("page", sellView.getPage() + "");
        params.put("sortField", sellView.getSortField() + "");
        params.put("market_name", sellView.getMarketName() + "");
        params.put("check", sellView.getCheck() + "");
        // The page size is fixed at 30 items per request. check and the market name are
        // stringified, so a null value is sent as the text null.
        params.put("limit", "30");
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/goods/onsell",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String s) {
                HttpResult result = HttpResult.parse(s);
                if (result.isSuccIgnoreBody()) {
                    InventoryGoods goods = InventoryGoods.parse(s);
                    sellView.showGoods(goods);
                } else {
                    sellView.showTip("获取数据失败");
                }

                // hideProgress runs after both branches, so the indicator closes whether the
                // server accepted or refused the request.
                sellView.hideProgress();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                sellView.hideProgress();
                sellView.showTip("获取数据失败");
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

    public void loadSellSummary() {
        Map<String, String> params = buildParams();

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/sell/sumary",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String s) {
                if (HttpResult.parse(s).isSuccIgnoreBody()) {
                    SellSumary sumarys = SellSumary.parse(s);
                    sellView.showSellSummary(sumarys);
                } else {
                    // Both listeners report a failed or unreachable summary as
                    // showSellSummary(null), so the view must handle a null summary.
                    sellView.showSellSummary(null);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                sellView.showSellSummary(null);
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

    public void takeOffSale(String ids) {
        Map<String, String> params = buildParams();

        sellView.showProgress("", false, null);

        // ids is sent as a single goods_ids value; this method does not split or check it.
        params.put("goods_ids", ids);

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.market.example/user/goods/off",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String s) {

                if (HttpResult.parse(s).isSuccIgnoreBody()) {
                    // On success the presenter does not change the list itself; it calls reload on
                    // the view.
                    sellView.reload();
                } else {
                    sellView.showTip("获取数据失败");
                }
                sellView.hideProgress();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {

                sellView.hideProgress();
                sellView.showTip("获取数据失败");
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

    public void loadPackageGoods() {
        Map<String, String> params = RequestParams.create();
        params.put("app_id", inventoryView.getAppId() + "");
        params.put("api_token", inventoryView.getApiToken());
        params.put("page", inventoryView.getPage() + "");
        params.put("sortField", inventoryView.getSortField() + "");
        params.put("market_name", inventoryView.getMarketName() + "");
        // type=package is the only parameter that differs from loadSteamInventory, which otherwise
        // sends the same fields to a different endpoint.
        params.put("type", "package");

        if (inventoryView.getPage() == 1) {
            inventoryView.showProgress("", false, null);
        }

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/goods/list",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    InventoryGoods inventory = InventoryGoods.parse(json);
                    inventoryView.showInventoryItem(inventory);
                } else {
                    inventoryView.showTip("获取数据失败");
                }
                inventoryView.hideProgress();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                inventoryView.showTip("获取数据失败");
                inventoryView.hideProgress();
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }

    /**
     * Sends the same parameters as loadPackageGoods minus type, to a different endpoint. Results
     * go to the same showInventoryItem method, so the view receives both lists through one
     * callback.
     */
    public void loadSteamInventory() {
        Map<String, String> params = RequestParams.create();
        params.put("app_id", inventoryView.getAppId() + "");
        params.put("api_token", inventoryView.getApiToken());
        params.put("page", inventoryView.getPage() + "");
        params.put("sortField", inventoryView.getSortField() + "");
        params.put("market_name", inventoryView.getMarketName() + "");

        if (inventoryView.getPage() == 1) {
            inventoryView.showProgress("", false, null);
        }

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/inventory/steam",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    InventoryGoods inventory = InventoryGoods.parse(json);
                    inventoryView.showInventoryItem(inventory);
                } else {
                    inventoryView.showTip("获取数据失败");
                }
                inventoryView.hideProgress();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                inventoryView.showTip("获取数据失败");
                inventoryView.hideProgress();
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }

}
