/*
 * Asks the server for version information about the installed build and reports the answer to a
 * VersionView. The constructor stores the view and a Context. check() sends one GET with a
 * platform tag and the installed version code. It then calls showVersion with the parsed
 * VersionInfo on success, or with null on a failed result or a network error, so the view must
 * accept null.
 */
package com.selradex.client.callback2;

import android.content.Context;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.VersionInfo;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.util.RequestParams;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.StringRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.view.VersionView;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

public class VersionChecker {

    private VersionView callback;
    private Context context;

    public VersionChecker(VersionView callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * 检查版本信息
     */
    public void check() {
        Map<String, String> params = RequestParams.create();
        params.put("from", "anroid");
        // Concatenation turns the numeric version code into text, because the parameter map takes
        // only strings.
        params.put("version", "" + DeviceInfo.getVersionCode(context));

        StringRequest req = new StringRequest(Request.Method.GET, "https://api.tradehub.example/app/version", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                // The envelope is checked first; only then is the same response parsed again into
                // VersionInfo.
                if (HttpResult.parse(response).isSuccIgnoreBody()) {
                    callback.showVersion(VersionInfo.parse(response));
                } else {
                    callback.showVersion(null);
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                callback.showVersion(null);
            }
        });
        VolleyHelper.getInstance().addRequest(req);
    }
}
