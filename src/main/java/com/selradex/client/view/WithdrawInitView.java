/*
 * Receives withdraw init info, then a message once a withdrawal is applied.
 */
package com.selradex.client.view;

import com.selradex.client.bean.WithdrawInitInfo;

public interface WithdrawInitView {
    void showWithdrawInit(WithdrawInitInfo withdrawInitInfo);

    void showWithdrawApplied(String msg);
}
