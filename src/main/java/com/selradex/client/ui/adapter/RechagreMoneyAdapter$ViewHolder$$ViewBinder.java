/*
 * Binds the single money label of a RechagreMoneyAdapter holder and clears it on unbind.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class RechagreMoneyAdapter$ViewHolder$$ViewBinder<T extends RechagreMoneyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * tvTitle is read from R.id.tv_money. A missing id fails with the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvTitle'"), R.id.tv_money, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
