/*
 * Loading-dialog view that receives recovery goods, error and tip messages, and a notice when
 * recovery is done.
 */
package com.selradex.client.view;

import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.view.common.LoadingDialogView;

import java.util.List;

public interface RecoveryListView extends LoadingDialogView {
    void showRecoveryGoods(List<RecoveryGoods> recoveryGoodses);
    void showRecoveryError(String msg);
    void showRecoveryTip(String msg);
    void onRecoveryDone();
}
