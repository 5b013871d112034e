/*
 * Builds the account-setting requests against one host. Each method fills a parameter map and
 * hands it to send, which queues an ApiRequest on the shared Volley queue and splits the answer. A
 * non-zero code or unparsable JSON goes to onFailure with the server's or parser's message, and a
 * network error goes there with a fixed one. A success goes to a per-call listener that parses the
 * raw text into the callback's type. Calls return at once, and results come only through the
 * callback.
 */
package com.selradex.client.api;

import com.selradex.client.bean.AccountSettingInfo;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.TradeUrlSettingRes;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.util.network.ApiRequest;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

/**
 * The account settings requests of a logged-in user.
 */
public class AccountApiImpl implements TradeApi {

    /**
     * Every path below is appended to this base, so each path starts with a slash.
     */
    private static final String HOST = "https://api.shop.example";

    /**
     * Sends the SMS code for a logged-in user's action (type).
     */
    @Override
    public void sendSmsCode(String uuid, String apiToken, String type, String mobile, String captcha, ResultCallback<String> callback) {
        // The mobile number goes out as phone here, while setPassword and bindMobile send it as
        // mobile.
        Map<String, String> p = RequestParams.create();
        p.put("uuid", uuid);
        p.put("api_token", apiToken);
        p.put("type", type);
        p.put("phone", mobile);
        p.put("captcha", captcha);
        sendForMessage(Request.Method.POST, "/sms/sendcode", p, callback);
    }

    /**
     * Sets the trade password.
     */
    @Override
    public void setTradePassword(String mobile, String password, String smsCode, String captcha, String apiToken, ResultCallback<String> callback) {
        setPassword("/user/setTransPwd", mobile, password, smsCode, captcha, apiToken, callback);
    }

    /**
     * Makes the withdraw account userBankId the default one.
     */
    @Override
    public void setDefaultWithdrawAccount(String apiToken, int userBankId, ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        // Concatenation turns the int into its decimal text, so 42 becomes "42".
        p.put("user_bank_id", userBankId + "");
        sendForMessage(Request.Method.POST, "/withdraw/account/default", p, callback);
    }

    /**
     * Saves the Steam trade-offer URL.
     */
    @Override
    public void saveTradeUrl(String apiToken, String tradeUrl, final ResultCallback<TradeUrlSettingRes> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        p.put("trade_url", tradeUrl);
        // TradeUrlSettingRes.parse receives the whole envelope text, not just its data.
        send(Request.Method.POST, "/user/tradeUrl", p, callback, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(TradeUrlSettingRes.parse(response));
            }
        });
    }

    /**
     * Gets a captcha image for a logged-in user's action (type); the result is the image's base64 text.
     */
    @Override
    public void getCaptchaImage(String uuid, String apiToken, String type, final ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("uuid", uuid);
        p.put("api_token", apiToken);
        p.put("type", type);
        send(Request.Method.GET, "/captcha/image", p, callback, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                String data = HttpResult.parseStringData(response);
                // Keeps only what follows the first comma, which drops a prefix such as
                // data:image/png;base64,. With no comma, indexOf gives -1, so substring(0) keeps
                // the whole text.
                callback.onSuccess(data.substring(data.indexOf(',') + 1));
            }
        });
    }

    /**
     * Adds a withdraw account (payWay alipay, wechatpay or bankpay), confirmed by the SMS code.
     */
    @Override
    public void addWithdrawAccount(String apiToken, String payWay, String realName, String account, String bankName, String smsCode, ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        p.put("pay_way", payWay);
        p.put("real_name", realName);
        p.put("account", account);
        p.put("bank_name", bankName);
        // The SMS code is sent as vcode, the same key that setPassword and bindMobile use.
        p.put("vcode", smsCode);
        sendForMessage(Request.Method.POST, "/withdraw/account/add", p, callback);
    }

    /**
     * Sets the login password of a logged-in user.
     */
    @Override
    public void setLoginPassword(String mobile, String password, String smsCode, String captcha, String apiToken, ResultCallback<String> callback) {
        setPassword("/user/setLoginPwd", mobile, password, smsCode, captcha, apiToken, callback);
    }

    /**
     * Sets a password (the login or the trade one, by path), confirmed by the SMS code to the bound phone.
     */
    private void setPassword(String path, String mobile, String password, String smsCode, String captcha, String apiToken, ResultCallback<String> callback) {
        // Unlike sendSmsCode, no uuid is sent; the captcha and the SMS code both go with the
        // password.
        Map<String, String> p = RequestParams.create();
        p.put("mobile", mobile);
        p.put("password", password);
        p.put("vcode", smsCode);
        p.put("captcha", captcha);
        p.put("api_token", apiToken);
        sendForMessage(Request.Method.POST, path, p, callback);
    }

    /**
     * Lists the withdraw accounts, the default one first.
     */
    @Override
    public void getWithdrawInfos(String apiToken, final ResultCallback<List<WithdrawInfo>> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        send(Request.Method.GET, "/withdraw/accounts", p, callback, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                // WithdrawInfo.parse gets the whole envelope, and whatever it returns goes to
                // onSuccess unchecked.
                callback.onSuccess(WithdrawInfo.parse(response));
            }
        });
    }

    /**
     * Gets the bound mobile number.
     */
    @Override
    public void getMobile(String apiToken, final ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        send(Request.Method.GET, "/user/mobile", p, callback, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                // parseStringData gives null for a missing or null data field, and that null
                // reaches onSuccess.
                callback.onSuccess(HttpResult.parseStringData(response));
            }
        });
    }

    /**
     * Binds a new mobile number, confirmed by the SMS code sent to it.
     */
    @Override
    public void bindMobile(String apiToken, String mobile, String smsCode, ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        p.put("mobile", mobile);
        p.put("vcode", smsCode);
        sendForMessage(Request.Method.POST, "/user/bindMobile", p, callback);
    }

    /**
     * Gets the account's settings.
     */
    public void getAccountSettingInfo(String apiToken, final ResultCallback<AccountSettingInfo> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        send(Request.Method.GET, "/user/info", p, callback, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                // AccountSettingInfo.parse likewise reads the raw envelope.
                callback.onSuccess(AccountSettingInfo.parse(response));
            }
        });
    }

    /**
     * Sends a request; a success answer goes to onData, a failure's message and a network error to the callback.
     */
    private void send(int method, String path, Map<String, String> params, final ResultCallback<?> callback,
                      final BaseRequest.StringListener onData) {
        // Only the envelope's code and message are read here. The raw response, not the parsed
        // result, is handed on so that each onData parses its own type.
        ApiRequest request = new ApiRequest(method, HOST + path, params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                // HttpResult.parse never returns null, so a malformed answer arrives here as a
                // failure carrying the parse-error message.
                if (result.isSuccIgnoreBody()) {
                    onData.onResponse(response);
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                // Every VolleyError gives the same fixed message, and its details are not read.
                callback.onFailure("网络异常");
            }
        });
        // Uses the shared queue that A91Application.onCreate initialised, so that must have run
        // first.
        VolleyHelper.getInstance().addRequest(request);
    }

    /**
     * Sends a request whose success carries only the server's message.
     */
    private void sendForMessage(int method, String path, Map<String, String> params, final ResultCallback<String> callback) {
        send(method, path, params, callback, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                // msg is "" when the server sent none or null, so a success may carry an empty
                // string.
                callback.onSuccess(HttpResult.parse(response).getMsg());
            }
        });
    }
}
