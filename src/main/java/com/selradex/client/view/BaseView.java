/*
 * Screen callbacks for SMS-code status, captcha image, bound phone and completion.
 */
package com.selradex.client.view;

public interface BaseView {
    void showSmsCodeSent(boolean sent);
    void showCaptcha(String base64Image);
    void showBoundPhone(String phone);
    void onComplete();
}
