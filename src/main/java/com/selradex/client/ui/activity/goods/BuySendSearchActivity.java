/*
 * Builds the buy-order screen with two presenters. One pages the goods search results into the
 * list; the other loads the preview for the tapped item and publishes the order. Search,
 * pull-to-refresh and the first load all ask for page 1, and load-more asks for the page after the
 * last one received. Tapping a row sets chosen, which the publish button and onSubmitted use
 * afterwards. A successful publish posts a SendBuySuccEvent before setting the result and
 * finishing.
 */
package com.selradex.client.ui.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.GoodsDetailInfo;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.bean.PurchasePreview;
import com.selradex.client.bean.SendBuySuccEvent;
import com.selradex.client.presenter.PurchaseGoodsPresenter;
import com.selradex.client.presenter.PurchasePresenter;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.activity.main.MarketFragment;
import com.selradex.client.ui.adapter.BaseListAdapter;
import com.selradex.client.view.InventoryView;
import com.selradex.client.view.PurchasePreviewView;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布求购: search the goods items by name, pick one to see its preview (price range, balance), then
 * publish the buy order with price, quantity and the trade password. Returns RESULT_OK once published.
 */
public class BuySendSearchActivity extends ToolbarActivity implements InventoryView, PurchasePreviewView,
        BasePullToRefreshView.OnPullRefreshListener {

    Spinner spinnerGame;
    EditText etSearch;
    PullToRefreshListView listView;
    View llPreview;
    TextView tvName;
    TextView tvRange;
    TextView tvBalance;
    TextView tvLack;
    EditText etPrice;
    EditText etCount;
    EditText etPwd;

    private PurchaseGoodsPresenter goodsPresenter;
    private PurchasePresenter purchasePresenter;
    GoodsAdapter adapter;
    /** The goods item that the preview and the buy order are for. */
    GoodsDetailInfo chosen;
    /**
     * Set only when a response arrives in showInventory, not when a request is sent.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buysend_search;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("发布求购");
        spinnerGame = (Spinner) findViewById(R.id.spinner_game);
        etSearch = (EditText) findViewById(R.id.et_search);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        llPreview = findViewById(R.id.ll_preview);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvRange = (TextView) findViewById(R.id.tv_range);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvLack = (TextView) findViewById(R.id.tv_lack);
        etPrice = (EditText) findViewById(R.id.et_price);
        etCount = (EditText) findViewById(R.id.et_count);
        etPwd = (EditText) findViewById(R.id.et_pwd);

        // The spinner position indexes MarketFragment.appIds in loadPage, so gameNames and appIds
        // must line up index by index.
        spinnerGame.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, MarketFragment.gameNames));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        adapter = new GoodsAdapter(context);
        listView.setAdapter(adapter);
        listView.setEmptyView("没有找到饰品");
        listView.setOnPullRefrshLister(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosen = (GoodsDetailInfo) parent.getItemAtPosition(position);
                tvName.setText(chosen.getMarket_name());
                // The numeric id is turned into a String by concatenation; the preview arrives in
                // showPurchasePreview.
                purchasePresenter.loadPreview(chosen.getGoods_item_id() + "", A91Application.getUserAccount().api_token);
            }
        });
        findViewById(R.id.bt_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price, quantity and password are sent trimmed, exactly as typed; this screen
                // does not check them.
                purchasePresenter.publishPurchase(chosen.getGoods_item_id() + "", etPrice.getText().toString().trim(),
                        etCount.getText().toString().trim(), etPwd.getText().toString().trim(),
                        A91Application.getUserAccount().api_token);
            }
        });

        // The presenters are created at the end of initViews; the listeners above use them only on
        // later taps, and loadData runs after initViews.
        goodsPresenter = new PurchaseGoodsPresenter();
        goodsPresenter.setView(this);
        purchasePresenter = new PurchasePresenter();
        purchasePresenter.setPublishView(this);
    }

    @Override
    protected void loadData() {
        loadPage(1);
    }

    void search() {
        // The keyboard is hidden first so the refreshed list is not covered by it.
        hideSoftKeyboard();
        loadPage(1);
    }

    private void loadPage(int page) {
        // The page parameter shadows the field. For example, with the field at 2, load-more asks
        // for 3 while a search still asks for 1; the field is updated only when the response comes
        // back.
        goodsPresenter.loadGoodsItems(MarketFragment.appIds[spinnerGame.getSelectedItemPosition()], page,
                etSearch.getText().toString().trim(), A91Application.getUserAccount().api_token);
    }

    @Override
    public void showInventory(InventoryResp inventoryResp) {
        // The refresh indicator is stopped before the null check, so it also stops when the
        // response is null.
        listView.refreshComplete();
        if (inventoryResp == null) {
            return;
        }
        // A response for page 1, from a search, a refresh or the first load, replaces the rows;
        // later pages are appended.
        if (inventoryResp.getCpage() == 1) {
            adapter.clear();
        }
        adapter.addAll(inventoryResp.list);
        page = inventoryResp.getCpage();
        // Load-more stays open only while the server has not reported the last page.
        listView.loadMoreFinish(!inventoryResp.lastPage());
    }

    @Override
    public void showPurchasePreview(PurchasePreview preview) {
        llPreview.setVisibility(View.VISIBLE);
        // For example, a range of 10 to 15 reads "求购价格范围 ¥10 - ¥15".
        tvRange.setText("求购价格范围 ¥" + preview.range.getStart() + " - ¥" + preview.range.getEnd());
        tvBalance.setText("可用余额 ¥" + preview.balance);
        // The shortfall notice shows only when the preview reports too little balance.
        tvLack.setVisibility(preview.balanceLack ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPurchaseError(String message) {
        showToast(message);
    }

    @Override
    public void onSubmitted() {
        showToast("求购发布成功");
        SendBuySuccEvent event = new SendBuySuccEvent();
        // The event carries the goods item id and the game's app id of the published order.
        event.goods_itemid = chosen.getGoods_item_id();
        event.app_id = chosen.getApp_id();
        EventBus.getDefault().post(event);
        // RESULT_OK is set before finish so the screen that started this one receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        loadPage(1);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Asks for the page after the last one received.
        loadPage(page + 1);
    }

    /** A goods item a row: its name, then its lowest price and how many are on sale. */
    static class GoodsAdapter extends BaseListAdapter<GoodsDetailInfo> {

        GoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row view is inflated only when there is no recycled one; simple_list_item_2
                // provides text1 and text2.
                convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
            }
            // For example, price 12.5 with 3 on sale gives a second line of "¥12.5   在售 3".
            GoodsDetailInfo goods = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(goods.getMarket_name());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText("¥" + goods.getPrice()
                    + "   在售 " + goods.getSell_num());
            return convertView;
        }
    }
}
