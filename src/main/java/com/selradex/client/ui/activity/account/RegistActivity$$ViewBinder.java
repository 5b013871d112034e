/*
 * Connects RegistActivity's annotated fields and click handlers to its layout. bind looks up seven
 * required views by id, casts each one into its target field, and puts debouncing click listeners
 * on three of them: the captcha image, the confirm button and the SMS-code countdown view. unbind
 * nulls all seven fields but leaves the listeners in place.
 */
package com.selradex.client.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the layout RegistActivity inflates, otherwise findRequiredView fails
   * and quotes the description string.
   */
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
    // The same view fills the ivCode field and receives the click that reloads the captcha.
    view = finder.findRequiredView(source, R.id.iv_vcode, "field 'ivCode' and method 'getImageCode'");
    target.ivCode = finder.castView(view, R.id.iv_vcode, "field 'ivCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getImageCode();
      }
    });
    // bt_sure forwards to resetPwd, which on this screen submits the registration.
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'resetPwd'");
    target.bt_sure = finder.castView(view, R.id.bt_sure, "field 'bt_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPwd();
      }
    });
    // The castView target type is CountDownView, so tv_getcheckCode must be that widget in the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_getcheckCode, "field 'mCountDownView' and method 'getCheckCode'");
    target.mCountDownView = finder.castView(view, R.id.tv_getcheckCode, "field 'mCountDownView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCheckCode();
      }
    });
  }

  /**
   * Calling a handler after this that touches these fields would hit null references.
   */
  @Override public void unbind(T target) {
    target.etName = null;
    target.etVcode = null;
    target.etMscode = null;
    target.etPwd = null;
    target.ivCode = null;
    target.bt_sure = null;
    target.mCountDownView = null;
  }
}
