/*
 * Binds and releases the eight view fields of an OrderSalesListAdapter row holder. The holder's
 * ButterKnife.bind call leads here, and unbind nulls every field it set.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class OrderSalesListAdapter$ViewHolder$$ViewBinder<T extends OrderSalesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each required id is looked up in source and cast to the target field's type. An absent id
   * fails with the field description given in quotes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivSmallIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmallIcon'"), R.id.iv_small_icon, "field 'ivSmallIcon'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'"), R.id.tv_no, "field 'tvNo'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
  }

  @Override public void unbind(T target) {
    target.ivSmallIcon = null;
    target.tvTitle = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
