/*
 * Callbacks for SMS-code status, a captcha image and a newly bound mobile number.
 */
package com.selradex.client.view;

public interface MessageView {
    void showSmsCodeSent(boolean sent);
    void showCaptcha(String base64Image);
    void showPhoneBound(String mobile);
}
