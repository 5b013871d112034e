package com.selradex.client.view;

import com.selradex.client.bean.UserAccount;
import com.selradex.client.view.common.LoadingDialogView;

public interface UserAccountEditView extends LoadingDialogView {
    void showEditedAccount(UserAccount result);
    void showEditTip(String msg);
    void showEditWarning(String msg);
}
