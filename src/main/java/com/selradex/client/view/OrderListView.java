/*
 * Receives three kinds of order list, buy, sales and recy, each through its own method, so one
 * screen can show any of them.
 */
package com.selradex.client.view;

import com.selradex.client.bean.OrderBuyListInfo;
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.bean.OrderSalesListInfo;

public interface OrderListView {
    void showBuyOrders(OrderBuyListInfo result);

    void showSalesOrders(OrderSalesListInfo result);

    void showRecyOrders(OrderRecyListInfo result);
}
