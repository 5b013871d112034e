/*
 * Callback through which a screen receives WithdrawRecords to show.
 */
package com.selradex.client.view;

import com.selradex.client.bean.WithdrawRecords;

public interface WithdrawRecordsView {
    void showWithdrawRecords(WithdrawRecords records);
}
