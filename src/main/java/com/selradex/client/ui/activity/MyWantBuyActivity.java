/*
 * Lists the user's own purchase requests page by page, with pull-to-refresh and load-more on a
 * list backed by MySendBuyListAdapter. initViews wires the list and adapter, creates a
 * PurchasePresenter with this activity as its view, and requests page 1. The presenter answers
 * through showWant2BuyList, showWant2BuyError and onRefreshDone, and the page field tracks the
 * last page shown. Cancelling a row asks the presenter to cancel that purchase. A completed
 * cancel, or a RESULT_OK from the publish screen, reloads from page 1.
 */
package com.selradex.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.Want2BuyEntity;
import com.selradex.client.presenter.PurchasePresenter;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.view.Want2BuyListView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.activity.goods.BuySendSearchActivity;
import com.selradex.client.ui.adapter.MySendBuyListAdapter;
import com.selradex.library.utils.TLog;
import com.selradex.netstatus.NetUtils;

public class MyWantBuyActivity extends ToolbarActivity implements BasePullToRefreshView.OnPullRefreshListener, Want2BuyListView, MySendBuyListAdapter.OpClickListener {

    PullToRefreshListView listView;

    MySendBuyListAdapter adapter;

    PurchasePresenter wantBuyPresenter;

    /**
     * Last page number received from the presenter; it starts at 1 and loadFirstPage resets it to
     * 1.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wbuylist;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {

        setToolbarTitle("我的求购");

        ButterKnife.bind(this);

        setRightButton("发布求购", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is not checked on return, so any RESULT_OK reloads the list.
                MyWantBuyActivity.this.startActivityForResult(new Intent(context, BuySendSearchActivity.class), 100);
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setDivider(R.color.g_linecolor, DensityUtils.dipToPx(context, 2));
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        listView.setOnPullRefrshLister(this);
        adapter = new MySendBuyListAdapter(this);
        adapter.setOpListener(this);
        listView.setAdapter(adapter);

        wantBuyPresenter = new PurchasePresenter();

        wantBuyPresenter.setUserView(this);

        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        // Requires a non-null user account, since its api_token is read directly.
        wantBuyPresenter.loadUserPurchases(page, A91Application.getUserAccount().api_token);
        dismissDialog();
        // Rows are cleared right after the request, and a page-1 response clears them again before
        // adding, so rows are not doubled.
        adapter.clear();
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Asks for page+1 without changing page; page only advances when showWant2BuyList receives
        // data. For example, after page 2 arrives, the next load-more asks for page 3.
        wantBuyPresenter.loadUserPurchases(page + 1, A91Application.getUserAccount().api_token);
    }

    @Override
    public void onRefreshDone() {
        // Runs after a cancellation succeeds: shows a success toast and reloads from page 1.
        showToast("取消成功");
        loadFirstPage();
    }

    @Override
    public void showMessage(String msg) {
        // Messages appear only while the list is empty, so an error during load-more does not
        // cover rows already shown.
        if (adapter == null || adapter.getCount() == 0)
            super.showMessage(msg);
    }

    @Override
    public void showConfirm(String msg, View.OnClickListener confirmListener) {
        super.showConfirm(msg, confirmListener);
        // Stops the pull-to-refresh indicator whenever a confirm dialog is shown.
        listView.refreshComplete();
    }

    @Override
    public void showWant2BuyError(String error) {
        showToast(error);
    }

    @Override
    public void showWant2BuyList(Want2BuyEntity want2BuyEntity) {
        // A non-empty page replaces the rows when it is page 1 and appends them otherwise.
        // setNoMoreData becomes true once currentPage equals totalPage, for example page 3 of 3.
        if (want2BuyEntity.list != null && want2BuyEntity.list.size() != 0) {
            showEmptyView(false, null, null);
            if (want2BuyEntity.currentPage == 1)
                adapter.clear();
            adapter.addAll(want2BuyEntity.list);
            page = want2BuyEntity.currentPage;
            TLog.e("sssss", want2BuyEntity.currentPage + "," + want2BuyEntity.totalPage + "," + want2BuyEntity.totalCount);
            listView.refreshComplete();
            listView.setNoMoreData(want2BuyEntity.currentPage == want2BuyEntity.totalPage);
        } else {
            // An empty page ends loading, and the empty view appears only when no rows are shown,
            // so an empty page 4 keeps pages 1 to 3 visible.
            listView.refreshComplete();
            listView.setNoMoreData(true);
            if (adapter.getCount() == 0)
                showEmptyView(true, "暂无数据", null);
        }

    }

    @Override
    public void onOpClick(int position) {
        // Position indexes the adapter, and the purchase id is sent to the presenter as a string.
        int purchase_id = adapter.getItem(position).getPurchase_id();
        wantBuyPresenter.cancelPurchase(purchase_id + "", A91Application.getUserAccount().api_token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, reloads page 1.
        if (resultCode == Activity.RESULT_OK)
            loadFirstPage();
    }
}
