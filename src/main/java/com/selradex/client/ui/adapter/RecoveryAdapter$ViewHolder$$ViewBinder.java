/*
 * Binds the six view fields of a RecoveryAdapter grid cell holder and nulls them on unbind.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class RecoveryAdapter$ViewHolder$$ViewBinder<T extends RecoveryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each required id must exist in the inflated cell, and each view is cast to its field's type.
   * v_img is kept as a plain View, so it is stored without a cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.img = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.ms = finder.castView((View) finder.findRequiredView(source, R.id.ms, "field 'ms'"), R.id.ms, "field 'ms'");
    target.v_img = (View) finder.findRequiredView(source, R.id.v_img, "field 'v_img'");
    target.chk = finder.castView((View) finder.findRequiredView(source, R.id.chk, "field 'chk'"), R.id.chk, "field 'chk'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.tvPrice = null;
    target.ms = null;
    target.v_img = null;
    target.chk = null;
  }
}
