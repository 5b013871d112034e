/*
 * Binds the two annotated view fields of TradeOutActivity to their layout views when
 * ButterKnife.bind runs, and sets both back to null on unbind so the activity stops holding them.
 */
package com.selradex.client.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;

public class TradeOutActivity$$ViewBinder<T extends TradeOutActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout, so a layout change shows up here rather than as a later null field.
        view = finder.findRequiredView(source, R.id.listview, "field 'mPullRefreshList'");
        target.mPullRefreshList = finder.castView(view, R.id.listview, "field 'mPullRefreshList'");
        view = finder.findRequiredView(source, R.id.notice_views, "field 'noticeViews'");
        target.noticeViews = finder.castView(view, R.id.notice_views, "field 'noticeViews'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRefreshList = null;
        target.noticeViews = null;
    }
}
