/*
 * Fetches three paged order lists (buy, sales and recovery) through an OrderListApi and hands each
 * result to the matching OrderListView method. All three loaders have the same shape. Each checks
 * the token, makes one API call, and passes a callback. On success the callback goes to the view;
 * on failure its error string is shown as a toast through the stored Context.
 */
package com.selradex.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.selradex.client.api.OrderListApi;
import com.selradex.client.api.OrderListApiImpl;
import com.selradex.client.bean.OrderBuyListInfo;
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.bean.OrderSalesListInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.view.OrderListView;
import com.selradex.library.utils.ToastUtil;

public class OrderListPresenter {
    private Context mContext;
    private OrderListView mView;
    private OrderListApi mApi;

    public OrderListPresenter(Context context, OrderListView view) {
        this.mContext = context;
        this.mView = view;
        // The API implementation is created here, not passed in, so each presenter instance builds
        // its own OrderListApiImpl.
        this.mApi = new OrderListApiImpl();
    }

    public void loadBuyList(String apiToken, int index, int max) {
        // TextUtils.isEmpty is true for null or "". A missing token therefore makes the call do
        // nothing: no request, no view update and no toast.
        if (!TextUtils.isEmpty(apiToken)) {
            mApi.getBuyOrders(apiToken, index, max, new ResultCallback<OrderBuyListInfo>() {
                @Override
                public void onSuccess(OrderBuyListInfo result) {
                    mView.showBuyOrders(result);
                }

                @Override
                public void onFailure(String error) {
                    // The error text from the API layer is shown unchanged, and the view is not
                    // told that the load failed.
                    ToastUtil.showToast(mContext, error);
                }
            });
        }
    }

    public void loadSalesList(String apiToken, int index, int max) {
        if (!TextUtils.isEmpty(apiToken)) {
            mApi.getSalesOrders(apiToken, index, max, new ResultCallback<OrderSalesListInfo>() {
                @Override
                public void onSuccess(OrderSalesListInfo result) {
                    mView.showSalesOrders(result);
                }

                @Override
                public void onFailure(String error) {
                    ToastUtil.showToast(mContext, error);
                }
            });
        }
    }

    public void loadRecyList(String apiToken, int index, int max) {
        if (!TextUtils.isEmpty(apiToken)) {
            mApi.getRecoveryOrders(apiToken, index, max, new ResultCallback<OrderRecyListInfo>() {
                @Override
                public void onSuccess(OrderRecyListInfo result) {
                    mView.showRecyOrders(result);
                }

                @Override
                public void onFailure(String error) {
                    ToastUtil.showToast(mContext, error);
                }
            });
        }
    }

}
