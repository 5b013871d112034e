/*
 * Counted view that can be told to reload and that receives goods and a sell summary.
 */
package com.selradex.client.view;

import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.SellSumary;

public interface SellInventoryView extends CountedView {

    void reload();

    void showGoods(InventoryGoods goods);

    void showSellSummary(SellSumary sellSumary);
}
