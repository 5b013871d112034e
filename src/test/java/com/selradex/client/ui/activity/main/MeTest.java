/*
 * Robolectric tests of MainActivity's personal tab against the stub MarketServer. They use
 * MainFrameTest's helpers to build, tap, read the started activity and destroy, and TestSupport to
 * log in or start the server. Each test sets up server state first, then opens the profile by
 * switching the bottom navigation, then reads the tab's text views or the screen an entry starts.
 * sendAnOffer creates an open trade offer by driving the presenters directly through Calls-backed
 * view proxies. destroyMain tears the controller down after each test, and openProfile is what
 * sets it.
 */
package com.selradex.client.ui.activity.main;

import static com.selradex.client.ui.activity.main.MainFrameTest.started;
import static com.selradex.client.ui.activity.main.MainFrameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.presenter.Calls;
import com.selradex.client.presenter.InventoryPresenter;
import com.selradex.client.presenter.TradeOfferPresenter;
import com.selradex.client.ui.activity.CommonWebActivity;
import com.selradex.client.ui.activity.MyWantBuyActivity;
import com.selradex.client.ui.activity.order.OrderListActivity;
import com.selradex.client.ui.activity.order.TradeOutActivity;
import com.selradex.client.ui.activity.seller.SellerActivity;
import com.selradex.client.ui.activity.setting.AccountSettingActivity;
import com.selradex.client.ui.activity.setting.SystemSettingActivity;
import com.selradex.client.ui.activity.wallet.WalletActivity;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.InventoryPageView;
import com.selradex.client.view.TradeNoticeView;
import com.selradex.stub.MarketServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Set by openProfile; a test keeps it so that it can pause and resume the activity or have it
     * destroyed afterwards.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void destroyMain() {
        MainFrameTest.destroy(controller);
    }

    private void openProfile() {
        // The main activity is built only after the login or server setup, so it starts with that
        // state.
        controller = MainFrameTest.buildMain();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_personal);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Sends the user's reward item to Steam, so that one trade offer is open. */
    private static void sendAnOffer(UserAccount user) {
        // Each Calls records the view callbacks of one presenter; as used here, await blocks until
        // the named method is called and returns the value passed to it.
        Calls inventory = new Calls(), notice = new Calls();
        Map<String, String> params = RequestParams.create();
        params.put("app_id", "578080");
        params.put("page", "1");
        // Asks for page 1 of the 578080 inventory; the first item listed there is the one sent.
        new InventoryPresenter(1, Calls.of(InventoryPageView.class, inventory)).onData(params);
        int goodsId = ((InventoryResp) inventory.await("showInventoryPage")).list.get(0).goods_id;
        // The goods id goes as a string, and the notice view's showTradeNotice answer marks the
        // offer as sent.
        new TradeOfferPresenter().sendOutOffer(user.api_token, 578080, "reward", "" + goodsId, Calls.of(TradeNoticeView.class, notice));
        notice.await("showTradeNotice");
    }

    @Test
    public void theProfileShowsTheAccountBalanceAndOpenTradeOffers() {
        UserAccount user = TestSupport.login();
        // A recharge order of 88.5 is created and marked paid, so the balance reads ¥88.50 with
        // two decimals.
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, "88.5"));
        openProfile();
        View badge = main.findViewById(R.id.tv_noticeCount);
        TestSupport.idleUntil(() -> badge.getVisibility() == View.INVISIBLE); // no open offer yet
        sendAnOffer(user);
        // Pausing and resuming the activity is expected to reload the profile, which picks up the
        // paid recharge and the new offer.
        controller.pause().resume(); // back on the profile, e.g. from the trade offer screen
        TestSupport.idleUntil(() -> text(R.id.tv_balance).equals("¥88.50") && text(R.id.tv_noticeCount).equals("1"));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(user.personaname, text(R.id.tv_username));
        // The account has not signed in yet, so its credit is still 0.
        assertEquals("商城积分:0", text(R.id.tv_credit));
        assertEquals("steam未绑定", text(R.id.tv_hint));
    }

    @Test
    public void signingInCountsOnceADay() {
        TestSupport.login();
        openProfile();
        // The first sign-in of the day sets the label and raises the credit from 0 to 10.
        tap(main.findViewById(R.id.tv_qiandao));
        TestSupport.idleUntil(() -> text(R.id.tv_qiandao).equals("已签到"));
        assertEquals("商城积分:10", text(R.id.tv_credit));
        tap(main.findViewById(R.id.tv_qiandao));
        // A second tap on the same day gets the server's refusal as a toast, not another 10
        // points.
        TestSupport.idleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void entriesOpenTheirScreens() {
        TestSupport.login();
        openProfile();
        // The two arrays run in parallel: tapping ids[i] must open screens[i], so they need the
        // same length and order.
        int[] ids = {R.id.v_orderlist, R.id.v_tradelist, R.id.v_wallet, R.id.v_seller, R.id.v_accountsetting,
                R.id.iv_setting, R.id.v_wbuy};
        Class<?>[] screens = {OrderListActivity.class, TradeOutActivity.class, WalletActivity.class, SellerActivity.class,
                AccountSettingActivity.class, SystemSettingActivity.class, MyWantBuyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), started(main));
        }
        tap(main.findViewById(R.id.v_feedback));
        // The feedback entry starts no activity.
        assertEquals(null, started(main));
    }

    @Test
    public void helpCentreShowsTheServersHelpPage() throws Exception {
        // Only the server is started and no one logs in, so the help page opens without an
        // account.
        TestSupport.startServer();
        openProfile();
        tap(main.findViewById(R.id.v_help));
        Intent started = shadowOf(main).getNextStartedActivity();
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, started).setup().get();
        assertEquals("帮助中心", ((Toolbar) web.findViewById(R.id.common_toolbar)).getTitle().toString());
        // The test reads the URL the WebView last loaded, fetches that page from the server and
        // checks its heading.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(TestSupport.htmlPage(url).contains("<h1>帮助中心</h1>"));
    }
}
