/*
 * Connects ForgetPwdActivity's six view fields and three click handlers to its layout by id, and
 * nulls the fields on unbind. Two views serve both roles. The captcha image and the countdown view
 * are stored in fields and also get click listeners calling getImageCode and getCheckCode. The
 * confirm button only gets a listener calling resetPwd. Every lookup is required, so any missing
 * id stops binding with the quoted description.
 */
package com.selradex.client.ui.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.draratra.buyer.widgets.CountDownView;

import com.selradex.client.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.et_mscode, "field 'etMscode'");
    target.etMscode = finder.castView(view, R.id.et_mscode, "field 'etMscode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_vcode, "field 'ivCode' and method 'getImageCode'");
    target.ivCode = finder.castView(view, R.id.iv_vcode, "field 'ivCode'");
    // The view found for the field is reused for the listener, so one lookup serves both the
    // ivCode field and the getImageCode click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getImageCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getcheckCode, "field 'mCountDownView' and method 'getCheckCode'");
    target.mCountDownView = finder.castView(view, R.id.tv_getcheckCode, "field 'mCountDownView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sure, "method 'resetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPwd();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views and still refer
    // to the target.
    target.etName = null;
    target.etVcode = null;
    target.etMscode = null;
    target.etPwd = null;
    target.ivCode = null;
    target.mCountDownView = null;
  }
}
