/*
 * Dialog-capable view that receives a loaded BalanceList for display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.BalanceList;
import com.selradex.client.view.common.DialogView;

public interface BalanceListView extends DialogView {
    void showBalanceList(BalanceList balanceList);
}
