/*
 * Loading-dialog view that receives a sell preview, a published message and a tip message.
 */
package com.selradex.client.view;

import com.selradex.client.bean.SellPreviewItem;
import com.selradex.client.view.common.LoadingDialogView;

public interface SellPreviewView extends LoadingDialogView{
    void showSellPreview(SellPreviewItem.SellPreview sellPreview);

    void showPublished(String msg);

    void showSellTip(String msg);
}
