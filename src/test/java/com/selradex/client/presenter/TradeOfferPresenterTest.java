/*
 * Sends an inventory item out as a reward trade offer and follows it until the item moves. Before
 * sending, the type 2 inventory is empty. The notice list is then loaded twice, going from
 * succeeded to finished. Only after that does the item appear in the type 2 inventory while the
 * type 1 inventory is left empty. The inventory helper builds the same search parameters for every
 * call and reads the page through a fresh view.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.bean.TradeNotice;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.InventoryPageView;
import com.selradex.client.view.TradeNoticeListView;
import com.selradex.client.view.TradeNoticeView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeOfferPresenterTest {

    /**
     * Loads page 1 of the given inventory type for app 578080, filtered by one fixed market name
     * and sorted by time_desc, and returns what the presenter passed to showInventoryPage.
     */
    private static InventoryResp inventory(int type) {
        Calls view = new Calls();
        Map<String, String> params = RequestParams.create();
        params.put("app_id", "578080");
        params.put("page", "1");
        params.put("market_name", "学院衬衫");
        params.put("name", "学院衬衫");
        params.put("sortField", "time_desc");
        new InventoryPresenter(type, Calls.of(InventoryPageView.class, view)).onData(params);
        return view.await("showInventoryPage");
    }

    @Test
    public void aRewardSentOutArrivesInTheSteamInventoryWhenTheOfferFinishes() {
        UserAccount user = TestSupport.login();
        assertEquals(0, inventory(2).totalCount);
        int goodsId = inventory(1).list.get(0).goods_id;
        Calls notice = new Calls(), notices = new Calls();
        // The goods id is turned into the string the offer takes by concatenating it with an empty
        // string.
        new TradeOfferPresenter().sendOutOffer(user.api_token, 578080, "reward", "" + goodsId, Calls.of(TradeNoticeView.class, notice));
        assertEquals(TradeNotice.STATUS_SUCC, ((TradeNotice) notice.await("showTradeNotice")).getStatus());

        TradeOfferPresenter presenter = new TradeOfferPresenter(Calls.of(TradeNoticeListView.class, notices));
        // The first load is expected to show STATUS_SUCC and the second STATUS_FINISH; the
        // inventory checks come only after the second load.
        presenter.loadNotice(user.api_token);
        assertEquals(TradeNotice.STATUS_SUCC, ((List<TradeNotice>) notices.await("showTradeNotices")).get(0).getStatus());
        presenter.loadNotice(user.api_token);
        assertEquals(TradeNotice.STATUS_FINISH, ((List<TradeNotice>) notices.await("showTradeNotices")).get(0).getStatus());
        assertEquals(goodsId, inventory(2).list.get(0).goods_id);
        assertEquals(0, inventory(1).totalCount);
    }
}
