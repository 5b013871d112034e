/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * frame on every global layout pass. The first pass records a baseline. Later passes report a
 * shrink or growth of more than 200 pixels as the keyboard shown or hidden, pass the size of the
 * change and take the new height as the baseline. register builds the watcher and attaches the
 * callback, and the layout listener stays registered on the decor view's tree observer.
 */
package com.selradex.client.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightListener {
    private OnKeyboardChangeListener listener;
    private View decorView;

    public interface OnKeyboardChangeListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }

    public KeyboardHeightListener(Activity activity){
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        KeyboardHeightListener.this.decorView.getWindowVisibleDisplayFrame(r);
                        //获取可视部分的高度
                        int screenHeight = r.height();
                        System.out.println(""+screenHeight);
                        // Zero means no baseline yet, so the first layout pass only records the
                        // height and reports nothing.
                        if (previousHeight == 0) {
                            previousHeight = screenHeight;
                        } else if (previousHeight != screenHeight) {
                            // 高度变化不超过200时不做处理
                            if (previousHeight - screenHeight > 200) {
                                if (listener != null) {
                                    listener.onKeyboardShown(previousHeight - screenHeight);
                                }
                                previousHeight = screenHeight;
                            } else if (screenHeight - previousHeight > 200) {
                                if (listener != null) {
                                    listener.onKeyboardHidden(screenHeight - previousHeight);
                                }
                                previousHeight = screenHeight;
                            }
                        }
                    }
                });
    }

    /**
     * Baseline visible height in pixels; it starts at 0, is set on the first layout pass, and
     * changes after that only when a change passes the threshold.
     */
    int previousHeight;

    private void setListener(OnKeyboardChangeListener listener){
        this.listener = listener;
    }

    public static void register(Activity activity, OnKeyboardChangeListener listener) {
        // The instance is not returned, so the caller cannot remove the layout listener or swap
        // the callback later.
        new KeyboardHeightListener(activity).setListener(listener);
    }
}
