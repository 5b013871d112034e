/*
 * Callback through which a screen receives a list of trade notices.
 */
package com.selradex.client.view;

import com.selradex.client.bean.TradeNotice;

import java.util.List;

public interface TradeNoticeListView {
    void showTradeNotices(List<TradeNotice> notices);
}
