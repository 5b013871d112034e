package com.selradex.client.callback2;

/**
 * Bank and transfer-password operations that a presenter performs on behalf of a view.
 */
public interface BankCallback {
    void addBankAccount(String apiToken, String payType, String realName, String bankName, String bankCard, String password);
    void setTransferPassword(String apiToken, String tradePwd, String tradePwd2);
    void requestSmsCode(String apiToken);
    void updateBankAccount(String apiToken, String bankUserId, String realName, String account, String bankName);
}
