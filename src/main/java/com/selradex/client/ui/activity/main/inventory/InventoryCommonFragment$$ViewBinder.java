/*
 * Hooks InventoryCommonFragment's select-all checkbox to onCheckAllClick and its submit button to
 * onSubmitClick for ButterKnife. Each click goes through a DebouncingOnClickListener, which
 * ignores a repeat click that comes too soon. findRequiredView fails when either view is missing,
 * and unbind does nothing because no fields are bound.
 */
package com.selradex.client.ui.activity.main.inventory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class InventoryCommonFragment$$ViewBinder<T extends InventoryCommonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chk_selectall, "method 'onCheckAllClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckAllClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
