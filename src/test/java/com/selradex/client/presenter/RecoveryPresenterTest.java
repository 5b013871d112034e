/*
 * Drives the recovery flow for a logged-in user. It loads the recovery list, sends the recovery
 * trade offer with the trade password, and polls that order's status from sent to finished. It
 * then checks the selection and the recycle order list after the offer finishes. Each presenter
 * gets a Calls-backed view whose getters are preset with answer and whose show callbacks are read
 * back with await, so every step waits for the previous server reply before asserting. A second
 * test makes the next status request fail and expects the error message on the view.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.Request;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.OrderRecyListInfo;
import com.selradex.client.bean.RecoverySelectedResult;
import com.selradex.client.bean.RecoveryStatus;
import com.selradex.client.bean.RecoverySubmitResp;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.RequestParams;
import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.view.OrderListView;
import com.selradex.client.view.RecoverySelectView;
import com.selradex.client.view.RecoveryStatusView;
import com.selradex.stub.MarketServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecoveryPresenterTest {

    @Test
    public void recoversTheSelectedItemsOnceSteamFinishesTheOffer() {
        UserAccount user = TestSupport.login();
        Calls select = new Calls().answer("getAppId", 730).answer("getApiToken", user.api_token);
        Calls status = new Calls().answer("getApiToken", user.api_token), sent = new Calls(), orders = new Calls();
        RecoveryPresenter presenter = new RecoveryPresenter(Calls.of(RecoverySelectView.class, select));
        presenter.loadRecoveryList(1);
        // awaitArgs yields every argument passed to showSelectAllResult; the
        // RecoverySelectedResult is the second one, hence index 1.
        Object[] all = select.awaitArgs("showSelectAllResult");
        assertEquals(5, ((RecoverySelectedResult) all[1]).selectCount); // the M4A4 | 咆哮 has no recovery price
        assertEquals("234.00", ((RecoverySelectedResult) all[1]).totalPrice);
        // Before any offer is sent, checkTradeOffer is expected to hand showSelectStatus a null
        // status.
        presenter.checkTradeOffer();
        assertNull(select.await("showSelectStatus"));

        // sent as RecoveryActivity sends it
        Map<String, String> params = RequestParams.create();
        params.put("app_id", "730");
        params.put("api_token", user.api_token);
        params.put("transPwd", TestSupport.TRADE_PASSWORD);
        // The offer is posted directly with ApiRequest, carrying the same three parameters, and
        // its raw response string is parsed into RecoverySubmitResp to get the order id that the
        // polls use.
        VolleyHelper.getInstance().addRequest(new ApiRequest(Request.Method.POST, "https://api.market.example/recovery/tradeoffer/send",
                params, Calls.of(BaseRequest.StringListener.class, sent), null));
        RecoverySubmitResp resp = RecoverySubmitResp.parse(sent.await("onResponse"));

        RecoveryStatusPresenter poll = new RecoveryStatusPresenter(Calls.of(RecoveryStatusView.class, status));
        // The same order id is polled twice, and the assertions expect 2 on the first answer and 3
        // on the second, so the polls must run in this sequence.
        poll.loadRecoveryStatus(resp.getRecovery_order_id());
        assertEquals(2, ((RecoveryStatus) status.await("showRecoveryStatus")).getTradeoffer_status()); // offer sent
        poll.loadRecoveryStatus(resp.getRecovery_order_id());
        assertEquals(3, ((RecoveryStatus) status.await("showRecoveryStatus")).getTradeoffer_status()); // finished

        // Once the status reads finished, page 1 sorted by time_desc holds one selected goods
        // entry. The first recycle order carries the 234.00 total and five detail lines, matching
        // what the selection reported.
        presenter.loadInventory(1, "time_desc", "");
        assertEquals(1, ((InventoryGoods) select.await("showSelectedGoods")).list.size());
        new OrderListPresenter(RuntimeEnvironment.getApplication(), Calls.of(OrderListView.class, orders))
                .loadRecyList(user.api_token, 1, 10);
        OrderRecyListInfo.ListBean order = ((OrderRecyListInfo) orders.await("showRecyOrders")).getList().get(0);
        assertEquals("234.00", order.getPrice());
        assertEquals(5, order.getDetails().size());
    }

    @Test
    public void aStatusThatFailsToArriveIsReported() {
        TestSupport.startServer();
        Calls status = new Calls();
        // failNext makes the next request on the status path fail, so loadRecoveryStatus(1) must
        // end in showStatusError with the expected message instead of showRecoveryStatus.
        MarketServer.failNext("/user/recovery/orderStatus");
        new RecoveryStatusPresenter(Calls.of(RecoveryStatusView.class, status)).loadRecoveryStatus(1);
        assertEquals("获取数据失败", status.await("showStatusError"));
    }
}
