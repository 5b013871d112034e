/*
 * Stand-in for the outside count-down button library (its stop call keeps the library's obfuscated
 * name b()). A click starts a 60 second count shown on the button, which stays disabled until the
 * count ends or b() stops it; the click still goes to the listener.
 */
package com.white.countdownbutton;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {

    private static final int SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence idleText;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                b();
                return;
            }
            setText(remaining + "s");
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        if (idleText == null) {
            idleText = getText();
            remaining = SECONDS;
            setEnabled(false);
            tick.run();
        }
        return super.performClick();
    }

    /** Stops the count and gives the button back its text, enabled. */
    public void b() {
        handler.removeCallbacks(tick);
        if (idleText != null) {
            setText(idleText);
            idleText = null;
        }
        setEnabled(true);
    }
}
