/*
 * Checks that the banner calls requestDisallowInterceptTouchEvent(true) on its parent for a mostly
 * sideways drag but not for a mostly vertical one. The parent is an anonymous FrameLayout that
 * copies each flag it receives into a field. swipe() plays a down, a move and an up through the
 * banner and reports the flag as it stood after the move.
 */
package com.selradex.client.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home banner, swiped as a finger does inside a parent that may take the gesture over. */
@RunWith(RobolectricTestRunner.class)
public class AutoSlideViewTest {

    /**
     * Written by the parent's override, and reset at the start of every swipe so one swipe cannot
     * leak into the next.
     */
    private boolean disallowed;

    @Test
    public void onlyASidewaysSwipeKeepsTheParentFromTakingTheGesture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed = disallow;
                super.requestDisallowInterceptTouchEvent(disallow);
            }
        };
        AutoSlideView banner = new AutoSlideView(activity);
        parent.addView(banner);
        activity.setContentView(parent);

        // A move of 80 across and 10 down is mostly sideways, so the banner must keep the gesture.
        assertTrue(swipe(banner, -80, 10)); // leftward
        assertFalse(swipe(banner, 10, -80)); // upward: the page scrolls
    }

    private boolean swipe(AutoSlideView banner, int dx, int dy) {
        disallowed = false;
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        // The flag is read after the move but before the up, since the up can set it again.
        boolean moved = disallowed;
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        return moved;
    }
}
