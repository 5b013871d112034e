package com.selradex.client.view;

import com.selradex.client.bean.UserAccount;
import com.selradex.client.view.common.LoadingDialogView;

public interface UserAccountView extends LoadingDialogView{

    void showUserAccount(UserAccount result);

    void showAccountError(String error);

    void showAccountTip(String tip);

    void showAccountWarning(String msg);

    String getNickname();
    String getAvatarUrl();
    String getPhone();
    String getEmail();
    String getTradeUrl();

    void saveComplete();
}
