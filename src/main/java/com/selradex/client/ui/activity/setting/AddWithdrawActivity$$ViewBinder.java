/*
 * Binds AddWithdrawActivity's thirteen view fields to the layout and sends three clicks to one
 * handler: the send-code button, the confirm button and the captcha image all call onViewClicked
 * with the clicked view, which switches on its id. Each required view is found by id and cast to
 * the field's type, and unbind sets all thirteen fields back to null.
 */
package com.selradex.client.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class AddWithdrawActivity$$ViewBinder<T extends AddWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bank_name, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    // et_vcode feeds etCode, the code sent with addBankAccount; et_confirmcode below feeds
    // etConfirmCode, the captcha text sent with sendSmsCode.
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_vcode, "field 'etCode'");
    // The cast targets the field's CountDownButton type, so the view at btn_get_code in the layout
    // must be one.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = finder.castView(view, R.id.btn_get_code, "field 'btnCode'");
    // Each listener passes v, the clicked view, so the shared handler can tell the three apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_paytype, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_paytype, "field 'radioGroup'");
    // The radio buttons are bound only as fields; their behaviour is set up in initViews.
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'rbAli'");
    target.rbAli = finder.castView(view, R.id.rb_ali, "field 'rbAli'");
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat'");
    target.rbWechat = finder.castView(view, R.id.rb_wechat, "field 'rbWechat'");
    view = finder.findRequiredView(source, R.id.rb_bank, "field 'rbBank'");
    target.rbBank = finder.castView(view, R.id.rb_bank, "field 'rbBank'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.bt_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_confirmcode, "field 'etConfirmCode'");
    target.etConfirmCode = finder.castView(view, R.id.et_confirmcode, "field 'etConfirmCode'");
    // ivCode is clickable so that a tap can request a fresh captcha image.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
  }

  /**
   * Only target's references are dropped; listeners added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etBankName = null;
    target.etAccount = null;
    target.etCode = null;
    target.btnCode = null;
    target.radioGroup = null;
    target.rbAli = null;
    target.rbWechat = null;
    target.rbBank = null;
    target.btnSure = null;
    target.etConfirmCode = null;
    target.ivCode = null;
    target.llBank = null;
  }
}
