package cn.draratra.buyer.common.views.pulltorefresh;

/**
 * Follows the frame's refresh states and positions, for a header that draws them.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * lastPos and currentPos are pixel offsets from the indicator. oldPercent and currentPercent
     * are its previous and current pull percents, in that order.
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
            int lastPos, int currentPos, float oldPercent, float currentPercent);
}
