/*
 * Fetches the status of one recovery order by id and shows it on a RecoveryStatusView. The token
 * is read from the view when the method is called. Every outcome ends in one view call, either
 * showRecoveryStatus or showStatusError.
 */
package com.selradex.client.presenter;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.RecoveryStatus;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.LogHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.RecoveryStatusView;
import com.selradex.library.utils.TLog;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class RecoveryStatusPresenter {
    RecoveryStatusView view;

    public RecoveryStatusPresenter(RecoveryStatusView v) {
        this.view = v;
    }

    public void loadRecoveryStatus(int recoveryOrderId) {
        final String token = view.getApiToken();
        Map<String, String> params = RequestParams.create();
        params.put("api_token", token);
        params.put("recovery_order_id", recoveryOrderId + "");

        StringRequest request = new StringRequest(Request.Method.GET, "https://api.market.example/user/recovery/orderStatus",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String json) {

                // The whole JSON body is logged before parsing, on failure replies as well as
                // successful ones.
                TLog.e("orderStatus", json);
                HttpResult result = HttpResult.parse(json);
                if (result.isSuccIgnoreBody()) {
                    RecoveryStatus status = RecoveryStatus.parse(json);
                    view.showRecoveryStatus(status);
                } else {
                    // The server message is passed through; a network error shows a fixed one.
                    view.showStatusError(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                TLog.e("orderStatus", "error");
                // A network error reaches the same showStatusError method as a server failure, so
                // the view can tell the two apart only by the message.
                view.showStatusError("获取数据失败");
            }
        });

        VolleyHelper.getInstance().addRequest(request);
    }
}
