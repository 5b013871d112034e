/*
 * Page loader, implemented by WithdrawRecordsPresenter with token, page and count.
 */
package com.selradex.client.callback2;

public interface PagedCallback {

    void load(String apiToken, int page, int num);
}
