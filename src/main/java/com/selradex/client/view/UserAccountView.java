/*
 * Loading-dialog view for account entry. It receives the account, errors, a captcha and SMS
 * messages, supplies phone, password, captcha, SMS code and uuid, and is told when saving
 * completes.
 */
package com.selradex.client.view;

import com.selradex.client.bean.UserAccount;
import com.selradex.client.view.common.LoadingDialogView;

public interface UserAccountView extends LoadingDialogView{

    void showUserAccount(UserAccount result);

    void showAccountError(String error);

    void showCaptcha(String base64Image);

    void showSmsCodeSent(String msg);

    String getPhone();
    String getPassword();
    String getCaptcha();
    String getSmsCode();
    String getUuid();

    void saveComplete();
}
