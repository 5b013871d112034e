/*
 * Binds OrderListActivity's annotated view fields to views in the given source by id and clears
 * them again on unbind. findRequiredView fails with a message naming the field when the id is
 * missing. The list and text fields go through castView to get their declared types.
 */
package com.selradex.client.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required id is looked up in source, and the result is stored on target. The local
   * variable view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_listview, "field 'mBuyPullRefreshList'");
    target.mBuyPullRefreshList = finder.castView(view, R.id.buy_listview, "field 'mBuyPullRefreshList'");
    view = finder.findRequiredView(source, R.id.sales_listview, "field 'mSalesPullRefreshList'");
    target.mSalesPullRefreshList = finder.castView(view, R.id.sales_listview, "field 'mSalesPullRefreshList'");
    view = finder.findRequiredView(source, R.id.recycle_listview, "field 'mRecPullRefreshList'");
    target.mRecPullRefreshList = finder.castView(view, R.id.recycle_listview, "field 'mRecPullRefreshList'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.tv_recycle, "field 'tvRecycle'");
    target.tvRecycle = finder.castView(view, R.id.tv_recycle, "field 'tvRecycle'");
    view = finder.findRequiredView(source, R.id.v_buy, "field 'vBuy'");
    // The marker fields are declared as plain View, so these three assignments need no cast.
    target.vBuy = view;
    view = finder.findRequiredView(source, R.id.v_sales, "field 'vSales'");
    target.vSales = view;
    view = finder.findRequiredView(source, R.id.v_recycle, "field 'vRecycle'");
    target.vRecycle = view;
  }

  /**
   * Nulls the same nine fields that bind sets, so the activity holds no view references
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.mBuyPullRefreshList = null;
    target.mSalesPullRefreshList = null;
    target.mRecPullRefreshList = null;
    target.tvBuy = null;
    target.tvSales = null;
    target.tvRecycle = null;
    target.vBuy = null;
    target.vSales = null;
    target.vRecycle = null;
  }
}
