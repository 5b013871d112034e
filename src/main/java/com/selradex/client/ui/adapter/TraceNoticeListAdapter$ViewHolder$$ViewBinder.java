/*
 * Binds the description, status and time-limit text views of one trade notice row into a
 * TraceNoticeListAdapter.ViewHolder, and nulls them on unbind. Each lookup is required, so a
 * missing id makes bind throw.
 */
package com.selradex.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class TraceNoticeListAdapter$ViewHolder$$ViewBinder<T extends TraceNoticeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.des, "field 'des'");
		target.des = finder.castView(view, R.id.des, "field 'des'");
		// The lookup order differs from the holder's field order; only the id-to-field pairing
		// matters.
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
		view = finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
		target.tvLimit = finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
	}

	@Override public void unbind(T target) {
		target.des = null;
		target.tvStatus = null;
		target.tvLimit = null;
	}
}
