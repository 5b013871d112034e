/*
 * Counted view that also receives a single InventoryGoods to show.
 */
package com.selradex.client.view;

import com.selradex.client.bean.InventoryGoods;

public interface InventoryItemView extends CountedView{
    void showInventoryItem(InventoryGoods inventoryGoods);
}
