/*
 * Loading-dialog view that receives an order preview, plus a success flag and a message for its
 * outcome.
 */
package com.selradex.client.view;

import com.selradex.client.bean.OrderPreviewResult;
import com.selradex.client.view.common.LoadingDialogView;

public interface OrderPreviewView extends LoadingDialogView {
    void showOrderPreview(OrderPreviewResult result);

    void showOrderPreviewState(boolean success, String msg);
}
