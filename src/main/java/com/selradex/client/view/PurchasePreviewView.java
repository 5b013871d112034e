/*
 * Dialog-capable view that receives a purchase preview, an error message, and notice that
 * submission finished.
 */
package com.selradex.client.view;

import com.selradex.client.bean.PurchasePreview;
import com.selradex.client.view.common.DialogView;

public interface PurchasePreviewView extends DialogView{
    void showPurchasePreview(PurchasePreview purchasePreview);

    void showPurchaseError(String message);

    void onSubmitted();
}
