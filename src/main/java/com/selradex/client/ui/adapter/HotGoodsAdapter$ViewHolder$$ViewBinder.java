/*
 * Binds the three fields of HotGoodsAdapter.ViewHolder to an inflated row. bind finds each
 * required view by id, casts it to the field's type and assigns it; unbind clears the three fields
 * to null.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selradex.client.R;

public class HotGoodsAdapter$ViewHolder$$ViewBinder<T extends HotGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, with the field name in the message.
    view = finder.findRequiredView(source, R.id.tv_game, "field 'tvGame'");
    target.tvGame = finder.castView(view, R.id.tv_game, "field 'tvGame'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.tvGame = null;
    target.more = null;
    target.gridview = null;
  }
}
