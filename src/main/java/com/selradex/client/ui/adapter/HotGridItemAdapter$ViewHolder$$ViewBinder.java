/*
 * Binds the five fields of HotGridItemAdapter.ViewHolder to an inflated grid cell. bind finds each
 * required view by id and casts it to its field type, except v_img, which is kept as a plain View.
 * unbind nulls all five.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selradex.client.R;

public class HotGridItemAdapter$ViewHolder$$ViewBinder<T extends HotGridItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks an id, naming the field in its message.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.ms, "field 'ms'");
    target.ms = finder.castView(view, R.id.ms, "field 'ms'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.v_img, "field 'v_img'");
    target.v_img = view;
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.name = null;
    target.ms = null;
    target.tvPrice = null;
    target.v_img = null;
  }
}
