package com.selradex.client.ui.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.presenter.PurchaseInventoryPresenter;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.view.RecoveryListView;
import com.selradex.client.widgets.PasswordDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a buy order (extra "item", a Want2BuyItem with goods_item_id set): lists the user's own
 * items of that goods item, sells the chosen ones into the order with the trade password, and
 * returns RESULT_OK.
 */
public class SupplyActivity extends ToolbarActivity implements RecoveryListView {

    private Want2BuyItem item;
    private ListView listView;
    private List<RecoveryGoods> goods = new ArrayList<RecoveryGoods>();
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
        listView = (ListView) findViewById(R.id.listview);
        presenter = new PurchaseInventoryPresenter();
        presenter.setView(this);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.bt_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selectedIds())) {
                    showToast("请选择要出售的饰品");
                    return;
                }
                showPasswordDialog();
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadUserInventory(item.goods_item_id, apiToken());
    }

    private static String apiToken() {
        return A91Application.isLoggedIn() ? A91Application.getUserAccount().api_token : "";
    }

    /**
     * goods_id of the checked items, joined with "|".
     */
    private String selectedIds() {
        StringBuilder ids = new StringBuilder();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < goods.size(); i++) {
            if (checked.get(i)) {
                ids.append(ids.length() == 0 ? "" : "|").append(goods.get(i).goods_id);
            }
        }
        return ids.toString();
    }

    void showPasswordDialog() {
        passwordDialog = new PasswordDialog(context);
        passwordDialog.setPasswordListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onInputComplete(String text) {
                passwordDialog.dismiss();
                presenter.sellPurchase("" + item.getPurchase_id(), selectedIds(), apiToken(), text);
            }

            @Override
            public void onCancel() {
            }
        });
        passwordDialog.show();
    }

    @Override
    public void showRecoveryGoods(List<RecoveryGoods> list) {
        goods = list;
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            String worn = list.get(i).worn;
            names[i] = list.get(i).getMarket_name() + (TextUtils.isEmpty(worn) ? "" : "  磨损度：" + worn);
        }
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, names));
        if (list.isEmpty()) {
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
        setResult(RESULT_OK);
        finish();
    }
}
