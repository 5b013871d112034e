/*
 * Unwraps one trade URL string from an HttpResult JSON response. parse reads
 * HttpResult<TradeUrlSettingRes> with Gson and returns its data, or prints the error and returns
 * null when the JSON is malformed. toString shows only tradeUrl.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TradeUrlSettingRes extends BaseBean {
    /**
     * Filled from the JSON key tradeUrl, matched by exact name and case.
     */
    private String tradeUrl;

    public static TradeUrlSettingRes parse(String json) {
        TradeUrlSettingRes tradeUrlSettingRes = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HttpResult<TradeUrlSettingRes>>() {}.getType();
            HttpResult<TradeUrlSettingRes> httpResult = gson.fromJson(json, type);
            tradeUrlSettingRes = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return tradeUrlSettingRes;
    }

    public String getTradeUrl() {
        return tradeUrl;
    }

    public void setTradeUrl(String tradeUrl) {
        this.tradeUrl = tradeUrl;
    }

    @Override
    public String toString() {
        return "TradeUrlSettingRes{" +
                "tradeUrl='" + tradeUrl + '\'' +
                '}';
    }
}
