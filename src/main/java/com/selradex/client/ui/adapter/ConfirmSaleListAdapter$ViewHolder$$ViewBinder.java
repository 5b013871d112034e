/*
 * Binds the seven fields of ConfirmSaleListAdapter.ViewHolder to the views of an inflated row. For
 * each id, bind looks up the required view, casts it to the field's declared type and assigns it.
 * unbind clears all seven to null.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selradex.client.R;

public class ConfirmSaleListAdapter$ViewHolder$$ViewBinder<T extends ConfirmSaleListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the field, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_price_stm, "field 'tvPriceStm'");
    target.tvPriceStm = finder.castView(view, R.id.tv_price_stm, "field 'tvPriceStm'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
    target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.ms, "field 'ms'");
    target.ms = finder.castView(view, R.id.ms, "field 'ms'");
  }

  /**
   * Clearing the references stops the holder from pointing at the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.tvPriceStm = null;
    target.tvPrice1 = null;
    target.etPrice = null;
    target.tvFee = null;
    target.ms = null;
  }
}
