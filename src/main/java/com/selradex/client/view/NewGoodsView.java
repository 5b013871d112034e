/*
 * Dialog-capable view that receives NewGoods data to show.
 */
package com.selradex.client.view;

import com.selradex.client.bean.NewGoods;
import com.selradex.client.view.common.DialogView;

public interface NewGoodsView extends DialogView{
    void showNewGoods(NewGoods newGoods);
}
