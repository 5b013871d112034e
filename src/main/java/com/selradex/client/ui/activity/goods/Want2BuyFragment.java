/*
 * Shows the paged purchase requests for one item and lets the user respond to one. lazyLoad reads
 * the item id, builds the list and a PurchasePresenter, and registers on EventBus. Pages are
 * requested through requestPage and arrive in showWant2Buy, which either replaces or appends rows
 * depending on the page number. refresh restarts from page 1 and is reached from pull-to-refresh,
 * retry, a SendBuySuccEvent, a click on an ended entry and an OK result from SupplyActivity.
 * onDestroy unregisters from EventBus.
 */
package com.selradex.client.ui.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.selradex.client.R;
import com.selradex.client.bean.SendBuySuccEvent;
import com.selradex.client.bean.Want2BuyEntity;
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.presenter.PurchasePresenter;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.adapter.Want2BuyListAdapter;
import com.selradex.client.util.ErrorView;
import com.selradex.client.view.Want2BuyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Want2BuyFragment extends BaseFragment implements BasePullToRefreshView.OnPullRefreshListener, ErrorView.OnRetryListener, Want2BuyView, Want2BuyListAdapter.SellListener {

	protected ErrorView loadingHelper;
	private PullToRefreshListView listView;
	private Want2BuyListAdapter adapter;

	private PurchasePresenter want2BuyApi;

	private String itemId;

	/**
	 * Changes only when a non-empty page arrives, so load-more asks for the page after the last
	 * one shown. After page 2 it requests 3, and if page 3 is empty currentPage stays 2.
	 */
	int currentPage = 1;

	public static Want2BuyFragment newInstance(String id) {
		Want2BuyFragment fragment = new Want2BuyFragment();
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
			// The check keeps a repeated lazyLoad from registering twice, which EventBus rejects
			// with an exception.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Registration happens only in lazyLoad, which may never have run, so unregistering is
		// guarded the same way.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * MAIN thread mode delivers the event on the UI thread, so refresh can touch the list
	 * directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSendBuySuccEvent(SendBuySuccEvent event) {
		refresh();
	}

	private void initViews() {
		loadingHelper = new ErrorView(rootView, this);

		listView = (PullToRefreshListView) findView(R.id.pull_refresh_list);
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.setOnPullRefrshLister(this);
		listView.setDivider(R.color.g_linecolor, 1);

		adapter = new Want2BuyListAdapter(context);
		adapter.setSellListener(this);
		listView.setAdapter(adapter);

		want2BuyApi = new PurchasePresenter();
		want2BuyApi.setListView(this);
		refresh();
	}

	public void refresh() {
		isDataLoaded = false;
		currentPage = 1;
		requestPage(currentPage);
	}

	void requestPage(int page) {
		// Skips the request while the presenter has not been created, that is, before initViews
		// has run.
		if (want2BuyApi != null)
			want2BuyApi.loadPurchases(itemId, page, "");
	}

	@Override
	public void showWant2Buy(Want2BuyEntity entity) {
		// This runs before the empty check, so the refresh indicator stops on every path through
		// this method.
		listView.refreshComplete();
		// An empty or null page 1 clears the list and shows the empty view. An empty later page
		// keeps the rows already shown and ends load-more.
		if (entity.list == null || entity.list.size() == 0) {
			if (entity.currentPage == 1) {
				adapter.clear();
				loadingHelper.showEmpty("");
			} else {
				listView.setNoMoreData(true);
			}
			return;
		}
		// Page 1 clears the adapter first, so a refresh replaces the rows while later pages append
		// to them.
		if (entity.currentPage == 1)
			adapter.clear();
		loadingHelper.hide();
		// Takes the price of the first row of page 1, so a later page does not replace it.
		if (entity.currentPage == 1)
			lowestPrice = entity.list.get(0).getPrice();
		adapter.addAll(entity.list);
		currentPage = entity.currentPage;
		// Load-more stays enabled until the page shown equals totalPage; for example, page 2 of 3
		// keeps it on and page 3 of 3 turns it off.
		listView.setNoMoreData(entity.currentPage == entity.totalPage);
	}

	@Override
	public void showMessage(String message) {
		getLoadingDialog().show();
	}

	@Override
	public void dismissDialog() {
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
		refresh();
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		requestPage(currentPage + 1);
	}

	/**
	 * Stays null until a non-empty page 1 has arrived.
	 */
	String lowestPrice;

	public String getLowestPrice() {
		return lowestPrice;
	}

	@Override
	public void onRetry() {
		refresh();
	}

	@Override
	public void onSellClick(int position) {
		Want2BuyItem item = adapter.getItem(position);
		// When these two values are equal, the supply screen is not opened; a toast is shown and
		// the list reloads instead.
		if (item.getSure_quality() == item.getQuality()) {
			showToast("供应信息已结束，请刷新");
			refresh();
			return;
		}
		Intent intent = new Intent(context, SupplyActivity.class);
		// The goods id is set on the item before it goes into the intent, so SupplyActivity
		// receives both together.
		item.goods_item_id = itemId;
		intent.putExtra("item", item);
		// onActivityResult does not check this request code, so any RESULT_OK result reloads the
		// list from page 1.
		startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			refresh();
		}
	}

}
