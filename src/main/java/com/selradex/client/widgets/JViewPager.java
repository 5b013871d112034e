/*
 * ViewPager whose swipe paging stays off until setPagingEnabled(true); while it is off, both touch
 * handling and interception return false, so touches pass through. The static setFixedScroller
 * swaps the scroller of any ViewPager by reflection.
 */
package com.selradex.client.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 默认禁止左右滑动<br>
 * 可通过反射替换为加减速插值的滚动器<br>
 */
public class JViewPager extends ViewPager {
    private boolean pagingEnabled = false;

    public JViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With paging off, page changes still happen through setCurrentItem calls.
        return pagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public static void setFixedScroller(Context context, ViewPager viewPager) {
        try {
            // Looks up ViewPager's private mScroller field; if it is absent or cannot be set, the
            // exception is printed and the pager keeps its existing scroller.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedScroller(context, new AccelerateDecelerateInterpolator()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
