/*
 * Tests buy orders through MyWantBuyActivity and BuySendSearchActivity against MarketServer. login
 * tops up a new user's balance by marking a recharge order paid, and serverBalance reads the
 * balance back from the server's user JSON, so each test can check how a publish, a refusal or a
 * cancel moved money. The list helpers reach through the pull-to-refresh wrapper and the header
 * adapter to the BaseListAdapter rows. list returns null when the listview is not found, which
 * marks the empty view being shown. The tests cover paging, refreshing, publishing from a search,
 * cancelling, and refusals for a short balance or a wrong password.
 */
package com.selradex.client.ui.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.google.gson.Gson;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.bean.Want2BuyEntity;
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.presenter.Calls;
import com.selradex.client.presenter.PurchasePresenter;
import com.selradex.client.ui.activity.MyWantBuyActivity;
import com.selradex.client.ui.activity.goods.BuySendSearchActivity;
import com.selradex.client.ui.adapter.BaseListAdapter;
import com.selradex.client.view.PurchasePreviewView;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BuyOrdersTest {
    private UserAccount user;

    private static ListView list(Activity screen) {
        PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(R.id.listview);
        // Returns the ListView inside the pull-to-refresh wrapper, or null when no view with this
        // id is found in the screen.
        return view == null ? null : view.getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseListAdapter<T> rows(Activity screen) {
        // The ListView's adapter is a HeaderViewListAdapter, so the rows live in the adapter it
        // wraps; the cast to the caller's T is unchecked.
        return (BaseListAdapter<T>) ((HeaderViewListAdapter) list(screen).getAdapter()).getWrappedAdapter();
    }

    private void login(String balance) {
        user = TestSupport.login();
        // Creates a recharge order for the amount and marks it paid; "200" gives 200.0 to spend.
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, balance));
    }

    private double serverBalance() {
        return new Gson().fromJson(MarketServer.userJson(user.api_token), UserAccount.class).balance;
    }

    /**
     * Opens the publish screen and waits for ten rows, then searches for name and waits for
     * exactly one match. After clicking that match it waits for the preview panel, leaving the
     * screen ready for fill.
     */
    private BuySendSearchActivity searchAndPick(String name) {
        BuySendSearchActivity publish = Robolectric.buildActivity(BuySendSearchActivity.class).setup().get();
        TestSupport.idleUntil(() -> rows(publish).getCount() == 10); // the first game's goods items
        ((EditText) publish.findViewById(R.id.et_search)).setText(name);
        publish.findViewById(R.id.bt_search).performClick();
        TestSupport.idleUntil(() -> rows(publish).getCount() == 1);
        list(publish).performItemClick(null, 0, 0);
        TestSupport.idleUntil(() -> publish.findViewById(R.id.ll_preview).getVisibility() == View.VISIBLE);
        return publish;
    }

    private static void fill(Activity screen, String price, String count, String password) {
        ((EditText) screen.findViewById(R.id.et_price)).setText(price);
        ((EditText) screen.findViewById(R.id.et_count)).setText(count);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        // Nothing waits after the tap, so callers wait for the screen to finish or for a toast.
        screen.findViewById(R.id.bt_publish).performClick();
    }

    @Test
    public void listsMyBuyOrdersPagedAndRefreshedAndCancelsOne() {
        login("200");
        Calls published = new Calls();
        PurchasePresenter presenter = new PurchasePresenter();
        presenter.setPublishView(Calls.of(PurchasePreviewView.class, published));
        // Eleven orders of one at 1.00 are published, each awaited before the next, taking 11.00
        // from the 200 topped up.
        for (int i = 0; i < 11; i++) {
            presenter.publishPurchase("9", "1.00", "1", TestSupport.TRADE_PASSWORD, user.api_token);
            published.await("onSubmitted");
        }
        MyWantBuyActivity mine = Robolectric.buildActivity(MyWantBuyActivity.class).setup().get();
        BaseListAdapter<Want2BuyItem> rows = rows(mine);
        TestSupport.idleUntil(() -> rows.getCount() >= 10);
        // Scrolling to the last row must request page 2 and bring the count from ten to eleven.
        list(mine).setSelection(rows.getCount() - 1); // scrolled to the end: the next page
        TestSupport.idleUntil(() -> rows.getCount() == 11);
        assertTrue(MarketServer.lastRequest("/user/purchase/lists")[1].contains("page=2"));
        // An empty answer appended to a list that already has rows must keep the eleven rows and
        // the list in place.
        mine.showWant2BuyList(new Want2BuyEntity()); // a next page that came back empty
        assertEquals(11, rows.getCount());
        assertTrue(list(mine) != null); // no empty view over the orders
        mine.onRefresh(null);
        // A refresh clears the rows at once, so the count is 0 before page 1 reloads.
        assertEquals(0, rows.getCount());
        TestSupport.idleUntil(() -> rows.getCount() >= 10);

        Want2BuyItem first = rows.getItem(0);
        assertEquals(0, first.status);
        // Tapping the first row's operation view cancels that order. The wait then looks for a
        // reload whose first row has status 3 and the same purchase id.
        rows.getView(0, null, list(mine)).findViewById(R.id.tv_op).performClick();
        TestSupport.idleUntil(() -> rows.getCount() > 0 && rows.getItem(0).status == 3); // reloaded: all cancelled
        assertEquals(first.getPurchase_id(), rows.getItem(0).getPurchase_id());
        assertFalse(rows.getView(0, null, list(mine)).findViewById(R.id.tv_op).isClickable()); // no second cancel
        // 200.00 less eleven orders of 1.00 is 189.00, and the one cancel refunds 1.00, giving
        // 190.00.
        assertEquals(190.0, serverBalance(), 0); // one of eleven refunded
    }

    @Test
    public void publishesABuyOrderFromTheSearchAndTheListShowsIt() {
        login("100");
        MyWantBuyActivity mine = Robolectric.buildActivity(MyWantBuyActivity.class).setup().get();
        TestSupport.idleUntil(() -> list(mine) == null); // none yet: the empty view stands in for the list
        mine.findViewById(R.id.tv_title_right).performClick();
        // The right title view starts the search screen for a result with request code 100; its
        // intent is fed back later with receiveResult.
        ShadowActivity.IntentForResult search = shadowOf(mine).getNextStartedActivityForResult();
        Intent started = search.intent;
        assertEquals(BuySendSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(100, search.requestCode);

        BuySendSearchActivity publish = searchAndPick("红线");
        assertTrue(((TextView) publish.findViewById(R.id.tv_range)).getText().toString().startsWith("求购价格范围 ¥0.01 - ¥"));
        // The available balance shown is the 100.00 that login topped up.
        assertEquals("可用余额 ¥100.00", ((TextView) publish.findViewById(R.id.tv_balance)).getText().toString());
        fill(publish, "20.00", "3", TestSupport.TRADE_PASSWORD);
        TestSupport.idleUntil(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Three at 20.00 take 60.00 from 100.00, leaving 40.00.
        assertEquals(40.0, serverBalance(), 0);

        // Handing RESULT_OK back makes the list screen reload, and the list must replace the empty
        // view with the one new order.
        shadowOf(mine).receiveResult(started, Activity.RESULT_OK, null);
        TestSupport.idleUntil(() -> list(mine) != null && rows(mine).getCount() == 1);
        Want2BuyItem own = (Want2BuyItem) rows(mine).getItem(0);
        assertEquals("1", own.goods_item_id);
        assertEquals("20.00", own.getPrice());
        assertEquals(3, own.getQuality());

        user.api_token = "expired"; // the login has run out: a refresh fails
        TestSupport.pullToRefresh((PullToRefreshListView) mine.findViewById(R.id.listview));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefreshAnsweredWithNoOrdersEnds() {
        TestSupport.login();
        MyWantBuyActivity mine = Robolectric.buildActivity(MyWantBuyActivity.class).setup().get();
        TestSupport.idleUntil(() -> list(mine) == null); // none: the empty view stands in for the list
        // The listView field is read by reflection because findViewById no longer finds it while
        // the empty view is shown; the test passes if the refresh ends.
        TestSupport.pullToRefresh(ReflectionHelpers.getField(mine, "listView"));
    }

    @Test
    public void aShortBalanceOrAWrongTradePasswordIsRefusedWithTheServersMessage() {
        login("10");
        BuySendSearchActivity publish = searchAndPick("红线");
        // With 10 on the balance, the lack notice is already visible before any publish.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.tv_lack).getVisibility());
        // 20.00 exceeds the 10.00 balance, and the next try fits the balance but uses a wrong
        // password. Neither publish may take money or finish the screen, so the balance stays at
        // 10.0.
        fill(publish, "20.00", "1", TestSupport.TRADE_PASSWORD);
        TestSupport.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        fill(publish, "5.00", "1", "000000");
        TestSupport.idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        assertEquals(10.0, serverBalance(), 0);
    }
}
