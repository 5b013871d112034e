/*
 * Drives the recovery screen end to end under Robolectric with MarketServer answering its
 * requests, logging in through TestSupport and reading the grid's unwrapped adapter to see which
 * items the screen holds. Helpers find an item by its exact market name and tap it either on its
 * image or on its grid cell, then run main-looper time so replies and posted clicks land. submit
 * walks the confirmation dialog and then the trade password dialog, in that order. The tests cover
 * game filter, sort and search, the "selected/total" counter, refusals for a low total or a wrong
 * password, and one submission followed through its status screen, the wallet balance and the
 * order history. open() sets the user and screen fields and must run before any helper.
 */
package com.selradex.client.ui.activity.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.google.gson.JsonParser;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.ui.activity.order.OrderListActivity;
import com.selradex.client.ui.activity.wallet.WalletActivity;
import com.selradex.client.widgets.ConfirmDialog;
import com.selradex.stub.MarketServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {
    /**
     * Set by open(); its api_token is used later to read the balance that MarketServer holds for
     * this account.
     */
    private UserAccount user;
    /**
     * Reassigned when a test builds a second activity, so every helper reads whichever screen was
     * built last.
     */
    private RecoveryActivity screen;

    /** A logged-in account with the new-user Steam inventory, on the recovery screen showing its CSGO items. */
    private void open() {
        user = TestSupport.login();
        screen = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        // open() returns only after the asynchronous inventory load has put all six items into the
        // adapter.
        TestSupport.idleUntil(() -> items().getCount() == 6); // five with a recovery price and the M4A4 | 咆哮
    }

    private BaseAdapter items() {
        // The grid's adapter is a WrapperListAdapter around the screen's own adapter; unwrapping
        // it gives indexes that match getItem and position().
        return (BaseAdapter) ((WrapperListAdapter) screen.mPullRefreshList.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int position(String marketName) {
        for (int i = 0; i < items().getCount(); i++) {
            // Matches the full market name, exterior included, so "AK-47" alone would find nothing
            // here.
            if (((RecoveryGoods) items().getItem(i)).getMarket_name().equals(marketName)) {
                return i;
            }
        }
        // An unknown name fails the test with that name as the message.
        throw new AssertionError(marketName);
    }

    /** A tap on the item's image, which RecoveryAdapter hands on as an item click. */
    private void tap(String marketName) {
        // getView builds a fresh, unattached view for the item; an ACTION_UP on its image is what
        // the adapter turns into the item click.
        items().getView(position(marketName), null, null).findViewById(R.id.img)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 400 ms of looper time lets posted click handling and the server's reply run before the
        // test looks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A tap on the item's cell, which the grid hands on with its header's cells counted in. */
    private void tapCell(String marketName) {
        GridView grid = screen.mPullRefreshList.getRefreshableView();
        // Grid positions count the header's cells first, one per column; with three columns the
        // item at adapter index 2 is grid position 5.
        int cell = position(marketName) + grid.getNumColumns();
        grid.performItemClick(null, cell, grid.getAdapter().getItemId(cell));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once this one is done
    }

    /** Submits the selection: the order confirmation, then the trade password. */
    private void submit(String tradePassword) {
        // Uses click() so the main looper is idled before the dialog is looked for.
        click(R.id.bt_submit);
        // The confirmation shows only after the screen's own checks have run, so the test waits
        // for it instead of reading the latest dialog at once.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_positive).performClick();
        // The password dialog is read as the latest dialog straight after the confirm click, so
        // that click must show it without waiting on the looper.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.password_dialog_input)).setText(tradePassword);
        password.findViewById(R.id.password_dialog_ok).performClick();
    }

    @Test
    public void itemsAreFilteredSortedSearchedAndTheServerKeepsTheSelection() {
        open();
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2); // DOTA2
        // The DOTA2 inventory of this account holds four items.
        TestSupport.idleUntil(() -> items().getCount() == 4);
        assertEquals("0/4", text(R.id.tv_selected)); // the total of this game, not of the first
        ((Spinner) screen.findViewById(R.id.spinner_sort)).setSelection(2); // price, low to high
        // Waits for both the sort in the recorded request and the reordered first item, because
        // the list can update after the request is logged.
        TestSupport.idleUntil(() -> MarketServer.lastRequest("/user/recovery/inventory")[1].contains("sort=price_asc")
                && ((RecoveryGoods) items().getItem(0)).getMarket_name().equals("帕吉 | 腐肉铠甲"));
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(0);
        // Back to the first game, with its six items again.
        TestSupport.idleUntil(() -> items().getCount() == 6);
        // Opens the top menu before et_search is used.
        click(R.id.iv_top_menu);
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("AK-47");
        // The search runs on the keyboard's search action, not on each typed letter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Two of the six items match "AK-47".
        TestSupport.idleUntil(() -> items().getCount() == 2);
        search.setText("");
        // Emptying the field brings all six back without another search action.
        TestSupport.idleUntil(() -> items().getCount() == 6);

        tapCell("M4A4 | 咆哮 (崭新出厂)");
        // The M4A4 has no recovery price, so its tap gives this toast and leaves the count at 0.
        assertEquals("此商品不可回收", ShadowToast.getTextOfLatestToast());
        tap("AK-47 | 红线 (久经沙场)");
        // The total is 6, not 5: the unrecoverable item is counted in it though it can't be
        // chosen.
        TestSupport.idleUntil(() -> text(R.id.tv_selected).equals("1/6"));
        assertEquals("¥70.00", screen.tv_price.getText().toString()); // the grid's cells have a tv_price too
        click(R.id.chk_selectall);
        // Select all takes the five recoverable items only, giving 5/6 and a ¥234.00 total.
        TestSupport.idleUntil(() -> text(R.id.tv_selected).equals("5/6"));
        assertEquals("¥234.00", screen.tv_price.getText().toString());

        // the server holds the selection: the screen opened again shows it
        screen = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        // A fresh activity has no local selection, so 5/6 can only come from what the server sent
        // back.
        TestSupport.idleUntil(() -> items().getCount() == 6 && text(R.id.tv_selected).equals("5/6"));
    }

    @Test
    public void aSearchWithoutMatchesShowsItsOwnTotalAndASecondTapBeforeTheFirstReplyMarksBoth() {
        open();
        click(R.id.iv_top_menu);
        EditText search = (EditText) screen.findViewById(R.id.et_search);
        search.setText("M4A1"); // none in this inventory
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no matches the screen shows a message view in place of items.
        TestSupport.idleUntil(() -> screen.findViewById(R.id.message_info) != null);
        assertEquals("0/0", text(R.id.tv_selected));
        // A pull to refresh on the empty result, before the search is cleared.
        TestSupport.pullToRefresh(screen.mPullRefreshList);
        search.setText("");
        TestSupport.idleUntil(() -> items().getCount() == 6);

        int ak = position("AK-47 | 红线 (久经沙场)"), glock = position("格洛克 18 型 | 水灵 (久经沙场)");
        // Both onItemClick calls are made with no idling between them, so the second request
        // leaves before the first reply arrives.
        screen.onItemClick(null, null, ak, 0); // as a tap on the item's image
        screen.onItemClick(null, null, glock, 0);
        TestSupport.idleUntil(() -> text(R.id.tv_selected).equals("2/6"));
        assertTrue(((RecoveryGoods) items().getItem(ak)).getSelected());
        // Each item must still be marked after both replies: the second reply must not undo the
        // first.
        assertTrue(((RecoveryGoods) items().getItem(glock)).getSelected());
    }

    @Test
    public void aTotalBelowTheMinimumAndAWrongTradePasswordAreRefused() {
        open();
        tap("格洛克 18 型 | 水灵 (久经沙场)");
        TestSupport.idleUntil(() -> text(R.id.tv_selected).equals("1/6"));
        click(R.id.bt_submit);
        // One Glock alone is under the ten-yuan minimum, so the submit stops at this toast.
        assertEquals("饰品回收10元起", ShadowToast.getTextOfLatestToast());

        tap("沙漠之鹰 | 印花集 (略有磨损)");
        TestSupport.idleUntil(() -> text(R.id.tv_selected).equals("2/6"));
        // Adding the Desert Eagle lifts the total past the minimum; "000000" differs from
        // TestSupport.TRADE_PASSWORD.
        submit("000000");
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_message) != null);
        assertEquals("交易密码错误",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_message)).getText().toString());
        // No status screen was started for the refused order.
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void aSubmittedRecoveryIsFollowedUntilItsPriceIsInTheWallet() {
        open();
        click(R.id.chk_selectall);
        TestSupport.idleUntil(() -> text(R.id.tv_selected).equals("5/6"));
        submit(TestSupport.TRADE_PASSWORD);
        TestSupport.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent sent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecoveryOrderStatusActivity.class.getName(), sent.getComponent().getClassName());
        // The price extra is the total as a string of a double, so ¥234.00 arrives as "234.0".
        assertEquals("234.0", sent.getStringExtra("price"));

        // the offer is sent: its screen can hand it to Steam; destroyed as on a rotation, it polls no more while the
        // clock runs, so the order stays pending
        ActivityController<RecoveryOrderStatusActivity> statusScreen =
                Robolectric.buildActivity(RecoveryOrderStatusActivity.class, sent).setup();
        RecoveryOrderStatusActivity status = statusScreen.get();
        // The Steam button turns enabled once the order's status has arrived.
        TestSupport.idleUntil(() -> status.findViewById(R.id.bt_steam).isEnabled());
        assertEquals(View.VISIBLE, status.findViewById(R.id.llyt_orderstatus).getVisibility());
        status.findViewById(R.id.bt_steam).performClick(); // without the Steam app: the offer opens in the browser
        // Confirms the dialog the Steam button raises before the page opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_positive).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(status).getNextStartedActivity().getAction());
        // The dialog is closed once the page has been opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.destroyAndExpectNoMorePolls(statusScreen, "/user/recovery/orderStatus");

        // a pending order is offered on the next submission, and opens its status
        click(R.id.bt_submit);
        // The second submit finds the unfinished order on the server and offers it in place of a
        // new order.
        TestSupport.idleUntil(() -> "您目前有未处理的回收订单，请先处理".equals(text(ShadowDialog.getLatestDialog(), R.id.bq_dialog_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_positive).performClick();
        Intent pending = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The defaults differ (0 and -1), so the check fails if either intent lacks the order id.
        assertEquals(sent.getIntExtra("recovery_order_id", 0), pending.getIntExtra("recovery_order_id", -1));

        RecoveryOrderStatusActivity done = Robolectric.buildActivity(RecoveryOrderStatusActivity.class, pending).setup().get();
        // This status screen keeps polling until the order is done and its success view shows.
        TestSupport.idleUntil(() -> done.findViewById(R.id.llyt_succ).getVisibility() == View.VISIBLE);
        assertEquals("¥234.0已放入您的钱包", ((TextView) done.findViewById(R.id.tv_dex)).getText().toString());
        // The balance from the server's own user record proves the 234.00 reached the wallet.
        assertEquals("234.00", new JsonParser().parse(MarketServer.userJson(user.api_token)).getAsJsonObject().get("balance").getAsString());
        done.findViewById(R.id.bt_tx).performClick();
        assertEquals(WalletActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // the order history shows the recovery order, though its tab is tapped before the first tab has its answer
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The recycle tab is clicked at once, while the first tab's request is still unanswered.
        orders.findViewById(R.id.tv_recycle).performClick();
        GridView recycled = ((PullToRefreshGridView) orders.findViewById(R.id.recycle_listview)).getRefreshableView();
        BaseAdapter recoveries = (BaseAdapter) ((WrapperListAdapter) recycled.getAdapter()).getWrappedAdapter();
        // isShown ensures the recovery list is the one on screen, not the first tab's.
        TestSupport.idleUntil(() -> recycled.isShown() && recoveries.getCount() == 1);
        View row = recoveries.getView(0, null, null);
        // One order row that holds all five items.
        assertEquals("×5", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("¥234.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    private static String text(Dialog dialog, int id) {
        // Tolerates no dialog, or a dialog without that view, and returns null instead of
        // throwing, so it can sit inside idleUntil while dialogs come and go.
        View view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
