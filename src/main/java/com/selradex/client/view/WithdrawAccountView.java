/*
 * Receives a list of withdraw entries and the account setting info, each through a separate
 * method.
 */
package com.selradex.client.view;

import com.selradex.client.bean.AccountSettingInfo;
import com.selradex.client.bean.WithdrawInfo;

import java.util.List;

public interface WithdrawAccountView {
    void showWithdrawList(List<WithdrawInfo> list);
    void showAccountSetting(AccountSettingInfo info);
}
