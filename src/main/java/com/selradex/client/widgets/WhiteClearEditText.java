/*
 * Keeps a clear icon in the right compound drawable slot only while there is text, and treats a
 * touch release over that area as a request to empty the field.
 */
package com.selradex.client.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selradex.client.R;

/**
 * An EditText that shows a white clear icon at its right end while it holds text; tapping the
 * icon empties it.
 */
public class WhiteClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;

    public WhiteClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear_white);
        // setCompoundDrawables draws with the bounds as set, so they are fixed here to the icon's
        // intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Text set from XML arrives in the superclass constructor before the watcher exists, so
        // the icon is updated once here.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept; only the right one follows the text length.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs in from the right edge by padding plus icon width: width 600, padding
        // 20 and icon 48 mean x of at least 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Clearing fires afterTextChanged, which removes the icon; returning true keeps the
            // release from reaching the superclass, so the cursor does not move.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
