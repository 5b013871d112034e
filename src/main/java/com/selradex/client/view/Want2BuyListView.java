/*
 * Dialog-capable view that receives a purchase-request page or an error, plus an onRefreshDone
 * signal.
 */
package com.selradex.client.view;

import com.selradex.client.bean.Want2BuyEntity;
import com.selradex.client.view.common.DialogView;

public interface Want2BuyListView extends DialogView{
    void showWant2BuyList(Want2BuyEntity want2BuyEntity);
    void showWant2BuyError(String error);
    void onRefreshDone();
}
