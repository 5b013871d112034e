/*
 * Robolectric tests put one InventoryCommonFragment under a bare FragmentActivity and drive it
 * with EventBus filter events, taps on item images and the bottom bar. They check the adapter, the
 * bar and the requests the stub MarketServer records. show logs in, adds the page, waits for its
 * first load to end in rows or in the error view, and only then posts a filter, so the filter
 * always follows that load. The EventBus default instance outlives each activity, so the page is
 * unregistered after every test. The longest test follows a trade offer into TradeOutActivity: its
 * notice list, the choice between the Steam app and the browser, and its polling.
 */
package com.selradex.client.ui.activity.main.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.RequestParamsEvent;
import com.selradex.client.bean.TradeNotice;
import com.selradex.client.ui.activity.order.TradeOutActivity;
import com.selradex.stub.MarketServer;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InventoryCommonFragmentTest {
    /**
     * The Steam app's package name, used to register a launcher activity and later remove the
     * whole package.
     */
    private static final String STEAM = "com.valvesoftware.android.steam.community";
    private FragmentActivity host;

    /** One inventory source under a plain host, as InventoryFragment's pager shows it, filtered as InventoryFragment posts it. */
    private InventoryCommonFragment show(int type, int appId) {
        TestSupport.login();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 2 is the source served at /inventory/steam in these tests; type 1 lists rewards
        // that can be selected and sent.
        InventoryCommonFragment page = InventoryCommonFragment.newInstance(type);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Either an item or the error view ends the first load.
        TestSupport.idleUntil(() -> page.adapter.getCount() > 0 || page.getView().findViewById(R.id.v_error).isShown());
        // The filter carries the game, an empty search and newest-first order.
        EventBus.getDefault().post(new RequestParamsEvent(appId, "", "time_desc"));
        return page;
    }

    /** The page leaves the event bus, as at its destroy, so that a later test's filter reaches only that test's page. */
    @After
    public void unregisterPage() {
        // The page is the fragment that show added under the content view.
        EventBus.getDefault().unregister(host.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    /** A tap on the item's image, which InventoryAdapter hands on as an item click. */
    private static void tapItem(InventoryCommonFragment page, int position) {
        // Only an ACTION_UP at time 0 is dispatched to the image built from the adapter.
        page.adapter.getView(position, null, page.listView.getRefreshableView()).findViewById(R.id.img)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the main looper's tasks that fall due within the next 800 ms, so any delayed work
        // from the tap has run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void steamItemsAreFilteredAndSearchedButCannotBeSelected() {
        InventoryCommonFragment page = show(2, 570);
        // The unfiltered DOTA2 list holds 4 items, and the request carries the game id.
        TestSupport.idleUntil(() -> page.adapter.getCount() == 4 && MarketServer.lastRequest("/inventory/steam")[1].contains("app_id=570"));

        // The name search narrows the list to one item, and the sort reaches the server as
        // sortField.
        EventBus.getDefault().post(new RequestParamsEvent(570, "帕吉", "price_asc"));
        TestSupport.idleUntil(() -> page.adapter.getCount() == 1);
        assertEquals("帕吉 | 腐肉铠甲", page.adapter.getItem(0).getMarket_name());
        assertTrue(MarketServer.lastRequest("/inventory/steam")[1].contains("sortField=price_asc"));

        tapItem(page, 0);
        // Steam items give a toast instead of being selected, so the count stays 0 and the bar
        // stays hidden.
        assertEquals("steam饰品存入请前往商家中心", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page.adapter.getSelectedCount());
        assertEquals(View.GONE, page.getView().findViewById(R.id.llyt_bottom).getVisibility());
    }

    @Test
    public void aFilterThatFindsNothingHidesTheSelection() {
        InventoryCommonFragment page = show(1, 578080);
        TestSupport.idleUntil(() -> page.adapter.getCount() == 1);
        tapItem(page, 0);
        View bar = page.getView().findViewById(R.id.llyt_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Selection is dropped with a filter that matches nothing: the error view shows and the
        // bar hides.
        EventBus.getDefault().post(new RequestParamsEvent(578080, "没有这件", "time_desc"));
        TestSupport.idleUntil(() -> page.getView().findViewById(R.id.v_error).isShown());
        TestSupport.idleUntil(() -> bar.getVisibility() == View.GONE);
    }

    @Test
    public void selectedRewardsGoToSteamThroughATradeOfferThatOpensInSteamOrTheBrowser() {
        InventoryCommonFragment page = show(1, 578080);
        TestSupport.idleUntil(() -> page.adapter.getCount() == 1);
        View root = page.getView();

        tapItem(page, 0);
        assertEquals("已选择1件", text(root, R.id.tv_selected));
        assertEquals(View.VISIBLE, root.findViewById(R.id.llyt_bottom).getVisibility());
        // A second tap on the same item deselects it, and with nothing selected the bar hides.
        tapItem(page, 0);
        assertEquals(View.GONE, root.findViewById(R.id.llyt_bottom).getVisibility());
        // With a single item, select-all gives a count of 1.
        root.findViewById(R.id.chk_selectall).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once this one is done
        assertEquals("已选择1件", text(root, R.id.tv_selected));

        // the trade offer screen, open before the offer, shows its empty view until a poll brings the offer's notice
        ActivityController<TradeOutActivity> offersScreen = Robolectric.buildActivity(TradeOutActivity.class).setup();
        TradeOutActivity offers = offersScreen.get();
        // The screen's empty view appears once its first notice poll finds nothing.
        TestSupport.idleUntil(() -> offers.findViewById(R.id.message_info) != null);

        // The id is read before submitting, so the request body can be checked against it.
        int goodsId = page.adapter.getItem(0).goods_id;
        root.findViewById(R.id.bt_submit).performClick();
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // Element 2 of the recorded request holds the form body with the goods ids.
        assertTrue(MarketServer.lastRequest("/tradeoffer/out")[2].contains("goods_ids=" + goodsId));
        assertEquals("取回中", text(page.adapter.getView(0, null, null), R.id.tv_status)); // reloaded: held by the offer
        // peek left the intent queued, so this get returns the same one.
        assertEquals(TradeOutActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the offer's notice: it opens in the Steam app, or in the browser without it
        TestSupport.idleUntil(() -> offers.findViewById(R.id.notice_views) != null);
        ListView notices = (ListView) offers.findViewById(R.id.notice_views);
        TestSupport.idleUntil(() -> notices.getAdapter().getCount() == 1);
        View notice = notices.getAdapter().getView(0, null, notices);
        assertEquals("报价成功,点击处理", text(notice, R.id.tv_status));
        ComponentName steamMain = new ComponentName(STEAM, STEAM + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A fake main activity with a MAIN/LAUNCHER filter makes a launch intent for the Steam
        // package resolve to it.
        packages.addActivityIfNotPresent(steamMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(steamMain, launcher);
        // A click on the notice opens a dialog, and its positive button opens the offer.
        notices.performItemClick(notice, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_positive).performClick();
        assertEquals(steamMain, shadowOf(offers).getNextStartedActivity().getComponent());

        // With the package gone, the same click falls back to an ACTION_VIEW of the offer's
        // steamcommunity page and closes the dialog.
        packages.removePackage(STEAM);
        notices.performItemClick(notice, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_positive).performClick();
        Intent browser = shadowOf(offers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://steamcommunity.com/tradeoffer/" + ((TradeNotice) notices.getAdapter().getItem(0)).getTradeOfferId(),
                browser.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // polled while the screen is open: Steam finishes the offer, and a pull to refresh shows the item gone
        TestSupport.idleUntil(() -> ((TradeNotice) notices.getAdapter().getItem(0)).getStatus() == TradeNotice.STATUS_FINISH);
        notice = notices.getAdapter().getView(0, null, notices);
        assertEquals("报价成功，点击关闭", text(notice, R.id.tv_status));
        // The limit shows a number of seconds, such as "30s".
        assertTrue(text(notice, R.id.tv_limit).matches("\\d+s"));
        page.onRefresh(null); // what the pull-to-refresh frame calls (its own scroll never settles under Robolectric)
        TestSupport.idleUntil(() -> page.adapter.getCount() == 0);
        // The empty view shows once the item has left the inventory.
        assertEquals("暂无记录", text(root, R.id.message_info));

        // destroyed as on a rotation, the screen polls no more while the clock runs
        TestSupport.destroyAndExpectNoMorePolls(offersScreen, "/tradeoffer/notice");
    }
}
