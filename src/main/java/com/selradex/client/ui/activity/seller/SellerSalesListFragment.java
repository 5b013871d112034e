/*
 * Shows the seller's sales orders in a one-column list, ten per page, from OrderListPresenter,
 * whose sales results arrive in showSalesOrders. The views and presenter are made on the first
 * showing. Every showing, pull and retry reloads page 1, and load-more asks for the page after
 * currentPage. The buy and recycle callbacks of OrderListView are left empty, since this page only
 * requests the sales list.
 */
package com.selradex.client.ui.activity.seller;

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
import com.selradex.client.util.ErrorView;
import com.selradex.client.view.OrderListView;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.adapter.OrderSalesListAdapter;

/**
 * 已售出的订单
 */
public class SellerSalesListFragment extends BaseFragment implements BasePullToRefreshView.OnPullRefreshListener,
        ErrorView.OnRetryListener, OrderListView {

    PullToRefreshGridView listView;
    OrderSalesListAdapter adapter;
    ErrorView pageState;
    OrderListPresenter presenter;

    /**
     * The last page number the server reported; load-more counts from it.
     */
    int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.seller_sales;
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewCreated) return;

        // A null listView marks the first showing, so the setup runs once.
        if (listView == null) {
            listView = (PullToRefreshGridView) findView(R.id.listview);
            listView.getRefreshableView().setNumColumns(1);
            listView.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 15.0F));
            listView.setOnPullRefrshLister(this);
            pageState = new ErrorView(rootView, this);
            adapter = new OrderSalesListAdapter(context);
            listView.setAdapter(adapter);
            presenter = new OrderListPresenter(context, this);
        }
        // A sale can happen while the page is hidden, so it reloads each time it is shown.
        reload();
    }

    void reload() {
        pageState.hide();
        // Always asks for page 1 with ten per page; load-more keeps the same page size.
        presenter.loadSalesList(A91Application.getUserAccount().api_token, 1, 10);
    }

    @Override
    public void showSalesOrders(OrderSalesListInfo listInfo) {
        // Stops the pull indicator before any other branch, failures included.
        listView.refreshComplete();
        // A null result or page 1 clears the list; if it also has no items, the empty text shows
        // and nothing is added.
        if (listInfo == null || listInfo.getCpage() <= 1) {
            adapter.clear();
            if (listInfo == null || listInfo.getList() == null || listInfo.getList().isEmpty()) {
                pageState.showEmpty("暂无出售记录");
                return;
            }
        }
        adapter.addAll(listInfo.getList());
        // Taken from the reply, so the next load-more asks for cpage + 1; for example, 2 gives 3.
        currentPage = listInfo.getCpage();
        listView.loadMoreFinish(listInfo.hasMore());
    }

    @Override
    public void showBuyOrders(OrderBuyListInfo result) {
    }

    @Override
    public void showRecyOrders(OrderRecyListInfo result) {
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        reload();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        presenter.loadSalesList(A91Application.getUserAccount().api_token, currentPage + 1, 10);
    }

    @Override
    public void onRetry() {
        reload();
    }
}
