/*
 * Lists withdrawal records page by page in a one-column pull-to-refresh grid. initViews sets up
 * the grid, registers this class as its pull and load-more listener, builds the adapter and calls
 * refresh. refresh resets the paging state and asks the presenter for page 1, ten records at a
 * time. The presenter answers through showWithdrawRecords, which replaces the list on page 1, adds
 * later pages to the end, records the page number and hasMore, and ends the refresh and load-more
 * states. onLoadMore asks for the page after the last one received.
 */
package com.selradex.client.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.debug.tools.DebugPrinter;
import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.WithdrawRecords;
import com.selradex.client.callback2.PagedCallback;
import com.selradex.client.presenter.WithdrawRecordsPresenter;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.view.WithdrawRecordsView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.WithdrawRecordsAdapter;
import com.selradex.netstatus.NetUtils;

/**
 * 提现记录
 */

public class WithdrawRecordsActivity extends ToolbarActivity implements BasePullToRefreshView.OnPullRefreshListener, WithdrawRecordsView {

    @Bind(R.id.listview)
    PullToRefreshGridView listView;
    /**
     * Declared as PagedCallback, so only load(token, page, size) is used on the
     * WithdrawRecordsPresenter stored here.
     */
    private PagedCallback presenter;
    private WithdrawRecordsAdapter adapter;

    //---页数
    int currentPage = 1;
    //---是否有更多数据
    boolean hasMore = false;
    /**
     * Set once a first page has arrived; refresh clears it, and initViews only builds the adapter
     * while it is false.
     */
    public boolean loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_records;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("提现记录");
        presenter = new WithdrawRecordsPresenter(this, this);
        // The inflated header goes above the records in the grid.
        listView.getRefreshableView().addHeaderView(View.inflate(context, R.layout.empty_line10, null));
        // A single column makes the grid lay out its records like a list.
        listView.getRefreshableView().setNumColumns(1);
        // The 15dp gap is turned into pixels for the current screen density.
        listView.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 15.0F));
        listView.setOnPullRefrshLister(WithdrawRecordsActivity.this);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        if (!loaded) {
            initAdapter();
        }
    }

    /**
     * The adapter has to exist before refresh, because showWithdrawRecords clears it and adds to
     * it.
     */
    void initAdapter() {
        adapter = new WithdrawRecordsAdapter(context);
        listView.setAdapter(adapter);
        refresh();
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showWithdrawRecords(WithdrawRecords result) {
        DebugPrinter.print(result);
        // An empty result ends the refresh and the paging; only on the first page does it clear the
        // list and show the empty view, so an empty later page leaves the loaded records in place.
        if (result == null || result.getList() == null || result.getList().size() == 0) {
            listView.refreshComplete();
            listView.loadMoreFinish(false);
            if (!loaded) {
                adapter.clear();
                //无数据页面展示
                showEmptyView(true, "暂无数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refresh();
                    }
                });
            }
        } else {
            showEmptyView(false, null, null);
            // On page 1 the old rows are cleared first, so a refresh replaces the list. A later
            // page, such as cpage 3, is added after the rows of pages 1 and 2.
            if (result.getCpage() == 1) {
                loaded = true;
                adapter.clear();
            }
            adapter.addAll(result.getList());
            // currentPage takes the page number the server sent back, not the one that was asked
            // for; if cpage is 2, the next load-more asks for page 3.
            currentPage = result.getCpage();
            hasMore = result.hasMore();
            listView.refreshComplete();
            // Load-more stays enabled only while the server reports more pages.
            listView.loadMoreFinish(hasMore);
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        loadPage(currentPage + 1);
    }

    /**
     * 刷新提现记录
     */
    public void refresh() {
        // Clearing loaded means an empty answer for page 1 clears the list and shows the empty
        // view.
        loaded = false;
        currentPage = 1;
        hasMore = false;
        loadPage(currentPage);
    }

    private void loadPage(int page) {
        // Every request asks for ten records per page with the current user's api token.
        presenter.load(A91Application.getUserAccount().api_token, page, 10);
    }

}
