/*
 * Connects ChangePwdActivity's fields to its layout views and sends taps on bt_sure to
 * onViewClicked. bind finds each required id, failing with the quoted field name when a view is
 * absent or has the wrong type, then casts it into the field. unbind sets the same seven fields
 * back to null.
 */
package com.selradex.client.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;
import com.white.countdownbutton.CountDownButton;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_confirmcode, "field 'etConfirmcode'");
    target.etConfirmcode = finder.castView(view, R.id.et_confirmcode, "field 'etConfirmcode'");
    view = finder.findRequiredView(source, R.id.et_phonecode, "field 'etPhonecode'");
    target.etPhonecode = finder.castView(view, R.id.et_phonecode, "field 'etPhonecode'");
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = finder.castView(view, R.id.bt_sure, "field 'btSure'");
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of presses reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'etNewpwd'");
    target.etNewpwd = finder.castView(view, R.id.et_newpwd, "field 'etNewpwd'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    // This binder stores btn_get_code in btnCode, while the phone screen's binder stores the same
    // id in btnGetCode; in both cases the activity attaches its own listener to it.
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnCode'");
    target.btnCode = finder.castView(view, R.id.btn_get_code, "field 'btnCode'");
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etConfirmcode = null;
    target.etPhonecode = null;
    target.btSure = null;
    target.etNewpwd = null;
    target.ivCode = null;
    target.btnCode = null;
  }
}
