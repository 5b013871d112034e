/*
 * Loading-dialog view that shows a RecoveryStatus or an error message and supplies the API token.
 */
package com.selradex.client.view;

import com.selradex.client.bean.RecoveryStatus;
import com.selradex.client.view.common.LoadingDialogView;

public interface RecoveryStatusView extends LoadingDialogView {
    void showRecoveryStatus(RecoveryStatus recoveryStatus);
    void showStatusError(String msg);
    String getApiToken();
}
