/*
 * Robolectric tests for PullToRefreshGridView: each builds the grid in a started Activity with a
 * two-item adapter, counts refresh and load-more callbacks, and drives the grid either by forcing
 * layout passes or by dispatching a synthetic pull-down gesture.
 */
package cn.draratra.buyer.common.views.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.draratra.buyer.common.views.errorview.ErrorView;
import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshGridViewTest {

    /**
     * These counters are raised by the listener and start at zero in each test, since JUnit makes
     * a new instance for each test method.
     */
    private PullToRefreshGridView grid;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        grid = new PullToRefreshGridView(activity);
        activity.setContentView(grid);
        grid.setOnPullRefrshLister(new BasePullToRefreshView.OnPullRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                refreshes++;
            }

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loads++;
            }
        });
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        relayout();
    }

    /**
     * Requests layout on the inner view and runs the paused main looper, so the layout pass and
     * anything it posts finish before the assertions.
     */
    private void relayout() {
        grid.getRefreshableView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pullDown() {
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves from y 30 to 390 in steps of 20, dragging well past the down point at 10.
        for (int y = 30; y <= 400; y += 20) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The refresh starts on release. The looper is not idled after it: the frame's header
        // animation reposts itself until the clock moves, and a paused looper's clock stands still.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /**
     * Load-more fires once the grid may load again and is laid out; no-more, or switching
     * load-more off, holds the count until loadMoreFinish(true) or updateLoadingState(true) allows
     * another.
     */
    @Test
    public void loadMoreStopsWhenToldThereIsNoMoreAndAsksAgainAfterAReset() {
        assertEquals(0, loads);
        grid.loadMoreFinish(true);
        relayout();
        relayout();
        assertEquals(1, loads);

        grid.loadMoreFinish(false);
        relayout();
        assertEquals(1, loads);

        grid.setCanLoadeMore(false);
        relayout();
        assertEquals(1, loads);

        grid.loadMoreFinish(true);
        relayout();
        assertEquals(2, loads);

        grid.updateLoadingState(true); // true: more pages remain
        relayout();
        assertEquals(3, loads);
    }

    @Test
    public void aSecondEmptyMessageReplacesTheFirst() {
        grid.setAdapter(new ArrayAdapter<>(grid.getContext(), android.R.layout.simple_list_item_1, new String[0]));
        grid.setEmptyView("暂无数据");
        grid.setEmptyView("网络异常");
        // Counts ErrorView children of the inner view's parent; two setEmptyView calls must leave
        // exactly one.
        ViewGroup parent = (ViewGroup) grid.getRefreshableView().getParent();
        int shown = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            shown += parent.getChildAt(i) instanceof ErrorView ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void pullToRefreshCanBeSwitchedOffAndOn() {
        grid.setCanPullToRefresh(false);
        pullDown();
        assertEquals(0, refreshes);

        grid.setCanPullToRefresh(true);
        pullDown();
        // No looper idle follows pullDown, so onRefresh must run during the release dispatch for
        // this count to be 1.
        assertEquals(1, refreshes);
    }
}
