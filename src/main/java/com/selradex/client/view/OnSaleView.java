/*
 * Dialog-capable view that receives an OnSaleEntity to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.OnSaleEntity;
import com.selradex.client.view.common.DialogView;

public interface OnSaleView extends DialogView {
    void showOnSale(OnSaleEntity onSaleEntity);
}
