/*
 * Connects the confirm activity's layout to its fields and click handlers. bind looks up each
 * required view by id, stores it in the matching field of the target, and attaches click listeners
 * that forward to the target's methods; unbind clears the stored fields. bind must run after the
 * layout is set, because a missing required view makes the lookup fail.
 */
package com.selradex.client.ui.activity.seller;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class SellerSellConfirmActivity$$ViewBinder<T extends com.selradex.client.ui.activity.seller.SellerSellConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.listview, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_totalprice, "field 'tvTotalprice'");
    target.tvTotalprice = finder.castView(view, R.id.tv_totalprice, "field 'tvTotalprice'");
    // The three batch pricing buttons are both stored in a field and wired to a handler, and each
    // click passes its view through unchanged.
    view = finder.findRequiredView(source, R.id.bt_p_bili, "field 'btPBili' and method 'setBtPBili'");
    target.btPBili = finder.castView(view, R.id.bt_p_bili, "field 'btPBili'");
    // A debouncing listener lets a rapid double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setBtPBili(clickedView
        );
      }
    });
    view = finder.findRequiredView(source, R.id.bt_p_price, "field 'btPPrice' and method 'setBtPPrice'");
    target.btPPrice = finder.castView(view, R.id.bt_p_price, "field 'btPPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setBtPPrice(clickedView
        );
      }
    });
    view = finder.findRequiredView(source, R.id.bt_p_quick, "field 'btPQuick' and method 'setBtPQuick'");
    target.btPQuick = finder.castView(view, R.id.bt_p_quick, "field 'btPQuick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.setBtPQuick(clickedView
        );
      }
    });
    // The publish button has no field, only a listener that calls onViewClicked with no arguments.
    view = finder.findRequiredView(source, R.id.bt_sell, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(
        );
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshList = null;
    target.tvDes = null;
    target.tvTotalprice = null;
    target.btPBili = null;
    target.btPPrice = null;
    target.btPQuick = null;
  }
}
