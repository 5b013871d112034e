/*
 * Dialog-capable view that receives a GoodsList to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.GoodsList;
import com.selradex.client.view.common.DialogView;

public interface GoodsListView extends DialogView {
    void showGoodsList(GoodsList goodsList);
}
