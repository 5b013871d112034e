/*
 * Fills the six view fields of TradeHistoryAdapter.ViewHolder from a row view. bind finds each
 * required view by id in source and casts it to the field's type. unbind sets the same fields back
 * to null so the holder releases its views. The text passed with each lookup names the field in
 * the error that is raised when the view is missing.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class TradeHistoryAdapter$ViewHolder$$ViewBinder<T extends TradeHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent, so the row layout must contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.iv_buyer, "field 'ivBuyer'");
    target.ivBuyer = finder.castView(view, R.id.iv_buyer, "field 'ivBuyer'");
    view = finder.findRequiredView(source, R.id.tv_buyer, "field 'tvBuyer'");
    target.tvBuyer = finder.castView(view, R.id.tv_buyer, "field 'tvBuyer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.ivBuyer = null;
    target.tvBuyer = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvType = null;
  }
}
