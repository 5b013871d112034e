/*
 * Looks up each view of a sale-list row by resource id and stores it in the matching field of a
 * SaleListAdapter.ViewHolder. It also nulls those fields again on unbind. bind must run before the
 * holder's fields are read. Every lookup uses findRequiredView, so a layout missing any of these
 * ids makes binding throw instead of leaving a field null.
 */
package com.selradex.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class SaleListAdapter$ViewHolder$$ViewBinder<T extends SaleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.img, "field 'img'");
		target.img = finder.castView(view, R.id.img, "field 'img'");
		// The stickers field is bound to the llty id, so the sticker container in the row layout
		// must keep that id.
		view = finder.findRequiredView(source, R.id.llty, "field 'stickers'");
		target.stickers = finder.castView(view, R.id.llty, "field 'stickers'");
		view = finder.findRequiredView(source, R.id.worn, "field 'worn'");
		target.worn = finder.castView(view, R.id.worn, "field 'worn'");
		view = finder.findRequiredView(source, R.id.iv_seller, "field 'ivSeller'");
		target.ivSeller = finder.castView(view, R.id.iv_seller, "field 'ivSeller'");
		view = finder.findRequiredView(source, R.id.tv_seller, "field 'tv_seller'");
		target.tv_seller = finder.castView(view, R.id.tv_seller, "field 'tv_seller'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		// tvBuy is declared as a plain View, so it is assigned without a cast, and the layout
		// element may be any view type.
		view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
		target.tvBuy = view;
		view = finder.findRequiredView(source, R.id.llyt_ms, "field 'llyt_ms'");
		target.llyt_ms = finder.castView(view, R.id.llyt_ms, "field 'llyt_ms'");
	}

	@Override public void unbind(T target) {
		target.img = null;
		target.stickers = null;
		target.worn = null;
		target.ivSeller = null;
		target.tv_seller = null;
		target.tvPrice = null;
		target.tvBuy = null;
		target.llyt_ms = null;
	}
}
