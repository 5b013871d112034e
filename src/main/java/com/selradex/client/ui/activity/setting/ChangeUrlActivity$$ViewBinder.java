/*
 * Connects ChangeUrlActivity's button, URL field and link text to their layout views, and sends
 * taps on bt_sure to onViewClicked. unbind nulls the three fields afterwards. Each lookup fails
 * with the quoted field name if the id is missing or the view has the wrong type.
 */
package com.selradex.client.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class ChangeUrlActivity$$ViewBinder<T extends ChangeUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = finder.castView(view, R.id.bt_sure, "field 'btSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_url, "field 'etUrl'");
    target.etUrl = finder.castView(view, R.id.et_url, "field 'etUrl'");
    // tv_geturl gets no listener here; the activity sets its own in initViews.
    view = finder.findRequiredView(source, R.id.tv_geturl, "field 'tvGetUrl'");
    target.tvGetUrl = finder.castView(view, R.id.tv_geturl, "field 'tvGetUrl'");
  }

  @Override public void unbind(T target) {
    target.btSure = null;
    target.etUrl = null;
    target.tvGetUrl = null;
  }
}
