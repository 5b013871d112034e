/*
 * Connects a RecoveryActivity to its inflated layout. bind looks up each view by resource id,
 * stores it in the target's package-visible field of the same name, and attaches click listeners
 * that forward to the activity's handler methods. unbind clears the same fields. bind must run
 * before the activity touches any of these fields, and the fields are null again after unbind.
 */
package com.selradex.client.ui.activity.recovery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class RecoveryActivity$$ViewBinder<T extends RecoveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.llyt_search, "field 'llyt_search'");
    target.llyt_search = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.spinner_sort, "field 'mSpinner_sort'");
    target.mSpinner_sort = finder.castView(view, R.id.spinner_sort, "field 'mSpinner_sort'");
    view = finder.findRequiredView(source, R.id.llyt_bottom, "field 'llytBottom'");
    target.llytBottom = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mPullRefreshList'");
    target.mPullRefreshList = finder.castView(view, R.id.listview, "field 'mPullRefreshList'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // This view is both a field and a click target, so the same lookup result gets the listener
    // after the cast.
    view = finder.findRequiredView(source, R.id.chk_selectall, "field 'chkSelectall' and method 'onCheckAllClick'");
    target.chkSelectall = finder.castView(view, R.id.chk_selectall, "field 'chkSelectall'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onCheckAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCheckAllClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
    target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onSubmit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSubmit(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.maincontent, "field 'mainContent'");
    target.mainContent = view;
    // The back button and the top menu icon have no field. Only their click handlers are wired,
    // and neither handler receives the clicked view.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.backClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_top_menu, "method 'onSelectClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onSelectClicked();
      }
    });
  }

  /**
   * Only the eleven view fields are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mSpinner = null;
    target.llyt_search = null;
    target.etSearch = null;
    target.mSpinner_sort = null;
    target.llytBottom = null;
    target.mPullRefreshList = null;
    target.tv_price = null;
    target.chkSelectall = null;
    target.tvSelected = null;
    target.bt_submit = null;
    target.mainContent = null;
  }
}
