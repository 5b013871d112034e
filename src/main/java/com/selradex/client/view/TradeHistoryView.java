/*
 * Dialog-capable view that receives the list of trade history entries.
 */
package com.selradex.client.view;

import com.selradex.client.bean.TradeHistory;
import com.selradex.client.view.common.DialogView;

import java.util.List;

public interface TradeHistoryView extends DialogView {
    void showTradeHistory(List<TradeHistory> histories);
}
