package com.selradex.client.api;

import com.selradex.client.bean.TradeUrlSettingRes;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.callback.ResultCallback;

import java.util.List;

public interface TradeApi {

    void confirmTrade(String apiToken, String orderId, String verificationCode, String number, String unionId, ResultCallback<String> callback);

    void updateTradeUrl(String apiToken, String tradeUrl, String verificationCode, String number, String unionId, ResultCallback<String> callback);

    void requestTradeCode(String apiToken, int type, ResultCallback<String> callback);

    void getTradeUrlSetting(String apiToken, String tradeUrl, ResultCallback<TradeUrlSettingRes> callback);

    void updateTradeInfo(String apiToken, String tradeUrl, String verificationCode, ResultCallback<String> callback);

    void submitTradeOffer(String apiToken, String number, String unionId, String orderId, String tradeUrl, String verificationCode, ResultCallback<String> callback);

    void submitSellOrder(String apiToken, String tradeUrl, String verificationCode, String userNumber, String unionId, ResultCallback<String> callback);

    void getWithdrawInfos(String apiToken, ResultCallback<List<WithdrawInfo>> callback);

    void getTradeUrlStatus(String apiToken, ResultCallback<String> callback);

    void cancelOrder(String apiToken, String orderId, String cancelReasonId, ResultCallback<String> callback);
}
