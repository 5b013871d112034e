/*
 * Loading-dialog view for selecting goods. It receives results for a single list position or for
 * select-all, a chosen goods item and a status, and supplies its app id and API token.
 */
package com.selradex.client.view;

import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.RecoverySelectedResult;
import com.selradex.client.bean.RecoveryStatus;
import com.selradex.client.view.common.LoadingDialogView;

public interface RecoverySelectView extends LoadingDialogView {
    void showSelectedResult(int position, RecoverySelectedResult recoverySelectedResult);
    void showSelectedGoods(InventoryGoods goods);
    void showSelectStatus(RecoveryStatus status);
    void showSelectAllResult(int status,RecoverySelectedResult recoverySelectedResult);
    int getAppId();
    String getApiToken();
}
