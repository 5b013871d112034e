/*
 * Runs a buy order through one PurchasePresenter wired to three view proxies: the publish form,
 * the user's own orders and an item's order list. A funded fresh user previews item 12 and
 * publishes at the top of the offered price range. The order must then head both the item's list
 * and the user's own list, after which the user cancels it. The second test fails the goods
 * request of PurchaseGoodsPresenter and expects the tip.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.PurchasePreview;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.bean.Want2BuyEntity;
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.view.InventoryView;
import com.selradex.client.view.PurchasePreviewView;
import com.selradex.client.view.Want2BuyListView;
import com.selradex.client.view.Want2BuyView;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchasePresenterTest {

    @Test
    public void publishesABuyOrderThatTheItemsListShowsThenCancelsIt() {
        UserAccount user = TestSupport.login();
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, "100"));
        Calls publish = new Calls(), mine = new Calls(), all = new Calls();
        PurchasePresenter presenter = new PurchasePresenter();
        presenter.setPublishView(Calls.of(PurchasePreviewView.class, publish));
        presenter.setUserView(Calls.of(Want2BuyListView.class, mine));
        presenter.setListView(Calls.of(Want2BuyView.class, all));

        presenter.loadPreview("12", user.api_token);
        PurchasePreview preview = publish.await("showPurchasePreview");
        // The price is the end of the range the preview offered, and the item's list read next
        // must show an order at that price first.
        presenter.publishPurchase("12", preview.range.getEnd(), "2", TestSupport.TRADE_PASSWORD, user.api_token);
        publish.await("onSubmitted");

        presenter.loadPurchases("12", 1, "");
        Want2BuyItem top = ((Want2BuyEntity) all.await("showWant2Buy")).list.get(0);
        assertEquals(preview.range.getEnd(), top.getPrice());
        presenter.loadUserPurchases(1, user.api_token);
        Want2BuyItem own = ((Want2BuyEntity) mine.await("showWant2BuyList")).list.get(0);
        // A matching purchase id ties the user's first order to the one at the top of the item's
        // list. Its quality must be the 2 that was sent, and its status 0 before the cancel.
        assertEquals(top.getPurchase_id(), own.getPurchase_id());
        assertEquals(2, own.getQuality());
        assertEquals(0, own.status);

        presenter.cancelPurchase(own.getPurchase_id() + "", user.api_token);
        // onRefreshDone marks the cancel as answered, and the list is loaded again to read the new
        // status.
        mine.await("onRefreshDone");
        presenter.loadUserPurchases(1, user.api_token);
        assertEquals(3, ((Want2BuyEntity) mine.await("showWant2BuyList")).list.get(0).status); // all cancelled
    }

    @Test
    public void goodsThatFailToArriveAreReported() {
        TestSupport.startServer();
        Calls goods = new Calls();
        PurchaseGoodsPresenter presenter = new PurchaseGoodsPresenter();
        presenter.setView(Calls.of(InventoryView.class, goods));
        MarketServer.failNext("/user/purchase/goodsItems");
        presenter.loadGoodsItems(730, 1, "", "");
        assertEquals("获取数据失败", goods.await("showTip"));
    }
}
