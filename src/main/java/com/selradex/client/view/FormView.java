/*
 * Form callbacks for SMS-code status, password-set messages, a captcha image and a bound phone.
 */
package com.selradex.client.view;

public interface FormView {

    void showSmsCodeSent(boolean sent);

    void showLoginPasswordSet(String msg);

    void showTradePasswordSet(String msg);

    void showCaptcha(String base64Image);

    void showBoundPhone(String phone);
}
