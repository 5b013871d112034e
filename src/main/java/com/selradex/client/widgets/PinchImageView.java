/*
 * Draws the picture through an image matrix made of a fit-to-view part, rebuilt on every apply,
 * followed by the user's zoom and pan. Gestures change only zoomMatrix and then call apply, which
 * also moves the picture so it stays centred or covers the view.
 */
package com.selradex.client.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView to look closely at a picture: pinch to zoom (1x to 4x), drag when zoomed, double-tap
 * to zoom in or back to fit.
 */
public class PinchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * fitMatrix centres the whole picture; zoomMatrix is applied after it in view coordinates, so
     * its X scale is the zoom relative to fit.
     */
    private final Matrix fitMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the target zoom to 1..MAX_SCALE and posts only the ratio: at zoom 3.5
                // with factor 1.5 the target 5.25 becomes 4, so 4/3.5 is applied about the focus
                // point.
                float scale = getZoom() * detector.getScaleFactor();
                scale = Math.max(1f, Math.min(MAX_SCALE, scale));
                float factor = scale / getZoom();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fit returns to fit; at fit the picture doubles around the tapped
                // point.
                if (getZoom() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }
        });
    }

    private float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only uniform scales and translations are posted to zoomMatrix, so its X scale is the
        // whole zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // zoomMatrix is still null when the superclass constructor sets an image, since this
        // class's fields are initialised after it returns.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            apply();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    /**
     * Fits the picture to the view, applies the zoom, and keeps the zoomed picture covering the view
     * where it is large enough to.
     */
    private void apply() {
        Drawable drawable = getDrawable();
        // Before layout, or for a drawable with no intrinsic size, there is nothing to fit.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        fitMatrix.setRectToRect(src, view, Matrix.ScaleToFit.CENTER);
        Matrix matrix = new Matrix(fitMatrix);
        matrix.postConcat(zoomMatrix);
        RectF shown = new RectF(src);
        matrix.mapRect(shown);
        // A side no larger than the view is centred; a larger one shifts only to close a gap. View
        // width 1000 with shown left 100 and right 2100 gives max(-1100, -100) = -100, moving the
        // left edge to 0.
        float dx = shown.width() <= view.width() ? view.centerX() - shown.centerX()
                : Math.max(view.right - shown.right, Math.min(0, -shown.left));
        float dy = shown.height() <= view.height() ? view.centerY() - shown.centerY()
                : Math.max(view.bottom - shown.bottom, Math.min(0, -shown.top));
        // Posting the correction into zoomMatrix too keeps it for the next gesture.
        zoomMatrix.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Pans and double taps are skipped during a pinch; returning true keeps the event stream
        // coming.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
