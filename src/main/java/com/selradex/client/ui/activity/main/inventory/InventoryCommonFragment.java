/*
 * Shows the user's own items from one source, chosen by the type argument, in a three-column
 * pull-to-refresh grid, and lets the user select items and send them out as an offer. lazyLoad
 * reads the type, sets up the views once, then creates the adapter and InventoryPresenter and
 * loads page 1; replies arrive in showInventoryPage. New app id, search words and sort arrive as
 * RequestParamsEvent over EventBus and reload page 1. Selection changes drive a bottom bar whose
 * showing and hiding are announced with BottomShowEvent. Submitting sends the selected ids through
 * TradeOfferPresenter; on success the list reloads and TradeOutActivity opens.
 */
package com.selradex.client.ui.activity.main.inventory;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.BottomShowEvent;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.bean.RequestParamsEvent;
import com.selradex.client.bean.TradeNotice;
import com.selradex.client.presenter.TradeOfferPresenter;
import com.selradex.client.presenter.InventoryPresenter;
import com.selradex.client.callback2.MapCallback;
import com.selradex.client.util.AnimUtil;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.RequestParams;
import com.selradex.client.util.ErrorView;
import com.selradex.client.view.TradeNoticeView;
import com.selradex.client.view.InventoryPageView;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.activity.order.TradeOutActivity;
import com.selradex.client.ui.adapter.InventoryAdapter;
import com.selradex.library.utils.TLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 玩家自己的饰品
 */
public class InventoryCommonFragment extends BaseFragment implements BasePullToRefreshView.OnPullRefreshListener, ErrorView.OnRetryListener,
        TradeNoticeView, InventoryPageView {

    View bottomBar;
    TextView selectedCountText;
    CheckBox selectAllBox;
    PullToRefreshGridView listView;

    InventoryAdapter adapter;
    protected ErrorView pageState;

    MapCallback inventoryRequest;
    /**
     * Read from the type argument on every lazyLoad; 2 is the default and marks a list whose items
     * cannot be selected here.
     */
    private int sourceType;

    int currentPage = 1;
    int appId = 730;
    String searchWords = "";
    String sortField = "time_asc";

    /**
     * Keys 0, 1 and 2 are source types; onSubmitClick sends the name matching this fragment's
     * type.
     */
    public static Map<Integer, String> sourceNames = new HashMap<>();

    static {
        sourceNames.put(2, "steam");
        sourceNames.put(0, "hasBuyPackage");
        sourceNames.put(1, "reward");
    }

    /**
     * The type travels in the arguments Bundle, which the framework restores with the fragment,
     * and lazyLoad reads it back.
     */
    public static InventoryCommonFragment newInstance(int sourceType) {
        InventoryCommonFragment fragment = new InventoryCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", sourceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_pokey;
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewCreated) return;

        if (pageState != null) pageState.hide();

        sourceType = getArguments().getInt("type", 2);

        initViews();

        // Registration comes after initViews, so RequestParamsEvent handling always finds listView
        // and pageState set.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    //region init
    private void initViews() {
        // Bound on every call; the generated binder attaches the select-all and submit click
        // handlers, and binding again just replaces them.
        ButterKnife.bind(this, rootView);

        // A null listView marks that the one-time view setup has not run yet.
        if (listView == null) {
            bottomBar = findView(R.id.llyt_bottom);
            selectedCountText = (TextView) findView(R.id.tv_selected);
            selectAllBox = (CheckBox) findView(R.id.chk_selectall);
            listView = (PullToRefreshGridView) findView(R.id.listview);
            listView.getRefreshableView().setNumColumns(3);

            View emptyHead = View.inflate(context, R.layout.empty_line10, null);
            listView.getRefreshableView().addHeaderView(emptyHead);
            listView.getRefreshableView().setHorizontalSpacing(DensityUtils.dipToPx(context, 9));
            listView.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 10));
            listView.getRefreshableView().setVerticalScrollBarEnabled(false);
            listView.setOnPullRefrshLister(this);

            pageState = new ErrorView(rootView, this);
        }

        // Skipped once any page 1 reply has arrived, even an empty one, since showInventoryPage
        // sets isDataLoaded in both cases.
        if (!isDataLoaded) initAdapter();
    }

    //列表适配器
    void initAdapter() {
        TLog.e("init", "initData");
        // A new adapter starts with no selection.
        adapter = new InventoryAdapter(sourceType, context);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleItem(position);
            }
        });

        // The presenter replies through showInventoryPage and the dialog and error callbacks
        // below.
        inventoryRequest = new InventoryPresenter(sourceType, this);
        reloadInventory();
    }

    //选中一个或取消选中一个
    void toggleItem(int position) {
        // Items of type 2 cannot be selected; the tap only shows a toast.
        if (sourceType == 2) {
            //Steam 库存中的饰品不能在这里选择
            showToast("steam饰品存入请前往商家中心");
        } else {
            adapter.selectItem(position);
            updateSelectionUi();
        }
    }

    //选择或取消选择后，更新勾选个数显示
    private void updateSelectionUi() {
        // For example, 3 selected items show 已选择3件 and bring up the bar; 0 hides it.
        if (adapter.getSelectedCount() > 0) {
            selectedCountText.setText("已选择" + adapter.getSelectedCount() + "件");
            showBottomBar();
        } else {
            hideBottomBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-syncs the count and bar when the fragment comes back; adapter stays null until
        // lazyLoad has run.
        if (adapter != null) {
            updateSelectionUi();
        }
    }

    /**
     * Created with the fragment and tied to the looper of the constructing thread; it carries the
     * delayed bar animations and events.
     */
    private Handler handler = new Handler();

    //隐藏置底选购栏，并通知父窗体
    void hideBottomBar() {
        // Animates out over 200 ms, and only when the bar is visible.
        if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
            AnimUtil.getInstance().animateOut(bottomBar, 200, new AnimUtil.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    bottomBar.setVisibility(View.GONE);
                }
            });
        }
        // Posted after 210 ms, just after the 200 ms animation ends, and also when the bar was
        // already hidden, so the true event always follows.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BottomShowEvent(true));
            }
        }, 210);
    }

    //显示置底选购栏，并通知父窗体
    void showBottomBar() {
        // The false event goes out first and the bar animates in 210 ms later, the reverse of
        // hideBottomBar's order.
        EventBus.getDefault().post(new BottomShowEvent(false));
        if (bottomBar != null && bottomBar.getVisibility() == View.GONE) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimUtil.getInstance().animateIn(bottomBar, 200, new AnimUtil.AnimEndListener() {
                        @Override
                        public void onAnimEnd() {
                            bottomBar.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 210);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestParamsChanged(RequestParamsEvent event) {
        // The new app id, search words and sort replace the current ones before page 1 is
        // reloaded.
        this.appId = event.app_id;
        this.searchWords = event.searchWords;
        this.sortField = event.sort;
        reloadInventory();
    }
    //endregion

    //region request
    public void reloadInventory() {
        // Stays false until a page 1 reply arrives; the grid keeps its current items until that
        // reply clears them.
        isDataLoaded = false;

        currentPage = 1;
        requestInventory(currentPage);
        pageState.hide();
    }

    void requestInventory(int page) {
        Map<String, String> params = RequestParams.create();
        params.put("app_id", appId + "");
        params.put("page", page + "");
        // The search words are sent under both market_name and name.
        params.put("market_name", searchWords);
        params.put("name", searchWords);
        params.put("sortField", "" + sortField);

        inventoryRequest.onData(params);
    }

    @Override
    public void showInventoryPage(InventoryResp inventoryPage) {
        listView.refreshComplete();

        // Page 1 replaces the list. An empty page 1 shows the "no records" state, clears the
        // selection count and stops there.
        if (inventoryPage.getCpage() == 1) {
            // Set even for an empty page, so lazyLoad does not rebuild the adapter after an empty
            // result.
            isDataLoaded = true;
            adapter.clear();
            if (inventoryPage == null || inventoryPage.list == null || inventoryPage.list.size() == 0) {
                pageState.showError("暂无记录");
                updateSelectionUi();
                return;
            }
        }
        isDataLoaded = true;

        adapter.addAll(inventoryPage.list);
        // Taken from the reply, so onLoadMore asks for cpage + 1.
        currentPage = inventoryPage.getCpage();
        // Loading more stays on while pages remain: cpage 2 of totalPage 3 allows another load,
        // and cpage 3 of 3 stops it.
        listView.loadMoreFinish(inventoryPage.getCpage() < inventoryPage.totalPage);
        updateSelectionUi();
    }


    @Override
    public void showMessage(String message) {
        // Shows a loading dialog that cannot be cancelled, and only while the view exists.
        if (isViewCreated) {
            getLoadingDialog().show();
            getLoadingDialog().setCancelable(false);//locking and wait
        }
    }

    @Override
    public void dismissDialog() {
        // Dismisses the dialog only when it is showing.
        if (getLoadingDialog().isShowing())
            getLoadingDialog().dismiss();
    }

    @Override
    public void showConfirm(String message, View.OnClickListener clickListener) {
        // Both failure callbacks ignore the message and show the network error state; its retry
        // reloads page 1 through onRetry.
        pageState.showNetError();
    }

    @Override
    public void showTip(String message) {
        pageState.showNetError();
    }
    //endregion

    //region event

    @Override
    public void onRefresh(PtrFrameLayout view) {
        reloadInventory();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Requests the page after the last one received; showInventoryPage appends it.
        requestInventory(currentPage + 1);
    }

    @Override
    public void onRetry() {
        reloadInventory();
    }

    private boolean allSelected = false;

    @OnClick(R.id.chk_selectall)
    public void onCheckAllClick(View view) {
        //取反点击全部按钮时表示全部选中，再次点击表示全部不选。
        adapter.selectItem(allSelected ? -1 : 9999);
        // allSelected, not the checkbox's own state, decides the next click: false passes 9999
        // above, and true passes -1, the value onBackPressed uses to clear all selections.
        allSelected = !allSelected;
        updateSelectionUi();
    }

    @OnClick(R.id.bt_submit)
    public void onSubmitClick(View view) {
        // With nothing selected, no offer is sent.
        if (adapter.getSelectedCount() == 0) {
            showToast("请选择饰品");
            return;
        }

        TradeOfferPresenter offerPresenter = new TradeOfferPresenter();
        // The source name is looked up by this fragment's type, and the reply arrives in
        // showTradeNotice or showTradeError.
        String source = sourceNames.get(sourceType);
        offerPresenter.sendOutOffer(A91Application.getUserAccount().api_token, appId, source,
                adapter.getSelectedIds(), this);
    }

    @Override
    public void showTradeNotice(TradeNotice tradeNotice) {
        showToast("取回成功");
        hideBottomBar();
        // The list reloads at once, while the next screen opens 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity(TradeOutActivity.class);
            }
        }, 500);
        reloadInventory();
    }

    @Override
    public void showTradeError(String errorInfo) {
        showToast(errorInfo);
    }

    //后退处理
    @Override
    public boolean onBackPressed() {
        // Returns true only when items are selected and the view exists; in that case the press
        // clears the selection and hides the bar, and otherwise it returns false and leaves the
        // press unhandled.
        boolean handled = false;
        TLog.e("onbackpressedHandle", "onBackPressedHandle" + sourceType);
        if (adapter != null
                && adapter.getSelectedCount() != 0
                && isViewCreated) { // 当已选中时
            TLog.e("onbackpressedHandle", "true");
            adapter.selectItem(-1); // 取消所有已选择的记录
            allSelected = false;
            hideBottomBar(); //隐藏置底操控之
            handled = true;
        }
        return handled;
    }
    //endregion

}
