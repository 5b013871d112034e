package com.selradex.client.ui.activity.seller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.selradex.client.view.InventoryItemView;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.adapter.SellerOnsalelistAdapter;

/**
 * 可出售的 Steam 库存：按游戏、名称筛选和排序，选中后去设置价格并上架
 */
public class SellerInventoryFragment extends BaseFragment implements BasePullToRefreshView.OnPullRefreshListener,
        ErrorView.OnRetryListener, InventoryItemView {

    View bottomBar;
    TextView selectedCountText;
    CheckBox selectAllBox;
    PullToRefreshGridView listView;

    SellerOnsalelistAdapter adapter;
    ErrorView pageState;
    SellGoodsPresenter presenter;

    int currentPage = 1;
    /**
     * The page being requested; the CountedView getters hand these values to the presenter.
     */
    int page = 1;
    int appId = 730;
    String searchWords = "";
    String sortField = GameConfig.sortOptions[0];
    /**
     * Request code of the price setting screen.
     */
    static final int REQUEST_SELL = 100;

    @Override
    public int getLayoutId() {
        return R.layout.seller_goods;
    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isViewCreated) return;

        if (listView == null) initViews();
        // Items come back when taken off sale on the on-sale page, so the page reloads each time it is shown.
        reload();
    }

    private void initViews() {
        bottomBar = findView(R.id.llyt_bottom);
        selectedCountText = (TextView) findView(R.id.tv_selected);
        selectAllBox = (CheckBox) findView(R.id.chk_selectall);
        listView = (PullToRefreshGridView) findView(R.id.listview);
        listView.getRefreshableView().setNumColumns(3);
        listView.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 10));
        listView.setOnPullRefrshLister(this);
        pageState = new ErrorView(rootView, this);

        adapter = new SellerOnsalelistAdapter(context);
        adapter.setMode(1);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectItem(position);
                updateSelectionUi();
            }
        });

        presenter = new SellGoodsPresenter(this);

        ((Spinner) findView(R.id.spinner)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selected = getResources().getIntArray(R.array.seller_app_ids)[position];
                if (selected != appId) {
                    appId = selected;
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ((Spinner) findView(R.id.spinner_sort)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                searchWords = v.getText().toString().trim();
                reload();
                return true;
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectItem(selectAllBox.isChecked() ? 9999 : -1);
                updateSelectionUi();
            }
        });
        Button submit = (Button) findView(R.id.bt_submit);
        submit.setText("出售");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getSelectedCount() == 0) {
                    showToast("请选择饰品");
                    return;
                }
                Intent intent = new Intent(context, SellerSellConfirmActivity.class);
                intent.putExtra("app_id", appId);
                intent.putExtra("goods_ids", adapter.getSelectedGoodsIds());
                startActivityForResult(intent, REQUEST_SELL);
            }
        });
    }

    //选择或取消选择后，更新勾选个数和置底栏
    void updateSelectionUi() {
        int count = adapter.getSelectedCount();
        selectedCountText.setText("已选择" + count + "件");
        selectAllBox.setChecked(count > 0 && count == adapter.getCount());
        bottomBar.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void reload() {
        page = 1;
        pageState.hide();
        presenter.loadSteamInventory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listed items leave the inventory.
        if (requestCode == REQUEST_SELL && resultCode == Activity.RESULT_OK) reload();
    }

    @Override
    public void showInventoryItem(InventoryGoods goods) {
        listView.refreshComplete();
        if (goods == null) {
            pageState.showNetError();
            return;
        }
        if (goods.currentPage <= 1) {
            adapter.clear();
            if (goods.list == null || goods.list.isEmpty()) {
                pageState.showEmpty("暂无可出售的饰品");
            }
        }
        if (goods.list != null) adapter.addAll(goods.list);
        currentPage = goods.currentPage;
        listView.loadMoreFinish(goods.currentPage < goods.totalPage);
        updateSelectionUi();
    }

    @Override
    public void showTip(String msg) {
        listView.refreshComplete();
        super.showTip(msg);
    }

    @Override
    public void showProgress(String tip, boolean cancelable, DialogInterface.OnCancelListener listener) {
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
        page = currentPage + 1;
        presenter.loadSteamInventory();
    }

    @Override
    public void onRetry() {
        reload();
    }

    @Override
    public int getType() {
        return appId;
    }

    @Override
    public String getTypeName() {
        return A91Application.getUserAccount().api_token;
    }

    @Override
    public int getStatus() {
        return page;
    }

    @Override
    public String getStatusName() {
        return sortField;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public String getCountText() {
        return searchWords;
    }
}
