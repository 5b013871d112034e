/*
 * Fills the five fields of WithdrawSettingAdapter.ViewHolder from a row view. The image, three
 * text views and the cb_default CheckBox are each found by id in source and cast to the field
 * type. unbind nulls them again. Each field name is passed along for the error raised when
 * list_withdraw_setting_item lacks that id.
 */
package com.selradex.client.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class WithdrawSettingAdapter$ViewHolder$$ViewBinder<T extends WithdrawSettingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'");
    target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // The field checkBox is bound to the id cb_default.
    view = finder.findRequiredView(source, R.id.cb_default, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.cb_default, "field 'checkBox'");
  }

  /**
   * This releases all five view references held by the holder.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvPayName = null;
    target.tvAccount = null;
    target.checkBox = null;
  }
}
