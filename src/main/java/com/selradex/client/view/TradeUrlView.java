/*
 * Receives either a trade URL setting result or an error string.
 */
package com.selradex.client.view;

import com.selradex.client.bean.TradeUrlSettingRes;

public interface TradeUrlView {
    void showTradeUrlSetting(TradeUrlSettingRes res);

    void showTradeUrlError(String error);
}
