/*
 * Loading-dialog view that also supplies app id, API token, page, sort field, check value and
 * market name.
 */
package com.selradex.client.view;

import com.selradex.client.view.common.LoadingDialogView;

public interface CountedView extends LoadingDialogView {
    int getAppId();
    String getApiToken();
    int getPage();
    String getSortField();
    int getCheck();
    String getMarketName();
}
