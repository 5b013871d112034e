/*
 * Robolectric tests drive MarketFragment inside a bare FragmentActivity against the stub
 * MarketServer that TestSupport starts, and check two things: what the grid shows and which query
 * the server last received. showMarket adds the fragment and waits for its first page, so each
 * test starts from the default game's newest-first page with that request already recorded. The
 * helpers read goods back out of the grid's inner adapter and poll with TestSupport.idleUntil,
 * because every load finishes asynchronously on the looper. pickCategory works through the pop-up
 * window that the category label opens, building its rows straight from the adapter. The spinner
 * property set before the activity is built is cleared after each test.
 */
package com.selradex.client.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.draratra.buyer.common.views.loadmore.LoadMoreListViewContainer;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.Goods;
import com.selradex.client.ui.activity.goods.GoodsItemActivity;
import com.selradex.client.widgets.MyGridView;
import com.selradex.stub.MarketServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {
    /**
     * Built fresh for each test; the fragment's views, including the grid, live under its content
     * view.
     */
    private FragmentActivity host;
    private PullToRefreshGridView grid;

    @Before
    public void showMarket() {
        TestSupport.startServer();
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // selection fires on layout, as on a device
        // setup() takes the activity through create, start and resume, so the fragment added next
        // can be committed and laid out at once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment's view synchronously; with a plain commit the
        // findViewById below could return null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MarketFragment()).commitNow();
        grid = (PullToRefreshGridView) host.findViewById(R.id.listview);
        awaitIds(10, 9, 8, 7, 6, 5, 4, 3, 2); // CSGO, newest first, the first page of 9
    }

    @After
    public void restoreSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Grids that carry headers or footers hand out a WrapperListAdapter; this returns the adapter
     * inside it, or the adapter itself when it is not wrapped. The cast throws if neither is a
     * BaseAdapter.
     */
    static BaseAdapter unwrap(Adapter adapter) {
        return (BaseAdapter) (adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The goods the grid shows. */
    private List<Goods> goods() {
        // Counting the inner adapter rather than the wrapper keeps header and footer cells out of
        // the list, so every item casts to Goods.
        BaseAdapter adapter = unwrap(grid.getRefreshableView().getAdapter());
        List<Goods> goods = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            goods.add((Goods) adapter.getItem(i));
        }
        return goods;
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (Goods g : goods()) {
            ids.add(g.getGoods_item_id());
        }
        return ids;
    }

    /**
     * Waits until the grid starts with these goods. A refresh keeps the grid's load-more armed, so the next page may
     * already stand after them.
     */
    private void awaitIds(Integer... expected) {
        // Only a prefix is compared. For example, after a refresh the grid may hold 10 down to 1,
        // and awaitIds(10, …, 2) still passes because its first nine ids match.
        TestSupport.idleUntil(() -> ids().size() >= expected.length
                && ids().subList(0, expected.length).equals(Arrays.asList(expected)));
    }

    /** Waits for at least a full first page whose neighbours all stand in the given order. */
    private void awaitPageSortedBy(BiPredicate<Goods, Goods> inOrder) {
        // The check returns false at the first neighbouring pair out of order and only then asks
        // for nine items. With prices 5, 3, 3 all pairs pass the descending test, but a size of 3
        // still keeps it waiting.
        TestSupport.idleUntil(() -> {
            List<Goods> g = goods();
            for (int i = 1; i < g.size(); i++) {
                if (!inOrder.test(g.get(i - 1), g.get(i))) {
                    return false;
                }
            }
            return g.size() >= 9;
        });
    }

    private static String lastQuery() {
        // Element 1 of the recorded request is the part the tests search for query parameters such
        // as sort, page and app_id.
        return MarketServer.lastRequest("/goods/info/lists")[1];
    }

    /** Picks from the category pop-up: the category of the row, or with sub >= 0 that sub-category. */
    private void pickCategory(int appId, int row, int sub) {
        // The pop-up builds its rows from the fragment's static category cache, so the game's list
        // must have arrived before the label is clicked.
        TestSupport.idleUntil(() -> MarketFragment.categoryCache.get(appId) != null);
        host.findViewById(R.id.tv_category).performClick();
        // The latest pop-up registered with the application is the one the click just opened.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        // Rows are built from the adapter rather than taken from the laid-out list, so no layout
        // pass is needed; clicks on their children still reach the listeners the adapter set.
        View category = list.getAdapter().getView(row, null, list);
        if (sub < 0) {
            category.findViewById(R.id.category_all).performClick();
        } else {
            MyGridView subs = (MyGridView) category.findViewById(R.id.gridview);
            // Sub-categories sit in a nested grid inside the category row, and a click on a cell's
            // image is what picks it.
            subs.getAdapter().getView(sub, null, subs).findViewById(R.id.img).performClick();
        }
    }

    @Test
    public void browsesTheGoodsOfAGameAndSwitchesGames() {
        // The first page came from the request made when the fragment opened, sorted newest first.
        assertTrue(lastQuery(), lastQuery().contains("sort=time_desc"));
        ((Spinner) host.findViewById(R.id.spinner)).setSelection(2);
        awaitIds(16, 15, 14, 13, 12, 11); // DOTA2
        ((Spinner) host.findViewById(R.id.spinner)).setSelection(1);
        awaitIds(20, 19, 18, 17); // PUBG
        assertTrue(lastQuery(), lastQuery().contains("app_id=578080"));
        assertFalse(lastQuery(), lastQuery().contains("category_id")); // the switch resets the category to all
    }

    @Test
    public void categoriesThatComeAfterAGameSwitchStayWithTheirGame() {
        // Dropping the cached CSGO list makes the click below fetch it from the server, so the
        // answer is still on its way when the game changes.
        MarketFragment.categoryCache.remove(730);
        host.findViewById(R.id.tv_category).performClick(); // asks for CSGO's categories
        Spinner games = (Spinner) host.findViewById(R.id.spinner);
        // The listener is called directly, so the switch happens at once while the CSGO request is
        // still pending, without waiting for a spinner layout.
        games.getOnItemSelectedListener().onItemSelected(games, null, 2, 2); // DOTA2 is picked before they come
        TestSupport.idleUntil(() -> MarketFragment.categoryCache.get(730) != null);
        // The late answer must be stored under 730, not under the game selected when it arrived.
        assertEquals("步枪", MarketFragment.categoryCache.get(730).get(0).getName());
        TestSupport.idleUntil(() -> MarketFragment.categoryCache.get(570) != null);
        assertEquals("力量英雄", MarketFragment.categoryCache.get(570).get(0).getName());
    }

    @Test
    public void loadsTheNextPageUntilTheLastAndRefreshesFromTheFirst() {
        LoadMoreListViewContainer more = (LoadMoreListViewContainer) host.findViewById(R.id.load_more_list_view_container);
        AbsListView view = grid.getRefreshableView();
        // A first visible position of 0 with as many visible items as the whole grid tells the
        // container that the end is on screen, so it asks for the next page.
        more.onScroll(view, 0, view.getCount(), view.getCount()); // the end of the grid shows
        awaitIds(10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        assertTrue(lastQuery(), lastQuery().contains("page=2"));

        more.onScroll(view, 0, view.getCount(), view.getCount()); // page 2 is the last: no further load
        // Nothing is loading because the second page was the last one.
        assertFalse(more.isLoading());

        // The refresh callback is invoked directly instead of through a pull gesture.
        grid.onRefreshBegin((PtrFrameLayout) host.findViewById(R.id.rotate_header_list_view_frame));
        awaitIds(10, 9, 8, 7, 6, 5, 4, 3, 2);
        assertTrue(lastQuery(), lastQuery().contains("page=1"));
    }

    @Test
    public void filtersByCategoryAndByTheHeroOfDota2FromThePopup() {
        pickCategory(730, 0, -1); // 步枪: AK-47 and M4A4
        awaitIds(5, 4, 3, 2, 1);
        // The label takes the name of the picked category.
        assertEquals("步枪", ((TextView) host.findViewById(R.id.tv_category)).getText().toString());

        ((Spinner) host.findViewById(R.id.spinner)).setSelection(2);
        awaitIds(16, 15, 14, 13, 12, 11);
        // Row 0, sub-category 0 of DOTA2's list.
        pickCategory(570, 0, 0); // 力量英雄 > 斧王
        awaitIds(12, 11);
        assertTrue(lastQuery(), lastQuery().contains("hero=axe"));
    }

    @Test
    public void sortsByPriceAndTimeAndSearchesByName() {
        // The first click on price sorts high to low and the second flips it to low to high; the
        // time button likewise gives newest first and then oldest first.
        host.findViewById(R.id.llyt_sort_price).performClick();
        awaitPageSortedBy((a, b) -> a.getPriceValue() >= b.getPriceValue());
        host.findViewById(R.id.llyt_sort_price).performClick();
        awaitPageSortedBy((a, b) -> a.getPriceValue() <= b.getPriceValue());
        assertTrue(lastQuery(), lastQuery().contains("sort=price_asc"));
        host.findViewById(R.id.llyt_sort_time).performClick();
        awaitIds(10, 9, 8, 7, 6, 5, 4, 3, 2);
        host.findViewById(R.id.llyt_sort_time).performClick();
        awaitIds(1, 2, 3, 4, 5, 6, 7, 8, 9); // oldest first

        EditText search = (EditText) host.findViewById(R.id.et_search);
        search.setText("AK-47");
        // The search action is sent as the keyboard's search key would send it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search keeps the oldest-first order chosen just before it, so the matches come in
        // ascending ids.
        awaitIds(1, 2, 3);
    }

    @Test
    public void aPullToRefreshOfASearchThatFindsNothingEnds() {
        ((Spinner) host.findViewById(R.id.spinner)).setSelection(1);
        awaitIds(20, 19, 18, 17); // PUBG: one page, so no next page is asked for below
        EditText search = (EditText) host.findViewById(R.id.et_search);
        search.setText("没有这件");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = host.findViewById(R.id.v_error);
        // A search with no matches shows the error view.
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        PtrFrameLayout frame = (PtrFrameLayout) host.findViewById(R.id.rotate_header_list_view_frame);
        frame.setDurationToCloseHeader(0); // the header's scroll settles at once under Robolectric's clock
        frame.autoRefresh(true, 0); // a pull that starts a refresh
        // Starting the refresh hides the error view synchronously; the empty answer must then show
        // it again and end the refresh, otherwise isRefreshing stays true and the last wait never
        // ends.
        assertEquals(View.GONE, empty.getVisibility());
        TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        TestSupport.idleUntil(() -> !frame.isRefreshing());
    }

    @Test
    public void tappingAnItemOpensItsDetail() {
        View img = unwrap(grid.getRefreshableView().getAdapter()).getView(0, null, grid.getRefreshableView())
                .findViewById(R.id.img);
        // A press and a release at the same instant at point 1,1 inside the image make a tap for
        // the view's touch handling.
        long now = SystemClock.uptimeMillis();
        img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // peek leaves the intent queued, so the get below still receives it.
        TestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();

        // The detail screen is built from the captured intent, so it gets whatever extras the
        // market put in it.
        GoodsItemActivity detail = Robolectric.buildActivity(GoodsItemActivity.class, started).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tv_name);
        // The first cell in the default order is goods 10; the detail screen loads its name from
        // the server.
        TestSupport.idleUntil(() -> name.getText().toString().equals("★ 蝴蝶刀 | 多普勒 (崭新出厂)"));
    }
}
