/*
 * Receives withdraw entries and a signal when loading completes.
 */
package com.selradex.client.view;

import com.selradex.client.bean.WithdrawInfo;

import java.util.List;

public interface WithdrawListView {
    void showWithdrawItems(List<WithdrawInfo> items);
    void onLoadComplete();
}
