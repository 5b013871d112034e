/*
 * Builds the goods detail screen from the extras written by start. loadData asks for the item info
 * and page 1 of the listings, and it runs again after a refresh and after a successful purchase. A
 * purchase runs in order: onBuy checks login and requests the preview, showOrderPreview opens the
 * confirm dialog, its pay button opens the password dialog, and payOrder's outcome comes back in
 * showOrderPreviewState. The tab bar toggles between the listing list and a container holding a
 * new page for the chosen tab.
 */
package com.selradex.client.ui.activity.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.ItemInfo;
import com.selradex.client.bean.OnSaleEntity;
import com.selradex.client.bean.OrderPreviewResult;
import com.selradex.client.presenter.ItemInfoPresenter;
import com.selradex.client.presenter.OnSalePresenter;
import com.selradex.client.presenter.OrderPresenter;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.SaleListAdapter;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.ImageLoader2;
import com.selradex.client.view.ItemInfoView;
import com.selradex.client.view.OnSaleView;
import com.selradex.client.view.OrderPreviewView;
import com.selradex.client.widgets.ConfirmDialog;
import com.selradex.client.widgets.PasswordDialog;
import com.selradex.widget.sweetalertdialog.BQDialog;

/**
 * Goods detail: the item's info, and tabs for its listings on sale, its price trend, its trade
 * history and the buy orders for it. Buying a listing shows the order preview, then asks for the
 * trade password and pays.
 */
public class GoodsItemActivity extends ToolbarActivity implements ItemInfoView, OnSaleView, OrderPreviewView,
        SaleListAdapter.OnBuyListener, BasePullToRefreshView.OnPullRefreshListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Read from the extras in readExtras and used by every request and tab page on this screen.
     */
    private String goodsItemId;
    private String title;

    private PullToRefreshListView saleListView;
    private SaleListAdapter saleAdapter;
    private OnSalePresenter onSalePresenter;
    private OrderPresenter orderPresenter;

    /**
     * Last page of listings received; load-more asks for the one after it.
     */
    private int currentPage = 1;
    /**
     * goods_id of the listing being bought.
     */
    private String buyingGoodsId;
    /**
     * Built anew for each preview and kept in a field so the password dialog's callbacks can close
     * it.
     */
    private ConfirmDialog confirmDialog;
    private PasswordDialog passwordDialog;

    /**
     * The extra keys here must match the keys that readExtras reads.
     */
    public static void start(Context context, String goodsItemId, String title) {
        Intent intent = new Intent(context, GoodsItemActivity.class);
        intent.putExtra("goods_item_id", goodsItemId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_item;
    }

    @Override
    protected void readExtras(Bundle extras) {
        goodsItemId = extras.getString("goods_item_id");
        title = extras.getString("title");
    }

    @Override
    protected void initViews() {
        setToolbarTitle(title);
        saleListView = (PullToRefreshListView) findViewById(R.id.listview);
        saleListView.setDivider(R.color.g_linecolor, 1);
        saleAdapter = new SaleListAdapter(context);
        saleAdapter.setListener(this);
        saleListView.setAdapter(saleAdapter);
        onSalePresenter = new OnSalePresenter(this);
        orderPresenter = new OrderPresenter(this);
    }

    @Override
    protected void initListener() {
        saleListView.setOnPullRefrshLister(this);
        ((RadioGroup) findViewById(R.id.rg_tab_bar)).setOnCheckedChangeListener(this);
    }

    @Override
    protected void loadData() {
        // A new ItemInfoPresenter is built on each loadData, so each refresh uses a fresh one.
        new ItemInfoPresenter(this).onResult(goodsItemId, apiToken());
        loadSales(1);
    }

    private static String apiToken() {
        // Logged-out users send an empty token, so the details and listings still load without
        // login.
        return A91Application.isLoggedIn() ? A91Application.getUserAccount().api_token : "";
    }

    private void loadSales(int page) {
        onSalePresenter.onItem(goodsItemId, page, apiToken());
    }

    @Override
    public void showItemInfo(ItemInfo info) {
        // The image is requested at 100 by 70 dp, converted to pixels for this screen's density.
        ImageLoader2.loadImage(context, info.getImageUrl(DensityUtils.dipToPx(context, 100), DensityUtils.dipToPx(context, 70)),
                (ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.tv_name)).setText(info.getMarket_name());
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + info.getPrice());
        ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.goods_item_info, info.getSteam_price(),
                info.getAvg_price(), info.buy1_price, info.getSell_num(), info.getTotalSell(), info.getWeekSell()));
    }

    @Override
    public void showOnSale(OnSaleEntity entity) {
        saleListView.refreshComplete();
        // Page 1 replaces the listings; later pages are appended.
        if (entity.currentPage == 1) {
            saleAdapter.clear();
        }
        saleAdapter.addAll(entity.list);
        currentPage = entity.currentPage;
        // For example, on page 3 of 3 the list reports no more data and load-more stops.
        saleListView.setNoMoreData(entity.currentPage >= entity.totalPage);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab 0 is the listings on sale; the other tabs put a new page of theirs in the container.
        int tab = group.indexOfChild(group.findViewById(checkedId));
        saleListView.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_content).setVisibility(tab == 0 ? View.GONE : View.VISIBLE);
        if (tab > 0) {
            // Each check builds a new page, and replace removes the previous one from the
            // container.
            Fragment page = tab == 1 ? PriceLineFragment.newInstance(goodsItemId)
                    : tab == 2 ? TradeHistoryFragment.newInstance(goodsItemId) : Want2BuyFragment.newInstance(goodsItemId);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, page).commit();
        }
    }

    @Override
    public void onBuy(int goodsId) {
        // Logged-out users are sent to the login screen instead, and no preview is requested.
        if (!A91Application.isLoggedIn()) {
            openActivity(LoginActivity.class);
            return;
        }
        // Kept so that payOrder, called after the password is entered, pays for the same listing.
        buyingGoodsId = "" + goodsId;
        orderPresenter.createOrderPreview(buyingGoodsId);
    }

    @Override
    public void showOrderPreview(OrderPreviewResult result) {
        confirmDialog = new ConfirmDialog(context);
        // Only the title reflects a short balance; the pay button is offered either way.
        confirmDialog.setDialogTitle(result.balanceLack ? "余额不足" : "订单确认");
        confirmDialog.setCountLabel("账户余额");
        // Two decimals, for example a balance of 12.5 is shown as ¥12.50.
        confirmDialog.setCountValue(String.format("¥%.2f", result.balance));
        confirmDialog.setAmountLabel("需付金额");
        confirmDialog.setAmountValue(String.format("¥%.2f", result.needPay));
        confirmDialog.setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPasswordDialog();
            }
        });
        confirmDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    void showPasswordDialog() {
        passwordDialog = new PasswordDialog(context);
        passwordDialog.setPasswordListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onInputComplete(String text) {
                passwordDialog.dismiss();
                // Both dialogs are closed before paying; the result comes back in
                // showOrderPreviewState.
                confirmDialog.dismiss();
                // back=false: the item stays in the bought items rather than going out to Steam.
                orderPresenter.payOrder(buyingGoodsId, text, false);
            }

            @Override
            public void onCancel() {
                // Cancelling the password also closes the order confirmation, which ends the
                // purchase.
                confirmDialog.dismiss();
            }
        });
        passwordDialog.show();
    }

    @Override
    public void showOrderPreviewState(boolean success, String msg) {
        if (success) {
            showToast("购买成功");
            // After a successful purchase, loadData reloads the item info and page 1 of the
            // listings.
            loadData();
            return;
        }
        // On failure, the message from the payment is shown in a dialog whose only button closes
        // it.
        final BQDialog dialog = new BQDialog(context);
        dialog.setTitle("支付失败");
        dialog.setMessage(msg);
        dialog.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Pull-to-refresh reloads the item info as well as page 1 of the listings.
        loadData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Asks for the page after the last one received in showOnSale.
        loadSales(currentPage + 1);
    }
}
