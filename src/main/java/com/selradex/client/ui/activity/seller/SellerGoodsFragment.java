/*
 * Shows a seller's goods in a three-column grid that can be filtered by game, search words and
 * sort field. Picked items are counted in a bottom bar and handed to the subclass's submit action.
 * Subclasses choose the adapter mode, the presenter, the request made by loadPage and the texts.
 * Every filter change, pull, retry and showing of the page goes through reload, which resets page
 * to 1, while load-more asks for the page after currentPage. The result must reach showPage, which
 * replaces the grid on page 1 and appends any later page.
 */
package com.selradex.client.ui.activity.seller;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.presenter.SellGoodsPresenter;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.ErrorView;
import com.selradex.client.util.GameConfig;
import com.selradex.client.view.CountedView;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.activity.main.MarketFragment;
import com.selradex.client.ui.adapter.SellerOnsalelistAdapter;
import com.selradex.client.ui.adapter.SortSpinnerAdapter;

/**
 * A seller page of goods: filter by game, name and sort, pick items in the grid, then act on the picked ones.
 * The CountedView getters hand the filter and the page to SellGoodsPresenter.
 */
public abstract class SellerGoodsFragment extends BaseFragment implements BasePullToRefreshView.OnPullRefreshListener,
        ErrorView.OnRetryListener, CountedView {

    View bottomBar;
    TextView selectedCountText;
    CheckBox selectAllBox;
    PullToRefreshGridView listView;

    SellerOnsalelistAdapter adapter;
    ErrorView pageState;
    SellGoodsPresenter presenter;

    /**
     * The page number the last result reported, as opposed to page, which is what the next request
     * asks for; load-more counts from this one.
     */
    int currentPage = 1;
    /**
     * The page being requested.
     */
    int page = 1;
    int appId = 730;
    /**
     * Empty until a search is sent; getMarketName returns it as is.
     */
    String searchWords = "";
    /**
     * Starts at the first sort option, the one the sort spinner shows at position 0, so the
     * spinner's first selection report matches and causes no extra load.
     */
    String sortField = GameConfig.sortOptions[0];

    @Override
    public int getLayoutId() {
        return R.layout.seller_goods;
    }

    /** The presenter, made with this page as its view. */
    abstract SellGoodsPresenter createPresenter();

    /** The adapter's mode: 0 listings on sale, 1 inventory items. */
    abstract int getAdapterMode();

    abstract String getSubmitText();

    /** Acts on the picked items; at least one is picked. */
    abstract void onSubmit();

    /** Asks the presenter for the page in {@link #page}. */
    abstract void loadPage();

    abstract String getEmptyText();

    @Override
    protected void lazyLoad() {
        // Loads only when the page is both visible and has its view, since lazyLoad can be called
        // while either is still missing.
        if (!isVisibleToUser || !isViewCreated) return;

        // listView stays null until initViews runs, so the views and listeners are set up once, on
        // the first showing.
        if (listView == null) initViews();
        // What a page holds changes on the other pages (publish, take off, sales), so it reloads each time it is shown.
        reload();
    }

    void initViews() {
        bottomBar = findView(R.id.llyt_bottom);
        selectedCountText = (TextView) findView(R.id.tv_selected);
        selectAllBox = (CheckBox) findView(R.id.chk_selectall);
        listView = (PullToRefreshGridView) findView(R.id.listview);
        listView.getRefreshableView().setNumColumns(3);
        listView.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 10));
        listView.setOnPullRefrshLister(this);
        pageState = new ErrorView(rootView, this);

        adapter = new SellerOnsalelistAdapter(context);
        adapter.setMode(getAdapterMode());
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changes the pick of the tapped item in the adapter, then recounts for the bottom
                // bar and the select-all box.
                adapter.selectItem(position);
                updateSelectionUi();
            }
        });

        // Created after the adapter and grid exist, so the first reload finds them in place.
        presenter = createPresenter();

        ((Spinner) findView(R.id.spinner)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position picks the game id from MarketFragment.appIds, so the
                // spinner's items must be in the same order as that array.
                int selected = MarketFragment.appIds[position];
                // Reloads only on a real change; a selection report for the game already in use
                // loads nothing.
                if (selected != appId) {
                    appId = selected;
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Spinner sortSpinner = (Spinner) findView(R.id.spinner_sort);
        // Labels come from MarketFragment.sortLabels and values from GameConfig.sortOptions by the
        // same position, so both arrays must keep the same order.
        sortSpinner.setAdapter(new SortSpinnerAdapter(context, android.R.layout.simple_spinner_item, MarketFragment.sortLabels));
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!GameConfig.sortOptions[position].equals(sortField)) {
                    sortField = GameConfig.sortOptions[position];
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ((EditText) findView(R.id.et_search)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false for other
                // actions leaves them to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                // Trimmed, so surrounding spaces are not sent, and an empty box clears the name
                // filter.
                searchWords = v.getText().toString().trim();
                reload();
                return true;
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's new checked state picks which value goes to adapter.selectItem; the
                // count shown afterwards comes from the adapter.
                adapter.selectItem(selectAllBox.isChecked() ? 9999 : -1);
                updateSelectionUi();
            }
        });
        Button submit = (Button) findView(R.id.bt_submit);
        submit.setText(getSubmitText());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit is reached only with at least one item picked; with none, a toast asks
                // the user to pick items.
                if (adapter.getSelectedCount() == 0) {
                    showToast("请选择饰品");
                    return;
                }
                onSubmit();
            }
        });
    }

    //选择或取消选择后，更新勾选个数和置底栏
    void updateSelectionUi() {
        int count = adapter.getSelectedCount();
        selectedCountText.setText("已选择" + count + "件");
        // Select-all is checked only when every item is picked; an empty grid, where 0 equals 0,
        // stays unchecked because of the count > 0 test.
        selectAllBox.setChecked(count > 0 && count == adapter.getCount());
        // The bottom bar with the submit button shows only while something is picked.
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void reload() {
        // Resets to the first page before the request, since the request takes its page from
        // getPage; the error view is hidden so the grid shows while loading.
        page = 1;
        pageState.hide();
        loadPage();
    }

    /** Shows a page of goods: the first one replaces the grid, later ones are added. */
    void showPage(InventoryGoods goods) {
        // Stops the pull indicator first, so it also stops when the result is a failure.
        listView.refreshComplete();
        // A null result is taken as a failed request and shows the network error view, keeping the
        // grid as it was.
        if (goods == null) {
            pageState.showNetError();
            return;
        }
        // Page 1 or lower replaces the grid; an empty first page also shows the subclass's empty
        // text.
        if (goods.currentPage <= 1) {
            adapter.clear();
            if (goods.list == null || goods.list.isEmpty()) {
                pageState.showEmpty(getEmptyText());
            }
        }
        if (goods.list != null) adapter.addAll(goods.list);
        // Kept from the result, so the next load-more asks for the page after this one.
        currentPage = goods.currentPage;
        // Load-more stays on while pages remain: currentPage 2 of totalPage 3 gives true, and 3 of
        // 3 gives false.
        listView.loadMoreFinish(goods.currentPage < goods.totalPage);
        // Recounts because the grid's contents changed.
        updateSelectionUi();
    }

    @Override
    public void showTip(String msg) {
        // A tip also ends a load, so the pull indicator is stopped before it shows.
        listView.refreshComplete();
        super.showTip(msg);
    }

    @Override
    public void showProgress(String tip, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // The cancel flag and listener are not used; only the tip text is shown.
        showMessage(tip);
    }

    @Override
    public void hideProgress() {
        dismissDialog();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        reload();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Counts from the last page shown, so 2 gives a request for page 3; currentPage moves only
        // when that result arrives.
        page = currentPage + 1;
        loadPage();
    }

    @Override
    public void onRetry() {
        reload();
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public String getApiToken() {
        // Read from the current account on each call, so a request uses the token in force at that
        // moment.
        return A91Application.getUserAccount().api_token;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getSortField() {
        return sortField;
    }

    /** The on-sale list's check filter; 0 asks for every listing. */
    @Override
    public int getCheck() {
        return 0;
    }

    @Override
    public String getMarketName() {
        return searchWords;
    }
}
