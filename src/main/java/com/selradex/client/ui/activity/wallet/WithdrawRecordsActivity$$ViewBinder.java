package com.selradex.client.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

/**
 * Binder for WithdrawRecordsActivity: the list is its only bound view and has no click handler.
 */
public class WithdrawRecordsActivity$$ViewBinder<T extends com.selradex.client.ui.activity.wallet.WithdrawRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  /**
   * Clears the list reference so the view is not held after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
