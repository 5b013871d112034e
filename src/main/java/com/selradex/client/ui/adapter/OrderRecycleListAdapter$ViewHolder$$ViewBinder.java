/*
 * Fills the six view fields of an OrderRecycleListAdapter row holder from an inflated row and
 * clears them again. ButterKnife.bind in the holder's constructor leads to bind, and unbind drops
 * the references.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class OrderRecycleListAdapter$ViewHolder$$ViewBinder<T extends OrderRecycleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvTitle'"), R.id.tv_num, "field 'tvTitle'");
    target.tvNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'"), R.id.tv_no, "field 'tvNo'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.hListView = finder.castView((View) finder.findRequiredView(source, R.id.list_item, "field 'hListView'"), R.id.list_item, "field 'hListView'");
    target.tvDian = finder.castView((View) finder.findRequiredView(source, R.id.tv_dian, "field 'tvDian'"), R.id.tv_dian, "field 'tvDian'");
  }

  /**
   * Nulling every field lets the holder stop referencing the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.hListView = null;
    target.tvDian = null;
  }
}
