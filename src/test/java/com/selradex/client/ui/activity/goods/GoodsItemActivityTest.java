/*
 * Drives the goods item detail screen end to end under Robolectric against the stub market server:
 * tests open the screen through its own start method, then read the item info, the listings on
 * sale and each tab page from the live views, and tap through buying, supplying and paging. The
 * row helpers dig the inner adapter out of a pull-to-refresh list and wait until enough rows
 * arrive, so assertions see server data rather than a first, empty layout. Other helpers fund a
 * logged-in user through a paid recharge order, read the balance and bought items straight from
 * the server, and publish a ladder of buy orders before a screen is opened.
 */
package com.selradex.client.ui.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.draratra.buyer.common.views.loadmore.LoadMoreListViewContainer;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonParser;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.InventoryResp;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.bean.Want2BuyItem;
import com.selradex.client.presenter.Calls;
import com.selradex.client.presenter.InventoryPresenter;
import com.selradex.client.presenter.ItemInfoPresenter;
import com.selradex.client.presenter.PurchasePresenter;
import com.selradex.client.ui.activity.ViewGoodsActivity;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.InventoryPageView;
import com.selradex.client.view.ItemInfoView;
import com.selradex.client.view.PurchasePreviewView;
import com.selradex.client.view.Want2BuyListView;
import com.selradex.client.widgets.ConfirmDialog;
import com.selradex.client.widgets.PasswordDialog;
import com.selradex.stub.MarketServer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GoodsItemActivityTest {

    /**
     * Launches the screen the way the app does: start only records an intent on the application's
     * shadow, so that intent is taken back and fed to a fully set-up activity controller; the
     * server is started here because the screen loads from it during setup.
     */
    private static GoodsItemActivity open(String goodsItemId) {
        TestSupport.startServer();
        GoodsItemActivity.start(RuntimeEnvironment.getApplication(), goodsItemId, "饰品");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsItemActivity.class, started).setup().get();
    }

    /** The rows of a pull-to-refresh list in the view, once it holds at least min rows. */
    private static BaseAdapter rows(View parent, int min) {
        // Some views carry their pull-to-refresh list under pull_refresh_list and others under
        // listview, so the id present in the parent decides which one is looked up.
        PullToRefreshListView list = (PullToRefreshListView) parent.findViewById(
                parent.findViewById(R.id.pull_refresh_list) != null ? R.id.pull_refresh_list : R.id.listview);
        Adapter adapter = list.getRefreshableView().getAdapter();
        // The list view's adapter is a wrapper around the one holding the loaded rows, so the
        // inner adapter is returned; its count is the one that grows as data arrives.
        BaseAdapter rows = (BaseAdapter) ((WrapperListAdapter) adapter).getWrappedAdapter();
        // Rows arrive asynchronously, so waiting for at least min rows stops a caller from reading
        // an empty adapter; with min 1 the caller proceeds once the first row is there.
        TestSupport.idleUntil(() -> rows.getCount() >= min);
        return rows;
    }

    private static View row(BaseAdapter rows, int position) {
        // Passing no convertView builds a fresh row view each call, so the returned view reflects
        // the adapter's data at that moment rather than a recycled row.
        return rows.getView(position, null, null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String balance(UserAccount user) {
        // The balance is taken as the server's text, so tests compare exact decimal strings such
        // as "200.00" instead of floating-point values.
        return new JsonParser().parse(MarketServer.userJson(user.api_token)).getAsJsonObject().get("balance").getAsString();
    }

    private static UserAccount richUser(String amount) {
        UserAccount user = TestSupport.login();
        // A recharge order for the amount is created and marked paid at once, crediting the
        // balance without any payment screen.
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, amount));
        return user;
    }

    /** Taps buy on the first listing, confirms the preview and pays with the password; returns the preview. */
    private static Dialog buyFirstListing(GoodsItemActivity detail, String password) {
        // Needs at least one listing loaded, and buys whichever one is first.
        row(rows(detail.getWindow().getDecorView(), 1), 0).findViewById(R.id.tv_buy).performClick();
        // The preview dialog appears only after a server round-trip, so the test waits until the
        // latest dialog is a ConfirmDialog.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.confirm_dialog_positive).performClick();
        // The password dialog is read without waiting, so this step relies on confirming the
        // preview showing it directly.
        PasswordDialog pay = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.password_dialog_input)).setText(password);
        pay.findViewById(R.id.password_dialog_ok).performClick();
        // The preview is returned rather than the outcome, so each caller waits for the success
        // toast or the error dialog itself.
        return preview;
    }

    /** The user's bought items (the package) on the server. */
    private static InventoryResp boughtItems() {
        Calls view = new Calls();
        Map<String, String> params = RequestParams.create();
        params.put("app_id", "730");
        params.put("page", "1");
        params.put("market_name", "");
        params.put("sortField", "time_desc");
        // Page 1 with an empty name filter and the time_desc sort asks for the user's package; the
        // presenter reports through a proxy of the view interface, and await blocks until
        // showInventoryPage is called and hands back what was passed to it.
        new InventoryPresenter(0, Calls.of(InventoryPageView.class, view)).onData(params);
        return view.await("showInventoryPage");
    }

    /** Eleven buy orders of one piece each, at ¥0.10 to ¥1.10, for the item; returns the presenter, which reports to calls. */
    private static PurchasePresenter publishBuyOrders(UserAccount buyer, String goodsItemId, Calls calls) {
        PurchasePresenter purchases = new PurchasePresenter();
        purchases.setPublishView(Calls.of(PurchasePreviewView.class, calls));
        // Cents run 10, 20, … 110, which is eleven orders formatted as "0.10" up to "1.10", one
        // piece each.
        for (int cents = 10; cents <= 110; cents += 10) {
            purchases.publishPurchase(goodsItemId, String.format("%.2f", cents / 100.0), "1", TestSupport.TRADE_PASSWORD, buyer.api_token);
            // Waiting for each onSubmitted before publishing the next keeps the orders created one
            // at a time and guarantees all eleven exist before the screen loads them.
            calls.await("onSubmitted");
        }
        return purchases;
    }

    private static View showTab(GoodsItemActivity detail, int tab) {
        // Tapping a tab's radio button puts a fragment into fl_content; the wait ends as soon as
        // any fragment is attached there.
        detail.findViewById(tab).performClick();
        TestSupport.idleUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        return detail.findViewById(R.id.fl_content);
    }

    @Test
    public void opensAnItemWithItsInfoAndListingsOnSale() {
        GoodsItemActivity detail = open("2");
        BaseAdapter listings = rows(detail.getWindow().getDecorView(), 1);
        // The name comes from a separate request from the listings, so it is waited on by itself
        // before the info is checked.
        TestSupport.idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        assertEquals("AK-47 | 火蛇 (略有磨损)", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("¥1420.00", text(detail.getWindow().getDecorView(), R.id.tv_price));
        String info = text(detail.getWindow().getDecorView(), R.id.tv_info);
        assertTrue(info, info.contains("Steam ¥1450.00") && info.contains("在售 1 件") && info.contains("成交 2"));
        assertEquals(1, listings.getCount());
        assertEquals("刀锋商人", text(row(listings, 0), R.id.tv_seller));
        assertEquals("¥1420.00", text(row(listings, 0), R.id.tv_price));
        assertEquals(View.GONE, row(listings, 0).findViewById(R.id.llty).getVisibility()); // no stickers
    }

    @Test
    public void aNetworkErrorLoadingTheItemShowsATip() {
        TestSupport.startServer();
        Calls view = new Calls();
        // The next request to the item info path fails, and the presenter is driven directly,
        // without a screen, so its showTip callback carries the failure text.
        MarketServer.failNext("/goods/itemInfo");
        new ItemInfoPresenter(Calls.of(ItemInfoView.class, view)).onResult("2", "");
        assertEquals("获取数据失败", view.await("showTip"));
    }

    @Test
    public void aListingsImageOpensTheItemsNameAndImage() {
        GoodsItemActivity detail = open("2");
        // Tapping the listing's image starts the image viewer; its intent is replayed into a real
        // activity so the name and the loaded image can be checked.
        row(rows(detail.getWindow().getDecorView(), 1), 0).findViewById(R.id.img).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        ViewGoodsActivity view = Robolectric.buildActivity(ViewGoodsActivity.class, started).setup().get();
        assertEquals("AK-47 | 火蛇 (略有磨损)", text(view.getWindow().getDecorView(), R.id.tv_name));
        ImageView image = (ImageView) view.findViewById(R.id.imageView);
        TestSupport.idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void buysAListingWithTheTradePassword() {
        UserAccount user = richUser("100");
        GoodsItemActivity detail = open("5");
        // substring(1) drops the leading currency sign, leaving a plain decimal string usable with
        // BigDecimal below.
        String price = text(row(rows(detail.getWindow().getDecorView(), 1), 0), R.id.tv_price).substring(1);
        Dialog preview = buyFirstListing(detail, TestSupport.TRADE_PASSWORD);
        assertEquals("¥" + price, text(preview.getWindow().getDecorView(), R.id.confirm_dialog_amount));
        // The preview's count field shows the buyer's balance, here the ¥100 funded by richUser.
        assertEquals("¥100.00", text(preview.getWindow().getDecorView(), R.id.confirm_dialog_count));
        TestSupport.idleUntil(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));

        // For a price of "85.00", 100 minus 85.00 gives 15.00 with two decimals, so the expected
        // text matches the server's "15.00" exactly.
        assertEquals(new BigDecimal("100").subtract(new BigDecimal(price)).toPlainString(), balance(user));
        InventoryResp bought = boughtItems();
        assertEquals(1, bought.totalCount);
        assertEquals("M4A4 | 龙王 (久经沙场)", bought.list.get(0).getMarket_name());
    }

    @Test
    public void aWrongTradePasswordShowsTheServersMessageAndChangesNothing() {
        UserAccount user = richUser("200");
        GoodsItemActivity detail = open("1");
        // A password other than the trade password makes the server refuse the purchase.
        buyFirstListing(detail, "000000");
        // The refusal arrives as a dialog carrying bq_dialog_message, so the wait is for that view
        // to exist in the latest dialog.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_message) != null);
        assertEquals("交易密码错误", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bq_dialog_message));
        assertEquals("200.00", balance(user));
        assertEquals(0, boughtItems().totalCount);
    }

    @Test
    public void thePriceTrendTabChartsTheItemsPricePoints() {
        GoodsItemActivity detail = open("2");
        View page = showTab(detail, R.id.rb_1);
        View chart = page.findViewById(R.id.chart);
        // The chart keeps its data in a private field, read by reflection; the wait ends once the
        // price request has filled it.
        TestSupport.idleUntil(() -> ReflectionHelpers.getField(chart, "data") != null);
        List<Float> prices = new ArrayList<>();
        for (Entry e : ((LineData) ReflectionHelpers.getField(chart, "data")).getDataSets().get(0).getEntries()) {
            prices.add(e.getY());
        }
        assertEquals(Arrays.asList(1430f, 1415f), prices); // the trades of 11 and 4 days ago
        ((PriceLineFragment) detail.getSupportFragmentManager().findFragmentById(R.id.fl_content)).showTrends(null); // no price data
        // After showTrends(null) the chart still holds its two points, so empty input leaves the
        // earlier data in place.
        assertEquals(2, ((LineData) ReflectionHelpers.getField(chart, "data")).getDataSets().get(0).getEntries().size());
    }

    @Test
    public void theTradeHistoryTabListsTheItemsRecentTrades() {
        // The trade history tab needs both trades loaded before rows are read.
        BaseAdapter trades = rows(showTab(open("2"), R.id.rb_2), 2);
        assertEquals(2, trades.getCount());
        assertEquals("饰品控", text(row(trades, 0), R.id.tv_buyer)); // newest first
        assertEquals("¥1415.00", text(row(trades, 0), R.id.tv_price));
        assertEquals("¥1430.00", text(row(trades, 1), R.id.tv_price));
    }

    @Test
    public void theWantToBuyTabPagesThroughTheBuyOrders() {
        publishBuyOrders(richUser("50"), "19", new Calls());

        View page = showTab(open("19"), R.id.rb_3);
        // Ten rows make up the first page, so the eleventh order is not yet shown.
        BaseAdapter orders = rows(page, 10);
        assertEquals(10, orders.getCount());
        assertEquals("¥1.10", text(row(orders, 0), R.id.tv_price)); // the highest price first
        LoadMoreListViewContainer more = (LoadMoreListViewContainer) page.findViewById(R.id.load_more_list_view_container);
        ListView list = (ListView) page.findViewById(R.id.rotate_header_list_view);
        more.onScroll(list, 0, list.getCount(), list.getCount()); // the end of the list shows
        // The second page brings the lowest order, which is appended after the first ten.
        TestSupport.idleUntil(() -> orders.getCount() == 11);
        assertEquals("¥0.10", text(row(orders, 10), R.id.tv_price));
        // A second scroll to the end after the last page must not start another load.
        more.onScroll(list, 0, list.getCount(), list.getCount());
        assertFalse(more.isLoading()); // page 2 was the last
    }

    @Test
    public void aLaterPageThatComesBackEmptyKeepsTheRowsAndEndsLoadingMore() {
        UserAccount buyer = richUser("50");
        Calls calls = new Calls();
        PurchasePresenter purchases = publishBuyOrders(buyer, "20", calls);
        // The same presenter now also reports cancel results to calls, so the cancel below can be
        // awaited.
        purchases.setUserView(Calls.of(Want2BuyListView.class, calls));
        View page = showTab(open("20"), R.id.rb_3);
        BaseAdapter orders = rows(page, 10);
        // Cancels the order in the top row, leaving ten orders for item 20.
        purchases.cancelPurchase("" + ((Want2BuyItem) orders.getItem(0)).getPurchase_id(), buyer.api_token);
        calls.await("onRefreshDone"); // ten orders are left, all on page 1

        LoadMoreListViewContainer more = (LoadMoreListViewContainer) page.findViewById(R.id.load_more_list_view_container);
        ListView list = (ListView) page.findViewById(R.id.rotate_header_list_view);
        // Scrolling to the end asks for page 2, which now has no rows.
        more.onScroll(list, 0, list.getCount(), list.getCount());
        TestSupport.idleUntil(() -> !more.isLoading()); // page 2 came back empty
        // An empty later page is not treated as an error, so the error view stays hidden and the
        // ten rows remain.
        assertEquals(View.GONE, page.findViewById(R.id.v_error).getVisibility());
        assertEquals(10, orders.getCount());
        more.onScroll(list, 0, list.getCount(), list.getCount());
        assertFalse(more.isLoading());
    }

    @Test
    public void suppliesABuyOrderAndTheWantToBuyListReloads() {
        UserAccount seller = TestSupport.login(); // owns a 格洛克 18 型 | 水灵 in Steam
        GoodsItemActivity detail = open("9");
        View page = showTab(detail, R.id.rb_3);
        BaseAdapter orders = rows(page, 1);
        int row = 0;
        while (!text(row(orders, row), R.id.tv_price).equals("¥8.50")) {
            row++;
        }
        // The supplied count shows as a number followed by a slash, such as "3/"; stripping the
        // slash gives 3, and after one supply the row should read "4/".
        int supplied = Integer.parseInt(text(row(orders, row), R.id.tv_sure_quality).replace("/", ""));
        row(orders, row).findViewById(R.id.tv_sell).performClick();
        // The sell tap starts the supply screen for a result; that intent is used both to build
        // the screen and to deliver the result back.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();

        SupplyActivity supply = Robolectric.buildActivity(SupplyActivity.class, forResult.intent).setup().get();
        GridView own = (GridView) supply.findViewById(R.id.listview);
        TestSupport.idleUntil(() -> own.getAdapter().getCount() > 0);
        // Only one item of the seller's own qualifies, and it is selected before selling.
        assertEquals(1, own.getAdapter().getCount());
        own.performItemClick(null, 0, 0);
        supply.findViewById(R.id.bt_sell).performClick();
        PasswordDialog pay = (PasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.password_dialog_input)).setText(TestSupport.TRADE_PASSWORD);
        pay.findViewById(R.id.password_dialog_ok).performClick();
        // The supply screen finishes once the sale goes through, and its result code and the
        // seller's new balance of the order price are then checked.
        TestSupport.idleUntil(supply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(supply).getResultCode());
        assertEquals("8.50", balance(seller));

        // Delivering RESULT_OK to the detail screen makes the want-to-buy list reload.
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        // The row index is copied into an effectively final local so the wait lambda below can use
        // it.
        int at = row;
        // Waits until the reloaded row at the same position shows the supplied count raised by
        // one.
        TestSupport.idleUntil(() -> orders.getCount() > at
                && text(row(orders, at), R.id.tv_sure_quality).equals((supplied + 1) + "/"));
    }
}
