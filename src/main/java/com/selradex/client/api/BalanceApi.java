/*
 * Declares the wallet operations: current balance, paged balance details, withdrawal setup,
 * submitting a withdrawal and paged withdrawal history. Each call reports asynchronously through a
 * ResultCallback typed to its parsed result.
 */
package com.selradex.client.api;

import com.selradex.client.bean.Balance;
import com.selradex.client.bean.BalanceList;
import com.selradex.client.bean.WithdrawInitInfo;
import com.selradex.client.bean.WithdrawRecords;
import com.selradex.client.callback.ResultCallback;

public interface BalanceApi {

    void getBalance(String apiToken, ResultCallback<Balance> callback);

    void getBalanceDetails(String apiToken,int page,String type,ResultCallback<BalanceList> callback);
    
    void getWithdrawInit(String apiToken,ResultCallback<WithdrawInitInfo> callback);
    
    /**
     * money and userBankId are strings and are sent as given.
     */
    void applyWithdraw(String apiToken,String money,String tranPwd,String userBankId,ResultCallback<String> callback);
    
    void getWithdrawRecords(String apiToken,int page,int limit,ResultCallback<WithdrawRecords> callback);

}
