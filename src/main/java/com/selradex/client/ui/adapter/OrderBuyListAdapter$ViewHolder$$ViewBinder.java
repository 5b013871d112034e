/*
 * Connects each OrderBuyListAdapter.ViewHolder field to its view in an inflated order row.
 * ButterKnife.bind, called in the holder's constructor, finds this class by the holder's binary
 * name plus $$ViewBinder and passes the row as source.
 */
package com.selradex.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class OrderBuyListAdapter$ViewHolder$$ViewBinder<T extends OrderBuyListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * All eight lookups are required. A missing id, or a view that is not the field's ImageView or
   * TextView type, makes the Finder throw with the field name, so the row layout the adapter
   * inflates must define each id.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivSmallIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_small_icon,
        "field 'ivSmallIcon'"), R.id.iv_small_icon, "field 'ivSmallIcon'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
        "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'"),
        R.id.tv_no, "field 'tvNo'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time,
        "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status,
        "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon,
        "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name,
        "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price,
        "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * Clears all eight references set by bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivSmallIcon = null;
    target.tvTitle = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
