/*
 * Connects AccountSettingActivity's nine view fields and six click handlers to its layout. bind
 * looks up each required view by id in source, casts it to the field's type and, for clickable
 * rows, attaches a listener that calls the matching method on target. unbind clears the same nine
 * fields so the activity stops holding the views.
 */
package com.selradex.client.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selradex.client.R;

public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout, and the quoted text names the
   * field or method in the error, so every id below must exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_steamid, "field 'tvSteamid'");
    target.tvSteamid = finder.castView(view, R.id.tv_steamid, "field 'tvSteamid'");
    view = finder.findRequiredView(source, R.id.tv_tradeurl, "field 'tvTradeurl' and method 'changeUrl'");
    target.tvTradeurl = finder.castView(view, R.id.tv_tradeurl, "field 'tvTradeurl'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap opens
    // the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeUrl();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'changePhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tradepwd, "field 'tvTradepwd' and method 'changeTradePwd'");
    target.tvTradepwd = finder.castView(view, R.id.tv_tradepwd, "field 'tvTradepwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeTradePwd();
      }
    });
    // The id tv_goodpwd feeds both tvLoginPwd and changeLoginPwd, and the activity's @Bind uses
    // the same id, so the three must change together.
    view = finder.findRequiredView(source, R.id.tv_goodpwd, "field 'tvLoginPwd' and method 'changeLoginPwd'");
    target.tvLoginPwd = finder.castView(view, R.id.tv_goodpwd, "field 'tvLoginPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeLoginPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payaccount, "field 'tvPayaccount' and method 'changePayAccount'");
    target.tvPayaccount = finder.castView(view, R.id.tv_payaccount, "field 'tvPayaccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changePayAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_steam2, "field 'llyt_steam2'");
    // Assigned without a cast because the field is declared as a plain View.
    target.llyt_steam2 = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    // llyt_steam2 is looked up a second time only to attach the bindSteam listener; it returns the
    // same view stored above.
    view = finder.findRequiredView(source, R.id.llyt_steam2, "method 'bindSteam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bindSteam();
      }
    });
  }

  /**
   * Only target's references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvNickname = null;
    target.tvSteamid = null;
    target.tvTradeurl = null;
    target.tvPhone = null;
    target.tvTradepwd = null;
    target.tvLoginPwd = null;
    target.tvPayaccount = null;
    target.llyt_steam2 = null;
    target.listView = null;
  }
}
