/*
 * Connects LoginActivity's annotated fields and click handlers to the inflated layout. bind looks
 * up each required view by id in source, casts it into the matching target field, and for the
 * clickable ones attaches a debouncing listener that forwards to a target method. unbind only
 * nulls the five fields and leaves the listeners on the views.
 */
package com.selradex.client.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

/**
 * T is bounded by LoginActivity so the package-private fields and public handlers of the activity
 * can be reached directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every id here must exist in activity_login.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'et_vcode'");
    target.et_vcode = finder.castView(view, R.id.et_vcode, "field 'et_vcode'");
    view = finder.findRequiredView(source, R.id.iv_vcode, "field 'iv_vcode' and method 'onVcodeClicked'");
    target.iv_vcode = finder.castView(view, R.id.iv_vcode, "field 'iv_vcode'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on the captcha image
    // triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVcodeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onLoginViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginViewClicked();
      }
    });
    // tv_regist and tv_forgetpwd have no field, so only the click handler is wired and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_regist, "method 'onRegistViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegistViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpwd, "method 'onPwdClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPwdClicked();
      }
    });
  }

  /**
   * Nulling the fields lets the views be collected; calls that use them after this would throw.
   */
  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_pwd = null;
    target.et_vcode = null;
    target.iv_vcode = null;
    target.btLogin = null;
  }
}
