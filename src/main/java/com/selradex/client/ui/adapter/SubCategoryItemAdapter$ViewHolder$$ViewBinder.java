/*
 * Binds a sub-category grid cell's image, name and image frame into a
 * SubCategoryItemAdapter.ViewHolder, and nulls them on unbind. Each lookup is required, so a
 * missing id makes bind throw.
 */
package com.selradex.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class SubCategoryItemAdapter$ViewHolder$$ViewBinder<T extends SubCategoryItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img, "field 'img'");
		target.img = finder.castView(view, R.id.img, "field 'img'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.v_img, "field 'v_img'");
		// v_img is a plain View field and needs no cast; the adapter only resizes it.
		target.v_img = view;
	}

	@Override public void unbind(T target) {
		target.img = null;
		target.name = null;
		target.v_img = null;
	}
}
