/*
 * Lists the trade history for one item in a pull-to-refresh list. lazyLoad reads the item id from
 * the arguments and builds the retry helper, the list and the adapter. It then creates a
 * TradeHistoryPresenter and makes the first request. Pull-to-refresh, retry and the first load all
 * go through loadHistory, and the presenter answers through showTradeHistory or the dialog
 * callbacks. Load-more requests nothing.
 */
package com.selradex.client.ui.activity.goods;

import android.os.Bundle;
import android.view.View;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.selradex.client.R;
import com.selradex.client.bean.TradeHistory;
import com.selradex.client.callback2.TextItemCallback;
import com.selradex.client.presenter.TradeHistoryPresenter;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.adapter.TradeHistoryAdapter;
import com.selradex.client.util.ErrorView;
import com.selradex.client.view.TradeHistoryView;

import java.util.List;

public class TradeHistoryFragment extends BaseFragment implements BasePullToRefreshView.OnPullRefreshListener, ErrorView.OnRetryListener, TradeHistoryView {

	protected ErrorView loadingHelper;
	private PullToRefreshListView listView;
	private TradeHistoryAdapter adapter;

	private TextItemCallback tradeHistoryApi;

	private String itemId;

	public static TradeHistoryFragment newInstance(String id) {
		TradeHistoryFragment fragment = new TradeHistoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("item_id", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.f_iteminfo_shop;
	}

	@Override
	protected void lazyLoad() {
		if (isViewCreated && isVisibleToUser) {
			itemId = getArguments().getString("item_id");
			initViews();
		}
	}

	private void initViews() {
		// The helper wraps rootView with this fragment as its retry listener, so its retry action
		// lands in onRetry.
		loadingHelper = new ErrorView(rootView, this);

		listView = (PullToRefreshListView) findView(R.id.pull_refresh_list);
		listView.setOnPullRefrshLister(this);
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.setDivider(R.color.g_linecolor, 1);

		adapter = new TradeHistoryAdapter(context);
		listView.setAdapter(adapter);

		tradeHistoryApi = new TradeHistoryPresenter(this);
		loadHistory();
	}

	public void loadHistory() {
		// Every load asks for page 1 with an empty third argument, and the answer replaces the
		// adapter's whole contents, so a refresh never appends.
		tradeHistoryApi.onItem(itemId, 1, "");
	}

	@Override
	public void showMessage(String message) {
		getLoadingDialog().show();
	}

	@Override
	public void dismissDialog() {
		// Ending the refresh animation here means showConfirm and showTip, which both call this,
		// also stop a pull-to-refresh spinner.
		listView.refreshComplete();
		getLoadingDialog().dismiss();
	}

	@Override
	public void showConfirm(String msg, View.OnClickListener onClickListener) {
		dismissDialog();
	}

	@Override
	public void showTip(String message) {
		dismissDialog();
	}

	@Override
	public void onRefresh(PtrFrameLayout ptrFrameLayout) {
		loadHistory();
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {

	}

	@Override
	public void showTradeHistory(List<TradeHistory> histories) {
		// An empty or null answer shows the empty view and returns before refreshComplete, and the
		// adapter keeps any rows set earlier.
		if (histories == null || histories.size() == 0) {
			loadingHelper.showEmpty("");
			return;
		}
		adapter.setItems(histories);
		listView.refreshComplete();
		listView.setNoMoreData(true);
	}

	@Override
	public void onRetry() {
		loadHistory();
	}
}
