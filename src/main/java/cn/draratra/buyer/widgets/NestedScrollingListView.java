/*
 * Makes a ListView act as a nested-scrolling child, so that a cooperating parent can take part of
 * its scrolls and flings. The helper keeps the enabled flag and the parent found by
 * startNestedScroll. The dispatch methods report to that parent only while one is active.
 */
package cn.draratra.buyer.widgets;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p>
 * ListView that takes part in nested scrolling by delegating every
 * {@link NestedScrollingChild} call to a {@link NestedScrollingChildHelper}.
 * </p>
 */
public class NestedScrollingListView extends ListView implements NestedScrollingChild {
    /**
     * One helper bound to this view; every call must go through it so that the enabled flag and
     * the active parent stay consistent.
     */
    private final NestedScrollingChildHelper scrollingHelper = new NestedScrollingChildHelper(this);

    /**
     * Constructor that calls {@link #setNestedScrollingEnabled(boolean)} with <code>true</code>
     */
    public NestedScrollingListView(final Context context) {
        super(context);
        // Without this, the helper's startNestedScroll returns false and no parent takes part.
        setNestedScrollingEnabled(true);
    }

    /**
     * Constructor that calls {@link #setNestedScrollingEnabled(boolean)} with <code>true</code>
     */
    public NestedScrollingListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        scrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return scrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return scrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        scrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return scrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return scrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The parent writes the distance it took into consumed, and offsetInWindow receives how
        // far this view moved in its window; the result is true when the parent took any distance.
        return scrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return scrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return scrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
