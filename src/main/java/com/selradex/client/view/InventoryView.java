/*
 * Loading-dialog view, with progress methods, that receives an InventoryResp to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.InventoryResp;
import com.selradex.client.view.common.LoadingDialogView;

public interface InventoryView extends LoadingDialogView {
    void showInventory(InventoryResp inventoryResp);
}
