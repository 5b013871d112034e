/*
 * Fills and clears the icon and amount views of an OrderRecycleListListAdapter holder. bind runs
 * from the holder's constructor through ButterKnife.bind.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class OrderRecycleListListAdapter$ViewHolder$$ViewBinder<T extends OrderRecycleListListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Both ids must exist in the inflated row, or the lookup fails with the quoted field
   * description. tvTitle comes from R.id.tv_num.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvTitle'"), R.id.tv_num, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
  }
}
