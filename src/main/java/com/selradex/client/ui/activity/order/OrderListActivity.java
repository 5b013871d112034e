/*
 * Shows the user's buy, sales and recycle orders as three pull-to-refresh lists, with only the
 * selected tab's list visible. OrderListPresenter fetches pages of ten with the user's api token
 * and answers through the OrderListView callbacks showBuyOrders, showSalesOrders and
 * showRecyOrders. Each callback drops answers for a tab that is no longer current. The paging
 * fields currentPage, hasMore and pageLoaded are shared by all three tabs. Tab clicks and reload
 * reset them before the first page of the new tab is asked for.
 */
package com.selradex.client.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.OrderBuyListInfo;
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.bean.OrderSalesListInfo;
import com.selradex.client.presenter.OrderListPresenter;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.view.OrderListView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.OrderBuyListAdapter;
import com.selradex.client.ui.adapter.OrderRecycleListAdapter;
import com.selradex.client.ui.adapter.OrderSalesListAdapter;
import com.selradex.netstatus.NetUtils;

public class OrderListActivity extends ToolbarActivity implements BasePullToRefreshView.OnPullRefreshListener, OrderListView {

    /**
     * There is one single-column list per tab. The tab click handlers make exactly one of them
     * visible.
     */
    @Bind(R.id.buy_listview) PullToRefreshGridView mBuyPullRefreshList;
    @Bind(R.id.sales_listview) PullToRefreshGridView mSalesPullRefreshList;
    @Bind(R.id.recycle_listview) PullToRefreshGridView mRecPullRefreshList;
    /**
     * These adapters are created in initAdapters and are cleared, not recreated, when their tab is
     * selected again.
     */
    private OrderBuyListAdapter    buyAdapter;
    private OrderSalesListAdapter  salesAdapter;
    private OrderRecycleListAdapter recycleAdapter;

    @Bind(R.id.tv_buy)
    TextView tvBuy;

    @Bind(R.id.tv_sales)
    TextView tvSales;

    @Bind(R.id.tv_recycle)
    TextView tvRecycle;

    @Bind(R.id.v_buy)
    View vBuy;

    @Bind(R.id.v_sales)
    View vSales;

    @Bind(R.id.v_recycle)
    View vRecycle;


    private OrderListPresenter presenter;
    /**
     * This is the next page to request. reload and tab clicks reset it to 1, and each non-empty
     * answer sets it to the server's page plus one. For example, cpage 2 yields 3 for the next
     * load-more.
     */
    int currentPage = 1;
    /**
     * Taken from the last non-empty answer and passed to loadMoreFinish. An empty answer ends
     * load-more without changing it.
     */
    boolean hasMore = false;
    /**
     * Set true by tab clicks and by a non-empty first page, and set false by reload. It is read
     * only in initViews to decide whether to build the adapters.
     */
    public boolean pageLoaded = false;
    // 0 = buy orders, 1 = sales orders, 2 = recycle orders
    private int currentTab = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("");
        toolbarDivider.setVisibility(View.VISIBLE);
        presenter = new OrderListPresenter(this, this);

        // Each list gets the same setup: a spacer header row, one column, no scroll bar, 15dp row
        // spacing and this activity as its refresh and load-more listener.
        mBuyPullRefreshList.getRefreshableView().addHeaderView(
                View.inflate(context, R.layout.empty_line10, null));
        mBuyPullRefreshList.getRefreshableView().setNumColumns(1);
        mBuyPullRefreshList.getRefreshableView().setVerticalScrollBarEnabled(false);
        mBuyPullRefreshList.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context,15.0F));
        mBuyPullRefreshList.setOnPullRefrshLister(this);

        mSalesPullRefreshList.getRefreshableView().addHeaderView(
                View.inflate(context, R.layout.empty_line10, null));
        mSalesPullRefreshList.getRefreshableView().setNumColumns(1);
        mSalesPullRefreshList.getRefreshableView().setVerticalScrollBarEnabled(false);
        mSalesPullRefreshList.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context,15.0F));
        mSalesPullRefreshList.setOnPullRefrshLister(this);

        mRecPullRefreshList.getRefreshableView().addHeaderView(
                View.inflate(context, R.layout.empty_line10, null));
        mRecPullRefreshList.getRefreshableView().setNumColumns(1);
        mRecPullRefreshList.getRefreshableView().setVerticalScrollBarEnabled(false);
        mRecPullRefreshList.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context,15.0F));
        mRecPullRefreshList.setOnPullRefrshLister(this);

        if (!pageLoaded){
            initAdapters();
        }

        // Each tab handler sets currentTab first, so the tab guards in the show callbacks accept
        // only answers for the new tab. It then clears that tab's adapter and swaps which list and
        // underline marker is visible. Disabling the selected tab's text means clicking the
        // selected tab again does nothing.
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 0;
                pageLoaded = true;
                buyAdapter.clear();
                tvBuy.setEnabled(false);
                tvSales.setEnabled(true);
                tvRecycle.setEnabled(true);
                vBuy.setVisibility(View.VISIBLE);
                vSales.setVisibility(View.GONE);
                vRecycle.setVisibility(View.GONE);
                mBuyPullRefreshList.setVisibility(View.VISIBLE);
                mSalesPullRefreshList.setVisibility(View.GONE);
                mRecPullRefreshList.setVisibility(View.GONE);
                hasMore = false;
                currentPage = 1;
                reload();
            }
        });
        tvSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 1;
                pageLoaded = true;
                salesAdapter.clear();
                tvBuy.setEnabled(true);
                tvSales.setEnabled(false);
                tvRecycle.setEnabled(true);
                vBuy.setVisibility(View.GONE);
                vSales.setVisibility(View.VISIBLE);
                vRecycle.setVisibility(View.GONE);
                mBuyPullRefreshList.setVisibility(View.GONE);
                mSalesPullRefreshList.setVisibility(View.VISIBLE);
                mRecPullRefreshList.setVisibility(View.GONE);
                hasMore = false;
                currentPage = 1;
                reload();
            }
        });
        tvRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = 2;
                pageLoaded = true;
                recycleAdapter.clear();
                tvBuy.setEnabled(true);
                tvSales.setEnabled(true);
                tvRecycle.setEnabled(false);
                vBuy.setVisibility(View.GONE);
                vSales.setVisibility(View.GONE);
                vRecycle.setVisibility(View.VISIBLE);
                mBuyPullRefreshList.setVisibility(View.GONE);
                mSalesPullRefreshList.setVisibility(View.GONE);
                mRecPullRefreshList.setVisibility(View.VISIBLE);
                hasMore = false;
                currentPage = 1;
                reload();
            }
        });
    }

    /**
     * Attaches a fresh adapter to each list, then loads the first page of the current tab, which
     * is tab 0 on first start.
     */
    void initAdapters(){
        buyAdapter = new OrderBuyListAdapter(context);
        mBuyPullRefreshList.setAdapter(buyAdapter);
        salesAdapter = new OrderSalesListAdapter(context);
        mSalesPullRefreshList.setAdapter(salesAdapter);
        recycleAdapter = new OrderRecycleListAdapter(context);
        mRecPullRefreshList.setAdapter(recycleAdapter);
        reload();
    }

    @Override
    protected View getContentView() {
        return (View) mBuyPullRefreshList.getParent(); // the lists' frame: the placeholders leave the tabs usable
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        reload();
    }

    @Override
    public void onLoadMore(LoadMoreContainer content) {
        // Asks for currentPage, which the last non-empty answer set to its page plus one.
        fetchPage(currentPage);
    }

    /**
     * Always requests ten items per page using the logged-in account's api token. A currentTab
     * outside 0 to 2 sends no request.
     */
    void fetchPage(int page) {
        if (currentTab == 0) {
            presenter.loadBuyList(A91Application.getUserAccount().api_token,page, 10);
        } else if (currentTab == 1) {
            presenter.loadSalesList(A91Application.getUserAccount().api_token,page, 10);
        } else if (currentTab == 2) {
            presenter.loadRecyList(A91Application.getUserAccount().api_token, page, 10);
        }
    }

    /**
     * Resets paging and fetches page 1 of the current tab. Pull-to-refresh, tab clicks,
     * initAdapters and the recycle tab's empty view all call it.
     */
    public void reload() {
        hideLoading(); // the list of this tab shows again in place of an earlier tab's empty view
        pageLoaded = false;
        currentPage = 1;
        hasMore = false;
        fetchPage(currentPage);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void showBuyOrders(final OrderBuyListInfo listInfo) {
        if (currentTab != 0) return; // the answer came after the user left its tab
        // A null or empty answer stops both the refresh and load-more indicators. Only on page 1
        // is the list cleared and the empty view shown. For example, an empty page 3 keeps pages 1
        // and 2 on screen and just ends load-more.
        if (listInfo == null || listInfo.getList() == null || listInfo.getList().size() == 0) {
            mBuyPullRefreshList.refreshComplete();
            mBuyPullRefreshList.loadMoreFinish(false);
            if (currentPage == 1) {
                buyAdapter.clear();
                showEmptyView(true, "", null);
            }
        } else {
            // A first page replaces whatever the list held. Later pages are appended.
            if (currentPage == 1) {
                pageLoaded = true;
                buyAdapter.clear();
            }
            buyAdapter.addAll(listInfo.getList());
            // Paging follows the server's page number, not a local counter. An answer with cpage 1
            // makes the next load-more ask for page 2.
            currentPage = listInfo.getCpage() + 1;
            hasMore = listInfo.hasMore();
            mBuyPullRefreshList.refreshComplete();
            mBuyPullRefreshList.loadMoreFinish(hasMore);
        }
    }
    @Override
    public void showSalesOrders(final OrderSalesListInfo listInfo) {
        // Follows the same rules as showBuyOrders, applied to tab 1 and the sales list and
        // adapter.
        if (currentTab != 1) return; // the answer came after the user left its tab
        if (listInfo == null || listInfo.getList() == null || listInfo.getList().size() == 0) {
            mSalesPullRefreshList.refreshComplete();
            mSalesPullRefreshList.loadMoreFinish(false);
            if (currentPage == 1) {
                salesAdapter.clear();
                showEmptyView(true, "", null);
            }
        } else {
            if (currentPage == 1) {
                pageLoaded = true;
                salesAdapter.clear();
            }
            salesAdapter.addAll(listInfo.getList());
            currentPage = listInfo.getCpage() + 1;
            hasMore = listInfo.hasMore();
            mSalesPullRefreshList.refreshComplete();
            mSalesPullRefreshList.loadMoreFinish(hasMore);
        }
    }

    @Override
    public void showRecyOrders(final OrderRecyListInfo listInfo) {
        // Follows the same rules as showBuyOrders, applied to tab 2 and the recycle list and
        // adapter.
        if (currentTab != 2) return; // the answer came after the user left its tab
        if (listInfo == null || listInfo.getList() == null || listInfo.getList().size() == 0) {
            mRecPullRefreshList.refreshComplete();
            mRecPullRefreshList.loadMoreFinish(false);
            if (currentPage == 1) {
                recycleAdapter.clear();
                // Only the recycle tab's empty view is clickable, and a click reloads page 1. The
                // other two tabs pass no listener.
                showEmptyView(true, "", new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        reload();
                    }
                });
            }
        } else {
            if (currentPage == 1) {
                pageLoaded = true;
                recycleAdapter.clear();
            }
            recycleAdapter.addAll(listInfo.getList());
            currentPage = listInfo.getCpage() + 1;
            hasMore = listInfo.hasMore();
            mRecPullRefreshList.refreshComplete();
            mRecPullRefreshList.loadMoreFinish(hasMore);
        }
    }

}
