/*
 * Wires SearchActivity's two text fields and two click handlers to views in its layout by id, and
 * clears those fields again on unbind. Each lookup uses findRequiredView, so a layout missing any
 * of the four ids makes binding fail with the quoted field or method description.
 */
package com.selradex.client.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onLoginViewClicked'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap runs onLoginViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpwd, "method 'onPwdClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPwdClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etPwd = null;
  }
}
