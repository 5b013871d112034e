/*
 * Sends trade offers and loads trade notices. loadNotice reports to the TradeNoticeListView given
 * to the constructor. The two offer methods take their own TradeNoticeView argument, so an
 * instance built with no arguments can still send offers. Each offer method checks its inputs,
 * shows a message and posts one request. It dismisses the dialog on response, then either parses a
 * single TradeNotice on success or passes the server message to showTradeError.
 */
package com.selradex.client.presenter;

import android.text.TextUtils;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.TradeNotice;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.TradeNoticeListView;
import com.selradex.client.view.TradeNoticeView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

/**
 * 交易
 */
public class TradeOfferPresenter {
    /**
     * Null when the no-argument constructor is used. Only loadNotice reads it.
     */
    TradeNoticeListView view;

    public TradeOfferPresenter(TradeNoticeListView view) {
        this.view = view;
    }

    /**
     * Leaves view null, so loadNotice must not be called on such an instance.
     */
    public TradeOfferPresenter() {
    }
    /**
     * 加载交易提示信息
     */
    public void loadNotice(String apiToken) {
        Map<String, String> params = RequestParams.create();
        // Only the token is sent, and here it is not checked for emptiness, unlike in the offer
        // methods.
        params.put("api_token", apiToken);

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.tradehub.example/tradeoffer/notice", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);

                // The view is called only on success; any other outcome ends without a callback.
                if (result.isSuccIgnoreBody()) {
                    List<TradeNotice> notice = TradeNotice.parse(response);
                    view.showTradeNotices(notice);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
            }
        });

        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * With an empty token or empty goodsIds no request is made and
     * showTradeError("") is called instead.
     */
    public void sendOutOffer(String apiToken, int appId, String type, String goodsIds, final TradeNoticeView noticeView) {
        if (!TextUtils.isEmpty(apiToken) && !TextUtils.isEmpty(goodsIds)) {
            noticeView.showMessage("");

            //发送数据
            Map<String, String> params = RequestParams.create();
            params.put("api_token", apiToken);
            // appId is turned into text; for example, 730 becomes "730".
            params.put("app_id", "" + appId);
            // goods_ids is sent as one string exactly as given, so its list format is set by the
            // caller.
            params.put("goods_ids", goodsIds);
            params.put("type", type);

            StringRequest req = new StringRequest(Request.Method.POST, "https://api.tradehub.example/tradeoffer/out", params,
                    new BaseRequest.StringListener() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissal happens before parsing, so the dialog closes on both
                            // success and refusal.
                            noticeView.dismissDialog();

                            HttpResult result = HttpResult.parse(response);

                            if (result.isSuccIgnoreBody()) {
                                // The offer endpoints use parseOne, while the notice list uses
                                // parse, so the two response shapes differ.
                                TradeNotice notice = TradeNotice.parseOne(response);
                                noticeView.showTradeNotice(notice);
                            } else {
                                noticeView.showTradeError(result.getMsg());
                            }
                        }
                    }, new BaseRequest.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    // Network errors call showConfirm without dismissDialog, so the view has to
                    // clear its own loading state there.
                    noticeView.showConfirm("", null);
                }
            });

            VolleyHelper.getInstance().addRequest(req);
        } else {
            noticeView.showTradeError("");
        }
    }

    /**
     * Works like sendOutOffer but takes o_ids. Without a token or ids, no request goes out and
     * showTradeError is called with no server message. Otherwise the POST result reaches
     * noticeView the same way.
     */
    public void sendIntoOffer(String apiToken, int appId, String oIds, final TradeNoticeView noticeView) {
        if (!TextUtils.isEmpty(apiToken) && !TextUtils.isEmpty(oIds)) {
            noticeView.showMessage("");

            //发送数据
            Map<String, String> params = RequestParams.create();
            params.put("api_token", apiToken);
            params.put("app_id", "" + appId);
            // No type parameter is sent here, unlike in sendOutOffer.
            params.put("o_ids", oIds);

            StringRequest req = new StringRequest(Request.Method.POST, "https://api.tradehub.example/tradeoffer/into", params,
                    new BaseRequest.StringListener() {
                        @Override
                        public void onResponse(String response) {
                            noticeView.dismissDialog();

                            HttpResult result = HttpResult.parse(response);

                            if (result.isSuccIgnoreBody()) {
                                TradeNotice notice = TradeNotice.parseOne(response);
                                noticeView.showTradeNotice(notice);
                            } else {
                                noticeView.showTradeError(result.getMsg());
                            }
                        }
                    }, new BaseRequest.ErrorListener() {
                @Override
                public void onError(VolleyError error) {
                    noticeView.showConfirm("", null);
                }
            });

            VolleyHelper.getInstance().addRequest(req);
        } else {
            noticeView.showTradeError("");
        }
    }
}
