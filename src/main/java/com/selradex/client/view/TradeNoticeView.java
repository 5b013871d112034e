/*
 * Dialog-capable view that receives one trade notice or an error message.
 */
package com.selradex.client.view;

import com.selradex.client.bean.TradeNotice;
import com.selradex.client.view.common.DialogView;

public interface TradeNoticeView extends DialogView {
    void showTradeNotice(TradeNotice notice);
    void showTradeError(String msg);
}
