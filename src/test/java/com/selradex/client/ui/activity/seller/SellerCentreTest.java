/*
 * Exercises the seller centre's three pages and the sell-confirm screen under Robolectric, setting
 * up server state straight through the app's presenters instead of the UI. Each presenter gets a
 * view object from Calls.of, whose Calls answers the view's getters with fixed values (see page())
 * and lets the test await the value handed to a named view method. The seller activity is then
 * built, a page chosen through its navigation item and found among the fragment manager's
 * fragments once it is visible with a view. Taps and clicks are followed by main-looper time so
 * touch and ButterKnife handling finish. The tests cover listing search and removal, pricing and
 * publishing, a missing price, paging of sales and the update dialog.
 */
package com.selradex.client.ui.activity.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.google.gson.JsonObject;
import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.OnSaleEntity;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.bean.SellPreviewItem;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.presenter.Calls;
import com.selradex.client.presenter.OnSalePresenter;
import com.selradex.client.presenter.OrderPresenter;
import com.selradex.client.presenter.SellGoodsPresenter;
import com.selradex.client.presenter.SellPreviewPresenter;
import com.selradex.client.presenter.TradeOfferPresenter;
import com.selradex.client.view.InventoryItemView;
import com.selradex.client.view.OnSaleView;
import com.selradex.client.view.OrderPreviewView;
import com.selradex.client.view.SellInventoryView;
import com.selradex.client.view.SellPreviewView;
import com.selradex.client.view.TradeNoticeView;
import com.selradex.stub.MarketServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SellerCentreTest {

    /** The request values of a seller page for the presenter: app, token, page 1, newest first. */
    private static Calls page(UserAccount user, int appId) {
        // Each answer names a getter the presenter calls and the value it gets back: page 1,
        // time_desc, check 0 and an empty market name.
        return new Calls().answer("getAppId", appId).answer("getApiToken", user.api_token).answer("getPage", 1)
                .answer("getSortField", "time_desc").answer("getCheck", 0).answer("getMarketName", "");
    }

    /** The user's Steam items of a game, as the server lists them. */
    private static List<RecoveryGoods> steamItems(UserAccount user, int appId) {
        Calls calls = page(user, appId);
        // The presenter hands its result to showInventoryItem on the view; await blocks until that
        // call has been made.
        new SellGoodsPresenter(Calls.of(InventoryItemView.class, calls)).loadSteamInventory();
        return ((InventoryGoods) calls.await("showInventoryItem")).list;
    }

    /** The user's listings of CS:GO, as the server lists them. */
    private static List<RecoveryGoods> onSale(UserAccount user) {
        Calls calls = page(user, 730);
        new SellGoodsPresenter(Calls.of(SellInventoryView.class, calls)).loadOnsellGoods();
        return ((InventoryGoods) calls.await("showGoods")).list;
    }

    /** Puts the items on sale at the price. */
    private static void publish(UserAccount user, List<RecoveryGoods> items, String price) {
        // Builds the JSON array by hand: "[" before the first item and "," before each later one,
        // so two items give [{"goods_id":5,"price":"20.00"},{...}]; every caller passes at least
        // one item.
        StringBuilder goodses = new StringBuilder();
        for (RecoveryGoods item : items) {
            goodses.append(goodses.length() == 0 ? "[" : ",").append("{\"goods_id\":").append(item.goods_id)
                    .append(",\"price\":\"").append(price).append("\"}");
        }
        Calls calls = new Calls();
        // The array is closed with "]" here and sent along with the seller's token.
        new SellPreviewPresenter(Calls.of(SellPreviewView.class, calls)).publishGoods(user.api_token, goodses + "]");
        // showPublished is handed the server's message, which must be the success text.
        assertEquals("发布成功", calls.await("showPublished"));
    }

    private static SellerActivity sellerCentre() {
        return Robolectric.buildActivity(SellerActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T showPage(SellerActivity seller, int navigationId, Class<T> type) {
        // Switches pages through the navigation view, as a user would.
        seller.findViewById(navigationId).performClick();
        // Waits for a fragment of the type that is user-visible and has its view, since fragments
        // can exist before they are shown.
        TestSupport.idleUntil(() -> seller.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null));
        // The cast matches the isInstance filter, which keeps only fragments of the asked type.
        return (T) seller.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** A finger's tap on the view, then the time its click waits for. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // DOWN, then UP 50 ms later at the same point, so the view sees a short tap rather than a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // 400 ms of looper time lets click handling posted after the touch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A click on a button whose ButterKnife listener takes one click a frame, then that frame. */
    private static void click(View view) {
        view.performClick();
        // Idling ends the frame, so the next click on the same button is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapCell(PullToRefreshGridView grid, int position) {
        // getChildAt counts laid-out children, so position is counted from the first cell on
        // screen.
        tap(grid.getRefreshableView().getChildAt(position).findViewById(R.id.img));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void answerDialog(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A non-null input means an input dialog: it is typed and confirmed with
        // bq_dialog_positive; null means a confirm dialog, confirmed with confirm_dialog_positive.
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.bq_dialog_input)).setText(input);
        }
        dialog.findViewById(input != null ? R.id.bq_dialog_positive : R.id.confirm_dialog_positive).performClick();
    }

    @Test
    public void onSalePageFiltersTheListingsAndTakesTheChosenOffSale() {
        UserAccount user = TestSupport.login();
        List<RecoveryGoods> steam = steamItems(user, 730);
        // Three items at 20.00, so the summary below reads 3 items and ¥60.00.
        publish(user, steam.subList(0, 3), "20.00");

        SellerActivity seller = sellerCentre();
        SellerOnsaleFragment page = showPage(seller, R.id.navigation_0, SellerOnsaleFragment.class);
        // Waits for the summary as well as the rows, since it can arrive separately from the list.
        TestSupport.idleUntil(() -> page.adapter.getCount() == 3 && page.summaryText.getText().length() > 0);
        assertTrue(page.summaryText.getText().toString().startsWith("出售中 3件 ¥60.00"));

        EditText search = (EditText) page.getView().findViewById(R.id.et_search);
        // The name without exterior narrows the list to the one listing of that item.
        String name = steam.get(1).getNameWithoutExterior();
        search.setText(name);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> page.adapter.getCount() == 1);
        assertEquals(steam.get(1).goods_id, page.adapter.getItem(0).goods_id);
        search.setText("");
        // An empty search run through the action brings all three back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> page.adapter.getCount() == 3);

        tapCell(page.listView, 0);
        // Cells 0 and 2 are chosen, so the listing at position 1 is the one left on sale.
        tapCell(page.listView, 2);
        assertEquals(View.VISIBLE, page.bottomBar.getVisibility());
        assertEquals("已选择2件", page.selectedCountText.getText().toString());
        int kept = page.adapter.getItem(1).goods_id;
        page.getView().findViewById(R.id.bt_submit).performClick();
        // Off-sale removes both chosen rows from the list once the server has answered.
        TestSupport.idleUntil(() -> page.adapter.getCount() == 1);

        List<RecoveryGoods> left = onSale(user);
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).goods_id);
        // The bottom bar hides once nothing is chosen.
        assertEquals(View.GONE, page.bottomBar.getVisibility());
    }

    @Test
    public void inventoryItemsArePricedOnTheConfirmScreenAndPublishedToTheMarket() {
        UserAccount user = TestSupport.login();
        List<RecoveryGoods> steam = steamItems(user, 730);
        Calls offer = new Calls();
        new TradeOfferPresenter().sendIntoOffer(user.api_token, 730, "" + steam.get(2).getO_id(), Calls.of(TradeNoticeView.class, offer));
        offer.await("showTradeNotice"); // the third item is held by a trade offer
        SellerActivity seller = sellerCentre();
        SellerInventoryFragment page = showPage(seller, R.id.navigation_1, SellerInventoryFragment.class);
        // Every Steam item is listed, the held one included.
        TestSupport.idleUntil(() -> page.adapter.getCount() == steam.size());
        tapCell(page.listView, 0);
        tapCell(page.listView, 1);
        tapCell(page.listView, 2);
        // Three cells are tapped, yet the intent below carries two ids, because the third item is
        // held by the offer.
        page.getView().findViewById(R.id.bt_submit).performClick();

        Intent started = shadowOf(seller).getNextStartedActivityForResult().intent;
        assertEquals(SellerSellConfirmActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(730, started.getIntExtra("app_id", 0));
        // The chosen goods ids are joined with "|" in tap order.
        assertEquals(steam.get(0).goods_id + "|" + steam.get(1).goods_id, started.getStringExtra("goods_ids"));

        SellerSellConfirmActivity confirm = Robolectric.buildActivity(SellerSellConfirmActivity.class, started).setup().get();
        TestSupport.idleUntil(() -> confirm.adapter.getCount() == 2);
        ListView rows = confirm.mPullRefreshList;
        // The rows must be laid out before their views can be read.
        TestSupport.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("Steam参考价 ¥" + confirm.adapter.getItem(0).steam_price, text(rows.getChildAt(0), R.id.tv_price_stm));
        assertEquals("最低售价 ¥" + confirm.adapter.getItem(1).min_price, text(rows.getChildAt(1), R.id.tv_price1));

        // btPBili opens an input dialog for a factor; 0.5 sets the second row to half its Steam
        // price, formatted by priceFormat.
        click(confirm.btPBili);
        answerDialog("0.5");
        assertEquals(confirm.priceFormat.format(confirm.adapter.getItem(1).steam_price * 0.5f), confirm.adapter.getItem(1).getPrice());
        shadowOf(Looper.getMainLooper()).idle();
        EditText second = (EditText) rows.getChildAt(1).findViewById(R.id.et_price);
        second.requestFocus(); // moved there without a touch, as the keyboard's next does
        second.setText("7");
        // Typing updates the item's price at once, with no focus change needed.
        assertEquals("7", confirm.adapter.getItem(1).getPrice());
        tap(second);
        confirm.adapter.getView(0, rows.getChildAt(0), rows); // the first row bound again, as when scrolled back into view
        // Rebinding another row must leave focus on the field being edited.
        assertTrue(second.hasFocus());
        // A fee set on the item shows after the next rebind, as rows draw from their items.
        confirm.adapter.getItem(1).fee = 1.5;
        click(confirm.btPPrice);
        // The 10.1 entered through btPPrice replaces the typed 7 in the second row; the total
        // below is 20.2 + 10.1 = 30.3.
        answerDialog("10.1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手续费 1.50", text(rows.getChildAt(1), R.id.tv_fee));
        EditText price = (EditText) rows.getChildAt(0).findViewById(R.id.et_price);
        tap(price);
        price.requestFocus();
        price.setText("20.2");
        // The total follows the first row's new price as it is typed.
        assertEquals("总价  ¥30.3", confirm.tvTotalprice.getText().toString());

        click(confirm.findViewById(R.id.bt_sell));
        // The confirm dialog repeats the total before anything is published.
        assertEquals("¥30.3", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm_dialog_amount));
        answerDialog(null);
        TestSupport.idleUntil(confirm::isFinishing);
        // The screen finishes with RESULT_OK after the server accepts the publish.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());

        SellPreviewItem first = confirm.adapter.getItem(0);
        Calls market = new Calls();
        // Lists the market's offers for the first item's goods item, then keeps the ones with its
        // goods_id.
        new OnSalePresenter(Calls.of(OnSaleView.class, market)).onItem("" + first.getGoods_item_id(), 1, user.api_token);
        List<String> prices = new ArrayList<>();
        for (JsonObject listing : ((OnSaleEntity) market.await("showOnSale")).list) {
            if (listing.get("goods_id").getAsInt() == first.goods_id) prices.add(listing.get("price").getAsString());
        }
        // Exactly one listing at 20.20, the price typed for that row.
        assertEquals(List.of("20.20"), prices);
        // Two on sale: the held third item was never published.
        assertEquals(2, onSale(user).size());

        // This cell view is kept across the game switch, and the DOTA2 items bind into it.
        View label = page.listView.getRefreshableView().getChildAt(0).findViewById(R.id.ms);
        assertEquals(View.VISIBLE, label.getVisibility()); // the CS:GO item's exterior
        ((Spinner) page.getView().findViewById(R.id.spinner)).setSelection(2); // DOTA2
        TestSupport.idleUntil(() -> page.adapter.getCount() > 0 && page.adapter.getItem(0).getApp_id() == 570);
        shadowOf(Looper.getMainLooper()).idle();
        // The exterior label turns INVISIBLE once the DOTA2 items are bound.
        assertEquals(View.INVISIBLE, label.getVisibility());
    }

    @Test
    public void publishWithAMissingPriceIsRefusedAndNothingGoesOnSale() {
        UserAccount user = TestSupport.login();
        RecoveryGoods item = steamItems(user, 730).get(0);
        Intent intent = new Intent().putExtra("app_id", 730).putExtra("goods_ids", "" + item.goods_id);
        SellerSellConfirmActivity confirm = Robolectric.buildActivity(SellerSellConfirmActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> confirm.mPullRefreshList.getChildCount() == 1);
        EditText price = (EditText) confirm.mPullRefreshList.getChildAt(0).findViewById(R.id.et_price);
        tap(price);
        price.requestFocus();
        // The price is cleared after the field has focus, as a user would do.
        price.setText("");

        click(confirm.findViewById(R.id.bt_sell));
        answerDialog(null);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_message) != null);
        // Past the confirmation, the empty price brings a message dialog instead of a publish.
        assertEquals("请输入出售价格", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bq_dialog_message));
        assertFalse(confirm.isFinishing());
        assertEquals(0, onSale(user).size());
    }

    @Test
    public void salesPageShowsTheSoldOrdersPageByPage() {
        UserAccount sellerAccount = TestSupport.login();
        List<RecoveryGoods> sold = new ArrayList<>(steamItems(sellerAccount, 730));
        sold.addAll(steamItems(sellerAccount, 570));
        sold.addAll(steamItems(sellerAccount, 578080));
        // Items pooled from three games, then cut to eleven, one more than the ten rows of page 1.
        sold = sold.subList(0, 11);
        publish(sellerAccount, sold, "1.00");
        UserAccount buyer = TestSupport.login();
        // The buyer's recharge of 20 is marked paid, enough for eleven orders at 1.00.
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(buyer.api_token, "20"));
        for (RecoveryGoods item : sold) {
            Calls order = new Calls();
            // Each item is bought on its own goods id with the trade password;
            // showOrderPreviewState receives true for a paid order.
            new OrderPresenter(Calls.of(OrderPreviewView.class, order)).payOrder("" + item.goods_id, TestSupport.TRADE_PASSWORD, false);
            assertEquals(true, order.await("showOrderPreviewState"));
        }
        // Saves the seller as the app's account again after the buyer's login, so the seller
        // centre opens for the seller.
        A91Application.saveUserAccount(sellerAccount);

        SellerActivity seller = sellerCentre();
        SellerSalesListFragment page = showPage(seller, R.id.navigation_2, SellerSalesListFragment.class);
        // the ten rows of page 1 leave room below them, so the list asks for page 2 itself
        TestSupport.idleUntil(() -> page.adapter.getCount() == 11);
        // The list asked for page 2 without a scroll.
        assertTrue(MarketServer.lastRequest("/trade/history/sell")[1].contains("page=2"));
        for (int i = 0; i < 11; i++) {
            assertEquals("1.00", page.adapter.getItem(i).getPrice());
        }
    }

    @Test
    public void sellerCentreOffersTheServersUpdateOnce() {
        TestSupport.login();
        sellerCentre();
        // Waits for the first message dialog to appear.
        TestSupport.idleUntil(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.findViewById(R.id.bq_dialog_message) != null));
        // A further second of looper time gives a repeated offer the chance to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Counts the shown dialogs whose message starts with the update text; exactly one must
        // match.
        long updates = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.bq_dialog_message) != null
                && ((TextView) d.findViewById(R.id.bq_dialog_message)).getText().toString().startsWith("1. 新增饰品回收")).count();
        assertEquals(1, updates);
    }
}
