/*
 * Dialog-capable view that receives one InventoryResp page of inventory.
 */
package com.selradex.client.view;

import com.selradex.client.bean.InventoryResp;
import com.selradex.client.view.common.DialogView;

public interface InventoryPageView extends DialogView {
    void showInventoryPage(InventoryResp inventoryResp);
}
