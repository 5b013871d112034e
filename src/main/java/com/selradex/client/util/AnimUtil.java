/*
 * Fades views in and out through their ViewPropertyAnimator, using one shared instance. animateIn
 * starts from alpha 0 and makes the view visible before fading to 1. animateOut fades to 0, then
 * sets the view GONE and restores alpha 1, so a later plain show is opaque. Both take an optional
 * end listener, and the two-argument forms pass none.
 */
package com.selradex.client.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades a view in or out. Without a listener the view is made visible or gone here.
 */
public class AnimUtil {
    private static final AnimUtil instance = new AnimUtil();

    public interface AnimEndListener {
        void onAnimEnd();
    }

    public static AnimUtil getInstance() {
        return instance;
    }

    public void animateIn(View view, long duration) {
        animateIn(view, duration, null);
    }

    public void animateOut(View view, long duration) {
        animateOut(view, duration, null);
    }

    public void animateIn(final View view, long duration, final AnimEndListener listener) {
        // Alpha 0 is set before the view becomes visible, so it does not flash at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // setListener replaces any listener on this view's animator, so the last fade started
        // decides what runs at the end.
        view.animate().alpha(1f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
    }

    public void animateOut(final View view, long duration, final AnimEndListener listener) {
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }
        });
    }
}
