/*
 * Wraps the account endpoints: login with credentials or with an existing token, registration,
 * setting the login password, sending an SMS code, fetching a captcha image and loading account
 * details. Every method follows the same steps. It fills a map from RequestParams.create(), builds
 * an ApiRequest from the HTTP method, URL, map and two listeners, queues it on
 * VolleyHelper.getInstance(), and returns before any reply arrives. The response listener parses
 * the body into an HttpResult. If isSuccIgnoreBody() holds it calls the caller's onSuccess,
 * otherwise onFailure with the server message. Transport errors reach onFailure with a fixed
 * message.
 */
package com.selradex.client.api;

import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.LogHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.library.utils.TLog;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Has no fields, so one instance can issue any number of overlapping requests; each call keeps its
 * own callback in the anonymous listeners it creates.
 */
public class AccountApi {

    /**
     * Posts captcha, mobile, password and uuid as form parameters. The same uuid key is also sent
     * by sendSmsCode and getCaptchaImage.
     */
    public void login(String uuid, String mobile, String password, String captcha, final ResultCallback<UserAccount> callback) {
        Map<String, String> params = RequestParams.create();
        params.put("captcha", captcha);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("uuid", uuid);
        ApiRequest req = new ApiRequest(Request.Method.POST, "https://api.shop.example/user/login", params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String str) {
                // The envelope is checked first. The whole raw string, not a sub-field, is then
                // given to UserAccount.parse.
                HttpResult result = HttpResult.parse(str);
                // Logs the raw body, and below it the parsed account re-serialised with toJson(),
                // under the tag login at error level.
                TLog.e("login", str);
                if (result.isSuccIgnoreBody()) {
                    UserAccount ua = UserAccount.parse(str);
                    TLog.e("login", ua.toJson());
                    callback.onSuccess(ua);
                } else {
                    // A rejected login reports the server's own message, so the text the user sees
                    // comes from the response.
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                // The VolleyError itself is not passed on; callers see only this fixed message,
                // whatever the cause.
                callback.onFailure("网络错误");
            }
        });
        // Only login and loginBySteam in this class set progressShown to true; the other requests
        // are queued without it.
        req.setProgressShown(true);
        // Queuing is the final step. Volley delivers the listeners later, so login returns before
        // callback is invoked.
        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * Sends an existing api_token by GET and, on success, parses the full body into a UserAccount,
     * like login but without logging.
     */
    public void loginBySteam(String apiToken, final ResultCallback<UserAccount> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/steam/verify/login", p, new BaseRequest.StringListener() {

            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    UserAccount ua = UserAccount.parse(response);
                    callback.onSuccess(ua);
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                // The message here differs from the fixed network message used by the other error
                // listeners in this class.
                callback.onFailure("登陆失效");
            }
        });
        request.setProgressShown(true);
        VolleyHelper.getInstance().addRequest(request);
    }

    /**
     * Sends the same four keys as setLoginPassword to a different endpoint. Unlike that method,
     * success parses the body into a UserAccount.
     */
    public void register(String vcode, String mobile, String captcha, String password, final ResultCallback<UserAccount> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("vcode", vcode);
        p.put("mobile", mobile);
        p.put("password", password);
        p.put("captcha", captcha);
        ApiRequest request = new ApiRequest(Request.Method.POST, "https://api.shop.example/user/register", p, new BaseRequest.StringListener() {

            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    UserAccount ua = UserAccount.parse(response);
                    callback.onSuccess(ua);
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                callback.onFailure("网络错误");
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

    /**
     * On success the unparsed response string is handed to onSuccess, so callers that need a field
     * must parse it themselves.
     */
    public void setLoginPassword(String vcode, String mobile, String captcha, String password, final ResultCallback<String> callback) {

        Map<String, String> p = RequestParams.create();
        p.put("vcode", vcode);
        p.put("mobile", mobile);
        p.put("password", password);
        p.put("captcha", captcha);
        ApiRequest request = new ApiRequest(Request.Method.POST, "https://api.shop.example/user/setLoginPwd", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                callback.onFailure("网络错误");
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

    /**
     * The number goes under the key phone, while login, register and setLoginPassword use mobile.
     * On success the raw body is returned.
     */
    public void sendSmsCode(String type, String phone, String captcha, String uuid, final ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("type", type);
        p.put("phone", phone);
        p.put("captcha", captcha);
        p.put("uuid", uuid);

        ApiRequest request = new ApiRequest(Request.Method.POST, "http://api.shop.example/sms/sendcode", p, new BaseRequest.StringListener() {

            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                callback.onFailure("网络错误");
            }
        });
        VolleyHelper.getInstance().addRequest(request);

    }

    /**
     * On success this delivers only the part of the data string that follows the first comma, not
     * the whole string.
     */
    public void getCaptchaImage(String uuid, String type, final ResultCallback<String> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("uuid", uuid);
        p.put("type", type);
        ApiRequest req = new ApiRequest(Request.Method.GET, "http://api.shop.example/captcha/image", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String str) {
                HttpResult result = HttpResult.parse(str);
                if (result.isSuccIgnoreBody()) {
                    try {
                        // parseStringData pulls the data string out of the envelope; any exception
                        // it throws is caught below.
                        String result_str = HttpResult.parseStringData(str);
                        // For data "a,b" this yields "b"; for "a,b,c" it still yields "b". With no
                        // comma, index 1 throws ArrayIndexOutOfBoundsException, which the catch
                        // below handles.
                        String imageStr = result_str.split(",")[1];
                        callback.onSuccess(imageStr);
                    } catch (Exception e) {
                        // A parse or split failure still goes to onSuccess, with a fixed text in
                        // place of image data, so callers get onSuccess in both cases and must
                        // tell them apart by content.
                        callback.onSuccess("图片解析失败");
                    }

                } else {
                    // The server's message is not used here; a fixed text is reported instead.
                    callback.onFailure("获取验证码失败");
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                LogHelper.logDebug("error-----");
                callback.onFailure("网络错误");
            }
        });
        VolleyHelper.getInstance().addRequest(req);
    }

    /**
     * Reads the account for api_token by GET. Unlike the other error listeners in this class, this
     * one does not log before reporting.
     */
    public void getAccountSettingInfo(String apiToken, final ResultCallback<UserAccount> callback) {
        Map<String, String> p = RequestParams.create();
        p.put("api_token", apiToken);
        ApiRequest request = new ApiRequest(Request.Method.GET, "https://api.shop.example/user/info", p, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String response) {
                HttpResult result = HttpResult.parse(response);
                if (result.isSuccIgnoreBody()) {
                    callback.onSuccess(UserAccount.parse(response));
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                callback.onFailure("网络错误");
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }
}
