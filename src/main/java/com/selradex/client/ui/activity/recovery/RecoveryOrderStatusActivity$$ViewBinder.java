/*
 * Binds the order-status screen's views and click handlers to a RecoveryOrderStatusActivity. bind
 * looks up each required view by id in the source, casts it and stores it in the matching target
 * field, then wires the three buttons to the target's onViewClicked overloads. unbind clears the
 * same fields so the activity holds no view references afterwards.
 */
package com.selradex.client.ui.activity.recovery;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

/**
 * Works for any subclass of RecoveryOrderStatusActivity, since it only touches fields and methods
 * declared there.
 */
public class RecoveryOrderStatusActivity$$ViewBinder<T extends RecoveryOrderStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view's listener is attached right after its field
    // is assigned, while this variable still points at it.
    View view;
    // findRequiredView throws if the id is absent from the layout, with the quoted description
    // naming the field in the error message.
    view = finder.findRequiredView(source, R.id.tv_dex, "field 'tvDex'");
    target.tvDex = finder.castView(view, R.id.tv_dex, "field 'tvDex'");
    view = finder.findRequiredView(source, R.id.tv_statusstring, "field 'tv_statusstring'");
    target.tv_statusstring = finder.castView(view, R.id.tv_statusstring, "field 'tv_statusstring'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.bt_tx, "field 'btTx' and method 'onViewClicked'");
    target.btTx = finder.castView(view, R.id.bt_tx, "field 'btTx'");
    // The debouncing listener drops rapid repeat taps, so one press triggers at most one finish or
    // wallet launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_continue, "field 'btContinue' and method 'onViewClicked'");
    target.btContinue = finder.castView(view, R.id.bt_continue, "field 'btContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // btSteam is bound to the other onViewClicked overload, the one with no parameters.
    view = finder.findRequiredView(source, R.id.bt_steam, "field 'btSteam' and method 'onViewClicked'");
    target.btSteam = finder.castView(view, R.id.bt_steam, "field 'btSteam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the handler needs nothing from it.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_orderstatus, "field 'llytOrderstatus'");
    target.llytOrderstatus = finder.castView(view, R.id.llyt_orderstatus, "field 'llytOrderstatus'");
    view = finder.findRequiredView(source, R.id.llyt_succ, "field 'llytSucc'");
    target.llytSucc = finder.castView(view, R.id.llyt_succ, "field 'llytSucc'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the nine fields that bind assigned.
    target.tvDex = null;
    target.tv_statusstring = null;
    target.tv_time = null;
    target.btTx = null;
    target.btContinue = null;
    target.tvMessage = null;
    target.btSteam = null;
    target.llytOrderstatus = null;
    target.llytSucc = null;
  }
}
