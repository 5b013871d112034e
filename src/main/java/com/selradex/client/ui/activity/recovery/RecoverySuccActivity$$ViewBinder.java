/*
 * Binds RecoverySuccActivity's amount text and two buttons by id, the same ids the order-status
 * screen uses. Both buttons are routed through a debouncing listener to onViewClicked(View), and
 * unbind clears the three fields again.
 */
package com.selradex.client.ui.activity.recovery;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class RecoverySuccActivity$$ViewBinder<T extends RecoverySuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dex, "field 'tvDex'");
    target.tvDex = finder.castView(view, R.id.tv_dex, "field 'tvDex'");
    // findRequiredView fails with the quoted description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.bt_tx, "field 'btTx' and method 'onViewClicked'");
    target.btTx = finder.castView(view, R.id.bt_tx, "field 'btTx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_continue, "field 'btContinue' and method 'onViewClicked'");
    target.btContinue = finder.castView(view, R.id.bt_continue, "field 'btContinue'");
    // Both buttons share one handler, which tells them apart by the id of the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls only the fields bind assigned; the listeners stay on the views.
    target.tvDex = null;
    target.btTx = null;
    target.btContinue = null;
  }
}
