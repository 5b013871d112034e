/*
 * Binds the views of one seller grid cell by resource id into a
 * SellerOnsalelistAdapter.ViewHolder, and nulls them on unbind. Every lookup is required, so a
 * cell layout lacking any of these ids makes bind throw. The holder's fields are only usable after
 * bind has run.
 */
package com.selradex.client.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.widgets.ClickImageView;

public class SellerOnsalelistAdapter$ViewHolder$$ViewBinder<T extends SellerOnsalelistAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img, "field 'img'");
		// castView converts to the field's declared type, here the app's ClickImageView, so the
		// img element in the layout must be of that type.
		target.img = finder.castView(view, R.id.img, "field 'img'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
		target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
		view = finder.findRequiredView(source, R.id.ms, "field 'ms'");
		target.ms = finder.castView(view, R.id.ms, "field 'ms'");
		view = finder.findRequiredView(source, R.id.v_img, "field 'v_img'");
		// v_img and iv_lock are declared as plain View, so they are assigned without a cast; the
		// adapter only changes their layout params or visibility.
		target.v_img = view;
		view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock'");
		target.iv_lock = view;
		view = finder.findRequiredView(source, R.id.chk, "field 'chk'");
		target.chk = finder.castView(view, R.id.chk, "field 'chk'");
	}

	@Override public void unbind(T target) {
		target.img = null;
		target.tv_name = null;
		target.tvPrice = null;
		target.tv_status = null;
		target.ms = null;
		target.v_img = null;
		target.iv_lock = null;
		target.chk = null;
	}
}
