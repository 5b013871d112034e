/*
 * Image view that shrinks to 90% while pressed, springs back on release, and then reports a click
 * through ClickCallback. Touch events drive two 200 ms linear scale animators posted to a Handler,
 * and a qualifying up schedules the callback 300 ms later. Detaching from the window clears
 * everything still posted.
 */
package com.selradex.client.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

public class ClickImageView extends AppCompatImageView {
    private int contentWidth,contentHeight;
    private float originX,originY;
    private ClickCallback clickCallback;
    private Animator pressAnimator,releaseAnimator;

    private Handler handler = new Handler();
    /**
     * Only the attribute-set constructor exists, so the view is built by XML layout inflation or
     * with an explicit AttributeSet.
     */
    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content size excludes padding, and the position is recorded again on every size change.
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        originX = getX();
        originY = getY();
    }

    /**
     * Both animators are built once and reused; each animates this view's scaleX and scaleY
     * together.
     */
    private void initAnimators() {
        pressAnimator = ObjectAnimator.ofPropertyValuesHolder(ClickImageView.this,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f,0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f,0.9f));
        pressAnimator.setDuration(200);
        pressAnimator.setInterpolator(new LinearInterpolator());

        releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(ClickImageView.this,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f,1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f,1.0f));
        releaseAnimator.setDuration(200);
        releaseAnimator.setInterpolator(new LinearInterpolator());
    }

    public void setClickListener(ClickCallback callback){
        clickCallback = callback;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Ending the release animation first snaps the view to full scale, so the
                        // press always starts from 1.0 and two animators never fight over the
                        // scale.
                        releaseAnimator.end();
                        pressAnimator.start();
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // In the same way, ending the press snaps to 0.9 before the release
                        // animates back to 1.0.
                        pressAnimator.end();
                        releaseAnimator.start();
                    }
                });
                // Only an up on the view (within the touch slop, as platform views count it) clicks;
                // a cancel or an up dragged off the view just restores the size.
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if(clickCallback != null && event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() > -slop && event.getY() > -slop
                        && event.getX() < getWidth() + slop && event.getY() < getHeight() + slop){
                    // The 300 ms delay outlasts the 200 ms release, so the callback runs once the
                    // view is back to full size.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCallback.onClick();
                        }
                    },300);
                }
                break;
        }
        // Consuming every event, down included, is what makes the later move, up and cancel events
        // arrive here.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending animation or click is dropped, and the view is left at full size.
        handler.removeCallbacksAndMessages(null);
        pressAnimator.cancel();
        releaseAnimator.end();
    }
    public interface ClickCallback {
        public void onClick();
    }

}
