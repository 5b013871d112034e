/*
 * Callback through which a screen receives a Balance to show.
 */
package com.selradex.client.view;

import com.selradex.client.bean.Balance;

public interface BalanceView{
    void showBalance(Balance balance);
}
