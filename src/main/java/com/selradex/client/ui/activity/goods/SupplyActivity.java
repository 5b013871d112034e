/*
 * Builds the supply screen for one buy order. The order comes from the extras and fills the title
 * and description before loadData asks for the user's items of that goods item. Tapping a cell
 * marks it through the adapter; the sell button needs at least one selection and then asks for the
 * trade password, and the sale goes to sellPurchase together with the selected ids. The presenter
 * answers through the RecoveryListView methods.
 */
package com.selradex.client.ui.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.presenter.PurchaseInventoryPresenter;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.SellerOnsalelistAdapter;
import com.selradex.client.view.RecoveryListView;
import com.selradex.client.widgets.PasswordDialog;

import java.util.List;

/**
 * Supplies a buy order (extra "item", a Want2BuyItem with goods_item_id set): lists the user's own
 * items of that goods item, sells the chosen ones into the order with the trade password, and
 * returns RESULT_OK.
 */
public class SupplyActivity extends ToolbarActivity implements RecoveryListView {

    /**
     * Must be present in the extras; initViews reads it at once.
     */
    private Want2BuyItem item;
    private SellerOnsalelistAdapter adapter;
    private PurchaseInventoryPresenter presenter;
    private PasswordDialog passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply;
    }

    @Override
    protected void readExtras(Bundle extras) {
        item = (Want2BuyItem) extras.getSerializable("item");
    }

    @Override
    protected void initViews() {
        setToolbarTitle(item.getMarket_name());
        ((TextView) findViewById(R.id.tv_des)).setText(getString(R.string.goods_supply_des, item.getPrice(),
                item.getQuality() - item.getSure_quality()));
        adapter = new SellerOnsalelistAdapter(context);
        adapter.setMode(1); // the Steam price
        ((GridView) findViewById(R.id.listview)).setAdapter(adapter);
        presenter = new PurchaseInventoryPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initListener() {
        // The same listener is set on both the adapter and the grid, and each tap goes to the
        // adapter's selectItem for that position.
        AdapterView.OnItemClickListener select = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectItem(position);
            }
        };
        adapter.setOnItemClickListener(select);
        ((GridView) findViewById(R.id.listview)).setOnItemClickListener(select);
        findViewById(R.id.bt_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id string means nothing is selected; the user gets a toast and no
                // password dialog.
                if (TextUtils.isEmpty(adapter.getSelectedGoodsIds())) {
                    showToast("请选择要出售的饰品");
                    return;
                }
                showPasswordDialog();
            }
        });
    }

    @Override
    protected void loadData() {
        // Logged-out users send an empty token from apiToken.
        presenter.loadUserInventory(item.goods_item_id, apiToken());
    }

    private static String apiToken() {
        return A91Application.isLoggedIn() ? A91Application.getUserAccount().api_token : "";
    }

    void showPasswordDialog() {
        passwordDialog = new PasswordDialog(context);
        passwordDialog.setPasswordListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onInputComplete(String text) {
                passwordDialog.dismiss();
                // The selected ids are read when the password is complete, so the sale covers the
                // selection at that moment.
                presenter.sellPurchase("" + item.getPurchase_id(), adapter.getSelectedGoodsIds(), apiToken(), text);
            }

            @Override
            public void onCancel() {
            }
        });
        passwordDialog.show();
    }

    @Override
    public void showRecoveryGoods(List<RecoveryGoods> list) {
        // The list is handed to the adapter before the empty check, so an empty response clears
        // the grid.
        adapter.setItems(list);
        if (list.isEmpty()) {
            // Without a listener, the empty placeholder's tap is whatever StatusPlaceholder does
            // with a null listener; under ToolbarActivity it covers only the content below the
            // toolbar.
            showEmptyView(true, "没有可供应的饰品", null);
        }
    }

    @Override
    public void showRecoveryError(String msg) {
        showToast(msg);
    }

    @Override
    public void showRecoveryTip(String msg) {
        showToast(msg);
    }

    @Override
    public void onRecoveryDone() {
        showToast("供应成功");
        // RESULT_OK tells the starting screen that the order was supplied.
        setResult(RESULT_OK);
        finish();
    }
}
