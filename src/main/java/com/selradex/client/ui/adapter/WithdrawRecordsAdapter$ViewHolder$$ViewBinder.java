/*
 * Fills the five TextView fields of WithdrawRecordsAdapter.ViewHolder from a row view. bind finds
 * each required view by id in source and casts it. unbind nulls the same fields so the holder
 * releases its views. Each lookup names its field for the error raised when
 * list_withdraw_records_item lacks the id.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class WithdrawRecordsAdapter$ViewHolder$$ViewBinder<T extends WithdrawRecordsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // The field tvUserName is bound to the id tv_username.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'");
    target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * This clears the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.tvAccount = null;
    target.tvUserName = null;
    target.tvPayName = null;
    target.tvMoney = null;
    target.tvStatus = null;
  }
}
