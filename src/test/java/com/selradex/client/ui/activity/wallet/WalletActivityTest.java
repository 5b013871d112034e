/*
 * Exercises the wallet screen against the local market server, creating recharges and marking them
 * paid on the server through MarketServer. One test checks the balance, the seven-day recharge
 * sum, paging of the detail list and its filter spinner. The other two tap a grid amount, read the
 * order_no from the H5PayActivity intent it starts, and either pay that order or back out, then
 * refresh and check the balance.
 */
package com.selradex.client.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.BalanceDetail;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.ui.activity.H5PayActivity;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * Set by login at the start of each test; recharge() needs its api_token.
     */
    private UserAccount user;
    private WalletActivity wallet;

    private WalletActivity open() {
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        return wallet;
    }

    private String balance() {
        return ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString();
    }

    private WalletActivity.DetailAdapter details() {
        return wallet.detailAdapter;
    }

    private void recharge(String amount) {
        // The order is created and marked paid at once, so it counts toward the balance and shows
        // in the details.
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, amount));
    }

    @Test
    public void showsTheBalanceAndWeekSumsAndPagesTheDetailsOfTheChosenType() {
        user = TestSupport.login();
        // Amounts 1 to 11 add up to 66, which is both the balance and the seven-day sum, and
        // eleven rows are one more than the first page of 10 holds.
        for (int i = 1; i <= 11; i++) {
            recharge("" + i);
        }
        open();
        // The balance and the first page of details arrive separately, so the wait covers both.
        TestSupport.idleUntil(() -> balance().equals("66.00") && details().getCount() == 10);
        assertEquals("7日充值\n¥66.00", ((TextView) wallet.findViewById(R.id.tv_recharge_money)).getText().toString());
        assertEquals("11.00", ((BalanceDetail) details().getItem(0)).getMoney()); // newest first

        // Loading more brings the one remaining row, for 11 in all.
        wallet.onLoadMore(null);
        TestSupport.idleUntil(() -> details().getCount() == 11);

        Spinner type = (Spinner) wallet.findViewById(R.id.spinner_type);
        type.setSelection(4); // 提现
        TestSupport.idleUntil(() -> details().getCount() == 0);
        // lastRequest's element 1 holds the query string; prefixing "?" lets Uri parse it. No
        // withdrawals exist, so the filtered list is empty.
        assertEquals("withdraw", Uri.parse("?" + MarketServer.lastRequest("/finance/details/list")[1]).getQueryParameter("type"));
        type.setSelection(1); // 充值
        // Switching back reloads from the first page, giving 10 rows again rather than 11.
        TestSupport.idleUntil(() -> details().getCount() == 10);
    }

    @Test
    public void aChosenAmountBecomesARechargeOrderWhosePaymentIsCreditedOnTheNextLoad() {
        user = TestSupport.login();
        open();
        GridView amounts = (GridView) wallet.findViewById(R.id.gv_recharge);
        // The amount choices come from the server, so the test waits for all five before clicking.
        TestSupport.idleUntil(() -> amounts.getAdapter().getCount() == 5);
        amounts.performItemClick(null, 1, 1); // 100元
        TestSupport.idleUntil(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(wallet).getNextStartedActivityForResult().intent;
        assertEquals(H5PayActivity.class.getName(), pay.getComponent().getClassName());
        // The order number is read from the payment URL; it is the same order the server marks
        // paid next.
        String orderNo = Uri.parse(pay.getStringExtra("url")).getQueryParameter("order_no");

        MarketServer.markRechargePaid(orderNo);
        // Refreshing reloads the account, which now includes the paid order, so the balance goes
        // from 0 to 100.
        wallet.onRefresh(null);
        TestSupport.idleUntil(() -> balance().equals("100.00"));
    }

    @Test
    public void anUnpaidRechargeLeavesTheBalanceAsItWas() {
        user = TestSupport.login();
        // One paid recharge of 20 sets both the starting balance and the single detail row checked
        // at the end.
        recharge("20");
        open();
        TestSupport.idleUntil(() -> balance().equals("20.00"));
        GridView amounts = (GridView) wallet.findViewById(R.id.gv_recharge);
        TestSupport.idleUntil(() -> amounts.getAdapter().getCount() == 5);
        amounts.performItemClick(null, 0, 0);
        TestSupport.idleUntil(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(wallet).getNextStartedActivityForResult().intent;

        H5PayActivity page = Robolectric.buildActivity(H5PayActivity.class, pay).setup().get();
        // The payment screen's WebView is the first child of the first child of the content view,
        // and it must have loaded the URL from the intent.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(pay.getStringExtra("url"), shadowOf((WebView) root.getChildAt(0)).getLastLoadedUrl());
        page.onBackPressed(); // the stand-in never reports the payment
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        // The cancelled result is handed to the wallet as the system would on return.
        shadowOf(wallet).receiveResult(pay, Activity.RESULT_CANCELED, null);
        // The balance is read from the server directly, not only from the screen.
        assertEquals(20.0, new Gson().fromJson(MarketServer.userJson(user.api_token), UserAccount.class).balance, 0);
        wallet.onRefresh(null);
        // After the refresh there is still just one detail row: the unpaid order adds none.
        TestSupport.idleUntil(() -> balance().equals("20.00") && details().getCount() == 1);
    }
}
