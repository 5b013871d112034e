package cn.draratra.buyer.common.views.pulltorefresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class PtrContentChecker {

    /**
     * True when the content is scrolled to its top and no load-more is running.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header,
            boolean isLoading) {
        // A pull while load-more runs is refused, so a handler using this does not start a refresh
        // during a page load.
        return !isLoading && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
