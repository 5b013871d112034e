/*
 * Fills the six fields of Want2BuyListAdapter.ViewHolder from a row view. bind finds each required
 * view by id in source and casts it to the field type, so tvSell becomes a Button. unbind nulls
 * all six fields. The field name passed with each lookup appears in the error raised when the
 * listitem_goods_want2buy layout lacks that id.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class Want2BuyListAdapter$ViewHolder$$ViewBinder<T extends Want2BuyListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The field tv_sure_quality keeps the same name as its id, unlike the other fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_seller, "field 'ivSeller'");
    target.ivSeller = finder.castView(view, R.id.iv_seller, "field 'ivSeller'");
    view = finder.findRequiredView(source, R.id.tv_seller, "field 'tvSeller'");
    target.tvSeller = finder.castView(view, R.id.tv_seller, "field 'tvSeller'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_sure_quality, "field 'tv_sure_quality'");
    target.tv_sure_quality = finder.castView(view, R.id.tv_sure_quality, "field 'tv_sure_quality'");
    view = finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'");
    target.tvSell = finder.castView(view, R.id.tv_sell, "field 'tvSell'");
  }

  /**
   * Nulling the fields lets the holder drop its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivSeller = null;
    target.tvSeller = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tv_sure_quality = null;
    target.tvSell = null;
  }
}
