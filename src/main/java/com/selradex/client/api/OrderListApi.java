/*
 * Declares three paged order-history queries for purchases, sales and recovery. Each takes a
 * token, a page and a page size, and reports a list bean through its callback.
 */
package com.selradex.client.api;

import com.selradex.client.bean.OrderBuyListInfo;
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.bean.OrderSalesListInfo;
import com.selradex.client.callback.ResultCallback;

public interface OrderListApi {

    void getBuyOrders(String apiToken,int page, int limit, ResultCallback<OrderBuyListInfo> callback);
    void getSalesOrders(String apiToken,int page, int limit, ResultCallback<OrderSalesListInfo> callback);
    void getRecoveryOrders(String apiToken,int page, int limit, ResultCallback<OrderRecyListInfo> callback);
    
    
}
