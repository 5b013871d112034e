/*
 * Connects each InventoryAdapter.ViewHolder field to its view inside an inflated grid row.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's binary
 * name plus $$ViewBinder and passes the row as source. bind and unbind cover the same nine fields.
 */
package com.selradex.client.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.widgets.ClickImageView;

public class InventoryAdapter$ViewHolder$$ViewBinder<T extends InventoryAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view of another type, makes the Finder throw with
   * the quoted field name in the message, so the row layout must contain all nine ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.img = (ClickImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"),
        R.id.img, "field 'img'");
    target.ms = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ms, "field 'ms'"), R.id.ms,
        "field 'ms'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"),
        R.id.name, "field 'name'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price,
        "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count,
        "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tv_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status,
        "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
    // v_img and itemview are declared as plain View, so the found view is assigned without a
    // castView check.
    target.v_img = (View) finder.findRequiredView(source, R.id.v_img, "field 'v_img'");
    target.chk = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.chk, "field 'chk'"),
        R.id.chk, "field 'chk'");
    target.itemview = (View) finder.findRequiredView(source, R.id.itemview, "field 'itemview'");
  }

  /**
   * Clears every reference that bind set, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.ms = null;
    target.name = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tv_status = null;
    target.v_img = null;
    target.chk = null;
    target.itemview = null;
  }
}
