/*
 * Checks buying through the presenters against the market server. A fresh user is funded by a paid
 * recharge, reads an item's listings, and previews and pays for the first one. It then finds that
 * purchase in its buy orders. The second test makes the listing request fail and expects the
 * screen's tip instead of data.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.OnSaleEntity;
import com.selradex.client.bean.OrderBuyListInfo;
import com.selradex.client.bean.OrderPreviewResult;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.view.OnSaleView;
import com.selradex.client.view.OrderListView;
import com.selradex.client.view.OrderPreviewView;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {

    @Test
    public void buysTheCheapestListingAndFindsItInTheBuyOrders() {
        UserAccount user = TestSupport.login();
        // A recharge of 100 marked paid funds the account, so the preview below must not report a
        // short balance.
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, "100"));
        Calls sale = new Calls(), order = new Calls(), list = new Calls();
        new OnSalePresenter(Calls.of(OnSaleView.class, sale)).onItem("9", 1, user.api_token);
        // The first listing is taken as the cheapest. Its price is kept as text so it can be
        // compared exactly with the order list later.
        JsonObject cheapest = ((OnSaleEntity) sale.await("showOnSale")).list.get(0);
        String goodsId = cheapest.get("goods_id").getAsString(), price = cheapest.get("price").getAsString();

        OrderPresenter presenter = new OrderPresenter(Calls.of(OrderPreviewView.class, order));
        presenter.createOrderPreview(goodsId);
        OrderPreviewResult preview = order.await("showOrderPreview");
        // needPay is a float, so the listing price is parsed and compared within 0.001.
        assertEquals(Float.parseFloat(price), preview.needPay, 0.001);
        assertFalse(preview.balanceLack);
        presenter.payOrder(goodsId, TestSupport.TRADE_PASSWORD, false);
        assertEquals(true, order.await("showOrderPreviewState"));

        new OrderListPresenter(RuntimeEnvironment.getApplication(), Calls.of(OrderListView.class, list))
                .loadBuyList(user.api_token, 1, 10);
        OrderBuyListInfo bought = list.await("showBuyOrders");
        assertEquals(1, bought.getTotalCount());
        assertEquals("格洛克 18 型 | 水灵 (久经沙场)", bought.getList().get(0).getMarket_name());
        // The bought order keeps the listing's price text unchanged.
        assertEquals(price, bought.getList().get(0).getPrice());
    }

    @Test
    public void listingsThatFailToArriveAreReported() {
        TestSupport.startServer();
        Calls sale = new Calls();
        MarketServer.failNext("/goods/lists");
        new OnSalePresenter(Calls.of(OnSaleView.class, sale)).onItem("9", 1, "");
        assertEquals("获取数据失败", sale.await("showTip"));
    }
}
