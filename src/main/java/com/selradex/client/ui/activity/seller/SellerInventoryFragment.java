/*
 * Lists the seller's Steam inventory in adapter mode 1 through
 * SellGoodsPresenter.loadSteamInventory; results arrive in showInventoryItem and go on to
 * showPage. Submitting opens SellerSellConfirmActivity for a result, passing the chosen game and
 * the picked ids, and a RESULT_OK reply reloads the grid.
 */
package com.selradex.client.ui.activity.seller;

import android.app.Activity;
import android.content.Intent;

import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.presenter.SellGoodsPresenter;
import com.selradex.client.view.InventoryItemView;

/**
 * 可出售的 Steam 库存：按游戏、名称筛选和排序，选中后去设置价格并上架
 */
public class SellerInventoryFragment extends SellerGoodsFragment implements InventoryItemView {

    /**
     * Request code of the price setting screen.
     */
    static final int REQUEST_SELL = 100;

    @Override
    SellGoodsPresenter createPresenter() {
        return new SellGoodsPresenter(this);
    }

    @Override
    int getAdapterMode() {
        return 1;
    }

    @Override
    String getSubmitText() {
        return "出售";
    }

    @Override
    void onSubmit() {
        Intent intent = new Intent(context, SellerSellConfirmActivity.class);
        // The game comes from the filter spinner, so the confirm screen gets the same game the
        // grid shows.
        intent.putExtra("app_id", appId);
        intent.putExtra("goods_ids", adapter.getSelectedGoodsIds());
        startActivityForResult(intent, REQUEST_SELL);
    }

    @Override
    void loadPage() {
        presenter.loadSteamInventory();
    }

    @Override
    String getEmptyText() {
        return "暂无可出售的饰品";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listed items leave the inventory.
        if (requestCode == REQUEST_SELL && resultCode == Activity.RESULT_OK) reload();
    }

    @Override
    public void showInventoryItem(InventoryGoods goods) {
        // A null result from the presenter shows the network error view through showPage.
        showPage(goods);
    }
}
