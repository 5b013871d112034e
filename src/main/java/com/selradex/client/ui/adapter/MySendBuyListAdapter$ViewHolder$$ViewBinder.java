/*
 * Connects each MySendBuyListAdapter.ViewHolder field to its view in an inflated list row.
 * ButterKnife.bind, run from the holder's constructor, finds this class by the holder's binary
 * name plus $$ViewBinder.
 */
package com.selradex.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class MySendBuyListAdapter$ViewHolder$$ViewBinder<T extends MySendBuyListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required and cast to its field's type. A layout missing any of the seven ids, or
   * holding a view of another type there, makes the Finder throw with the quoted field name.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"),
        R.id.img, "field 'img'");
    target.iv_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_logo,
        "field 'iv_logo'"), R.id.iv_logo, "field 'iv_logo'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name,
        "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count,
        "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price,
        "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time,
        "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvOp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_op, "field 'tvOp'"),
        R.id.tv_op, "field 'tvOp'");
  }

  /**
   * Clears the seven references set by bind, so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.iv_logo = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvOp = null;
  }
}
