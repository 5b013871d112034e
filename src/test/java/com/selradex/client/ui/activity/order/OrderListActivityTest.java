/*
 * Robolectric tests of OrderListActivity's purchase, sales and recovery tabs, logged in as the
 * stub server's seeded seller through the real AccountApi. loginAs fetches a captcha, reads its
 * answer from MarketServer, logs in and saves the account, so the activity built afterwards loads
 * as that user. The tests reach the activity's three pull-to-refresh lists through its fields and
 * read rows through rows(), which unwraps the adapter the grid wraps for its header and footer.
 * The first test pages the sales tab to its end. The second feeds empty answers to check that
 * refreshes end and that rows already shown stay.
 */
package com.selradex.client.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.api.AccountApi;
import com.selradex.client.bean.OrderSalesListInfo;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.presenter.Calls;
import com.selradex.stub.MarketServer;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /** Logs in as a seeded account, with the captcha read off the server as a person reads the image. */
    @SuppressWarnings("unchecked")
    private static void loginAs(String mobile, String password) {
        TestSupport.startServer();
        Calls calls = new Calls();
        ResultCallback<Object> callback = Calls.of(ResultCallback.class, calls);
        // The raw casts let one proxy serve both calls; the unchecked warning they raise is
        // suppressed above.
        new AccountApi().getCaptchaImage("orders", "login", (ResultCallback) callback);
        // The captcha must have been issued under the "orders" key before login can use its
        // answer.
        calls.await("onSuccess");
        new AccountApi().login("orders", mobile, password, MarketServer.lastCaptcha("orders"), (ResultCallback) callback);
        // The account the login returns is saved, so screens built afterwards make their requests
        // as that user.
        A91Application.saveUserAccount((UserAccount) calls.await("onSuccess"));
    }

    @Test
    public void theSoldOrdersArePagedAndAnEmptyTabLeavesTheTabsInPlace() {
        loginAs("13800000001", "seller01"); // the seed's seller: no purchases, more than a page of sales
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The purchase tab opens first, and with no purchases it shows the empty view.
        TestSupport.idleUntil(() -> screen.findViewById(R.id.message_info) != null);
        assertTrue(screen.findViewById(R.id.tv_sales).isShown());

        screen.findViewById(R.id.tv_sales).performClick();
        BaseAdapter sales = rows(screen.mSalesPullRefreshList);
        // The first sales page holds 10 rows.
        TestSupport.idleUntil(() -> sales.getCount() == 10);
        assertEquals(View.VISIBLE, screen.mSalesPullRefreshList.getVisibility());
        View row = sales.getView(0, null, null);
        assertEquals("交易成功", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_price)).getText().toString().startsWith("¥"));

        // the list's footer asks for the next page while the bean says one exists
        GridViewWithHeaderAndFooter grid = screen.mSalesPullRefreshList.getRefreshableView();
        ListAdapter cells = grid.getAdapter();
        // The last cell of the wrapping adapter is the load-more footer; its first child holds the
        // footer's text.
        TextView footer = (TextView) ((ViewGroup) cells.getView(cells.getCount() - 1, null, grid)).getChildAt(0);
        // The footer text that means there is no further page, from the load-more library's
        // resources.
        String noMore = screen.getString(cn.draratra.buyer.R.string.cube_views_load_more_loaded_no_more);
        // Each round clicks the footer and waits until the count grows past what was shown before
        // the click, until the footer reads the no-more text.
        while (!footer.getText().toString().equals(noMore)) {
            int shown = sales.getCount();
            footer.performClick();
            TestSupport.idleUntil(() -> sales.getCount() > shown);
        }
        assertTrue(sales.getCount() > 10);
        assertTrue(MarketServer.lastRequest("/trade/history/sell")[1].contains("page=2"));

        screen.findViewById(R.id.tv_recycle).performClick();
        // Switching to the recovery tab must request its history and show the empty view.
        TestSupport.idleUntil(() -> MarketServer.lastRequest("/user/recovery/history") != null
                && screen.findViewById(R.id.message_info) != null);
        // The tabs stay in place after an empty tab.
        assertTrue(screen.findViewById(R.id.tv_buy).isShown());
    }

    @Test
    public void anEmptyAnswerEndsTheRefreshAndAnEmptyLaterPageLeavesTheRows() {
        loginAs("13800000001", "seller01");
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TestSupport.idleUntil(() -> screen.findViewById(R.id.message_info) != null); // no purchases
        // A pull on the empty purchase list must end its refresh.
        TestSupport.pullToRefresh(screen.mBuyPullRefreshList);

        screen.findViewById(R.id.tv_sales).performClick();
        BaseAdapter sales = rows(screen.mSalesPullRefreshList);
        TestSupport.idleUntil(() -> sales.getCount() == 10);
        // The display method is called directly with an empty bean, as if the next page had come
        // back with nothing.
        screen.showSalesOrders(new OrderSalesListInfo()); // the next page came back empty
        assertEquals(10, sales.getCount());
        // The rows already shown stay, and no empty view replaces them.
        assertNull(screen.findViewById(R.id.message_info));

        screen.findViewById(R.id.tv_recycle).performClick();
        TestSupport.idleUntil(() -> screen.findViewById(R.id.message_info) != null); // no recoveries
        TestSupport.pullToRefresh(screen.mRecPullRefreshList);
    }

    private static BaseAdapter rows(PullToRefreshGridView list) {
        // This assumes the grid's adapter is always wrapped, and casts without checking.
        return (BaseAdapter) ((WrapperListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }
}
