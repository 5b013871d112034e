/*
 * Checks the selling path. The inventory is loaded through SellGoodsPresenter, and two of its
 * items are previewed and published at fixed prices through SellPreviewPresenter. A second
 * SellGoodsPresenter on a seller view then lists them on sale and sums them. The page helper
 * presets the getters the presenters read as request values, so the inventory view and the on-sale
 * view answer alike.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.SellPreviewItem;
import com.selradex.client.bean.SellSumary;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.view.InventoryItemView;
import com.selradex.client.view.SellInventoryView;
import com.selradex.client.view.SellPreviewView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SellGoodsPresenterTest {

    /** The request values that a seller page's CountedView getters hand the presenter. */
    private static Calls page(String token) {
        // Preset values are app id 570, page 1, price_desc sorting, check 0 and an empty market
        // name; the show callbacks are left unanswered and are read back with await.
        return new Calls().answer("getAppId", 570).answer("getApiToken", token).answer("getPage", 1)
                .answer("getSortField", "price_desc").answer("getCheck", 0).answer("getMarketName", "");
    }

    @Test
    public void listsTwoSteamItemsForSaleAndCountsThemOnSale() {
        UserAccount user = TestSupport.login();
        Calls inventory = page(user.api_token), preview = new Calls(), onSale = page(user.api_token);
        new SellGoodsPresenter(Calls.of(InventoryItemView.class, inventory)).loadSteamInventory();
        InventoryGoods steam = inventory.await("showInventoryItem");
        // The preview takes goods ids joined by a pipe; ids 11 and 12 would become "11|12".
        String ids = steam.list.get(0).goods_id + "|" + steam.list.get(1).goods_id;

        SellPreviewPresenter presenter = new SellPreviewPresenter(Calls.of(SellPreviewView.class, preview));
        presenter.loadPreviewItems(570, ids, user.api_token);
        SellPreviewItem.SellPreview items = preview.await("showSellPreview");
        assertEquals(2, items.list.size());
        // The publish payload is a hand-built JSON array of goods_id and price pairs. The prices
        // 30.00 and 12.50 are what the summary later adds up to 42.50.
        presenter.publishGoods(user.api_token, "[{\"goods_id\":" + steam.list.get(0).goods_id + ",\"price\":\"30.00\"},"
                + "{\"goods_id\":" + steam.list.get(1).goods_id + ",\"price\":\"12.50\"}]");
        assertEquals("发布成功", preview.await("showPublished"));

        SellGoodsPresenter seller = new SellGoodsPresenter(Calls.of(SellInventoryView.class, onSale));
        seller.loadOnsellGoods();
        InventoryGoods listed = onSale.await("showGoods");
        assertEquals(2, listed.list.size());
        // The on-sale list is requested with price_desc, so the 30.00 item is expected first.
        assertEquals("30.00", listed.list.get(0).getPrice());
        seller.loadSellSummary();
        SellSumary summary = onSale.await("showSellSummary");
        assertEquals(2, summary.getTotalCount());
        assertEquals("42.50", summary.getTotalPrice());
    }
}
