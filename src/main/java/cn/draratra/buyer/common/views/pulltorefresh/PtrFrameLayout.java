/*
 * A subclass of ultra-ptr's frame that registers the app's own PtrHandler and PtrUIHandler. Each
 * registration wraps the app handler in the library interface and passes this frame, not the
 * library's frame argument, to it. The refresh check also reads the canPullToRefresh switch at
 * each pull, so toggling it takes effect without registering again.
 */
package cn.draratra.buyer.common.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * ultra-ptr's frame, taking the app's handler types and a switch that turns pulling off.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    /**
     * Read only by the wrapper built in setPtrHandler. A handler set through the library's own
     * setPtrHandler ignores it.
     */
    private boolean canPullToRefresh = true;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * While false, no pull starts a refresh; the handler is not asked.
     */
    public void setCanPullToRefresh(boolean canPullToRefresh) {
        this.canPullToRefresh = canPullToRefresh;
    }

    public void setPtrHandler(final PtrHandler handler) {
        // An overload, not an override, since the argument type differs; it hands the wrapper to
        // the library's setPtrHandler.
        setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return canPullToRefresh && handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }

    public void addPtrUIHandler(final PtrUIHandler handler) {
        addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch,
                    byte status, PtrIndicator indicator) {
                // The library indicator is unpacked into plain numbers so that the app's
                // PtrUIHandler needs no PtrIndicator. The last and current Y offsets and percents
                // are read at the moment of the callback.
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, indicator.getLastPosY(),
                        indicator.getCurrentPosY(), indicator.getLastPercent(), indicator.getCurrentPercent());
            }
        });
    }
}
