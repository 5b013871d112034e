/*
 * Fired by ErrorView's button on each click, to reload the screen.
 */
package cn.draratra.buyer.common.views.errorview;

public interface OnRetryListener {

    void onRetry();
}
