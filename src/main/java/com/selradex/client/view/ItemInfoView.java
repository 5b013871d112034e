/*
 * Dialog-capable view that receives an ItemInfo to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.ItemInfo;
import com.selradex.client.view.common.DialogView;

public interface ItemInfoView extends DialogView{
    void showItemInfo(ItemInfo itemInfo);
}
