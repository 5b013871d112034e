/*
 * Dialog-capable view that receives one Want2BuyEntity to display.
 */
package com.selradex.client.view;

import com.selradex.client.bean.Want2BuyEntity;
import com.selradex.client.view.common.DialogView;

public interface Want2BuyView extends DialogView {
    void showWant2Buy(Want2BuyEntity want2BuyEntity);
}
