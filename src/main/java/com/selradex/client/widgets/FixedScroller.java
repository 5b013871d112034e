package com.selradex.client.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the same time, whatever duration the pager asks for.
 */
public class FixedScroller extends Scroller {

    /**
     * In milliseconds, as Scroller durations are.
     */
    private static final int DURATION = 300;

    public FixedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The pager's requested duration is ignored, so snaps and flings all take 300 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
