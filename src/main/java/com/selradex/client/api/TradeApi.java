/*
 * Declares the account-security and payout operations: SMS codes, captcha images, trade and login
 * passwords, trade URL, withdrawal accounts and mobile binding. Each reports asynchronously
 * through a ResultCallback.
 */
package com.selradex.client.api;

import com.selradex.client.bean.TradeUrlSettingRes;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.callback.ResultCallback;

import java.util.List;

public interface TradeApi {

    void sendSmsCode(String uuid, String apiToken, String type, String mobile, String captcha, ResultCallback<String> callback);

    void setTradePassword(String mobile, String password, String smsCode, String captcha, String apiToken, ResultCallback<String> callback);

    /**
     * userBankId is an int here, while BalanceApi.applyWithdraw takes it as a String.
     */
    void setDefaultWithdrawAccount(String apiToken, int userBankId, ResultCallback<String> callback);

    void saveTradeUrl(String apiToken, String tradeUrl, ResultCallback<TradeUrlSettingRes> callback);

    void getCaptchaImage(String uuid, String apiToken, String type, ResultCallback<String> callback);

    void addWithdrawAccount(String apiToken, String payWay, String realName, String account, String bankName, String smsCode, ResultCallback<String> callback);

    void setLoginPassword(String mobile, String password, String smsCode, String captcha, String apiToken, ResultCallback<String> callback);

    /**
     * Delivers all withdrawal accounts at once as a list, with no paging parameters.
     */
    void getWithdrawInfos(String apiToken, ResultCallback<List<WithdrawInfo>> callback);

    void getMobile(String apiToken, ResultCallback<String> callback);

    void bindMobile(String apiToken, String mobile, String smsCode, ResultCallback<String> callback);
}
