/*
 * Connects WithdrawActivity's fields and click handling to the views in its layout. bind looks up
 * each view by id in source, casts it to the field's type and stores it on the target. Five of the
 * views send their clicks to the single target.onViewClicked method. unbind clears the stored
 * fields again.
 */
package com.selradex.client.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class WithdrawActivity$$ViewBinder<T extends com.selradex.client.ui.activity.wallet.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is not
    // found in source, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.tv_paytype_name, "field 'tvPaytypeName'");
    target.tvPaytypeName = finder.castView(view, R.id.tv_paytype_name, "field 'tvPaytypeName'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'btnSure' and method 'onViewClicked'");
    // The same lookup fills btnSure and gets the click listener, so the button both stays
    // reachable from the activity and forwards its taps.
    target.btnSure = finder.castView(view, R.id.bt_sure, "field 'btnSure'");
    // DebouncingOnClickListener passes only the first of several rapid clicks to doClick, which
    // helps keep one withdrawal from being submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The all-money label gets a listener too, so tapping the shown balance reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney' and method 'onViewClicked'");
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.resetPwd, "field 'resetPwd' and method 'onViewClicked'");
    target.resetPwd = finder.castView(view, R.id.resetPwd, "field 'resetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    // tv_title_right and v_manage only get click listeners and are stored in no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.v_manage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight stored view references are set back to null; the click listeners set in bind
    // stay on the views.
    target.tvPaytypeName = null;
    target.tvUsername = null;
    target.tvAccount = null;
    target.etMoney = null;
    target.btnSure = null;
    target.tvAllMoney = null;
    target.resetPwd = null;
    target.etPwd = null;
  }
}
