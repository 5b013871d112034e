package com.selradex.client.callback2;

/**
 * The steps of adding a withdraw account that a presenter performs on behalf of a view.
 */
public interface BankCallback {
    void addBankAccount(String apiToken, String payType, String realName, String account, String bankName, String smsCode);
    void loadCaptchaImage(String uuid, String apiToken, String type);
    void loadMobile(String apiToken);
    void sendSmsCode(String uuid, String apiToken, String type, String mobile, String captcha);
}
