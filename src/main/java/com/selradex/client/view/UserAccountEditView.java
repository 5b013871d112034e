/*
 * Loading-dialog view that receives an edited account, a captcha image or a warning message.
 */
package com.selradex.client.view;

import com.selradex.client.bean.UserAccount;
import com.selradex.client.view.common.LoadingDialogView;

public interface UserAccountEditView extends LoadingDialogView {
    void showEditedAccount(UserAccount result);
    void showCaptcha(String base64Image);
    void showEditWarning(String msg);
}
