/*
 * Touches a ClickImageView inside a 100 by 100 cell, advancing the main looper by hand, and checks
 * its scale and clicks. Pressing shrinks it to 0.9 and a cancel brings it back to 1. A release
 * outside the bounds, or after the view is removed from its parent, gives no click, while a
 * release inside gives exactly one; clicks are counted through setClickListener.
 */
package com.selradex.client.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pressable image of the seller grids' cells, touched as a finger does. */
@RunWith(RobolectricTestRunner.class)
public class ClickImageViewTest {

    private FrameLayout parent;
    private ClickImageView image;
    private int clicks;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        image = new ClickImageView(activity, null);
        // The view is 100 by 100, so x 50 lies inside and x 150 outside.
        parent.addView(image, 100, 100);
        activity.setContentView(parent);
        image.setClickListener(() -> clicks++);
        // Running what setup posted keeps it from mixing with the first touch.
        idleFor(0);
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // y is always 50, inside the view; only x decides whether a release is on the image.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    private static void idleFor(int millis) {
        // The tests read scale and clicks only after advancing the looper clock 400 ms, so delayed
        // work has run by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void onlyAReleaseOnTheImageClicksAndACancelRestoresItsSize() {
        touch(MotionEvent.ACTION_DOWN, 50);
        idleFor(400);
        assertEquals(0.9f, image.getScaleX(), 0.001f);
        touch(MotionEvent.ACTION_CANCEL, 50);
        idleFor(400);
        assertEquals(1f, image.getScaleX(), 0.001f);

        touch(MotionEvent.ACTION_DOWN, 50);
        touch(MotionEvent.ACTION_UP, 150); // dragged off the image
        idleFor(400);
        assertEquals(0, clicks);
        touch(MotionEvent.ACTION_DOWN, 50);
        touch(MotionEvent.ACTION_UP, 50);
        idleFor(400);
        assertEquals(1, clicks);
    }

    @Test
    public void anImageRemovedBeforeItsClickDoesNotClick() {
        touch(MotionEvent.ACTION_DOWN, 50);
        idleFor(400);
        touch(MotionEvent.ACTION_UP, 50);
        // The view is removed after the release but before the looper runs, and that pending click
        // must not count.
        parent.removeView(image);
        idleFor(400);
        assertEquals(0, clicks);
        // Even without a click, the view's scale must be back to 1.
        assertEquals(1f, image.getScaleX(), 0.001f);
    }
}
