package com.selradex.client.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewSwapper puts another view in the place of the original view inside its parent, and can put the original
 * view back.
 */
public class ViewSwapper implements PlaceholderHost {
    /**
     * Null until the first show call; that call captures the parent, index and layout params once.
     */
    private ViewGroup parent;

    private int index;

    private View originalView;

    private ViewGroup.LayoutParams layoutParams;

    private View currentView;

    /**
     * Constructor.
     * 
     * @param originalView
     *            The view to be swapped
     */
    public ViewSwapper(View originalView) {
        this.originalView = originalView;
    }

    /**
     * Capture essential states of the original view.
     * 
     * <p/>
     * Called by {@link #show(View)} the first time it runs.
     * 
     */
    private void captureOriginal() {
        layoutParams = originalView.getLayoutParams();
        if (originalView.getParent() != null) {
            parent = (ViewGroup) originalView.getParent();
        } else {
            // A detached view falls back to the content frame of its root view.
            parent = (ViewGroup) originalView.getRootView().findViewById(android.R.id.content);
        }

        // If the view is not a child of the parent, index stays 0 and the first child is the one
        // replaced.
        for (int i = 0, len = parent.getChildCount(); i < len; i++) {
            if (originalView == parent.getChildAt(i)) {
                index = i;
                break;
            }
        }
        currentView = originalView;
    }

    @Override
    public void restore() {
        show(originalView);
    }

    @Override
    public void show(View view) {
        if (parent == null) { // first time call #show()
            captureOriginal();
        }

        currentView = view;
        // Showing the view already in the slot does nothing, so repeated restore calls are
        // harmless.
        if (parent.getChildAt(index) != view) {
            // remove the view to be displayed from its original parent
            ViewGroup currentViewParent = (ViewGroup) view.getParent();
            if (currentViewParent != null) {
                currentViewParent.removeView(view);
            }
            parent.removeViewAt(index);
            // Reusing the original layout params keeps the placeholder sized and placed like the
            // original view.
            parent.addView(view, index, layoutParams);
        }
    }
    
	@Override
	public View inflate(int layoutId) {
		// A null root means the layout's own root layout params are dropped; the slot's params are
		// applied on show.
		return LayoutInflater.from(originalView.getContext()).inflate(layoutId, null);
	}

	@Override
	public Context getContext() {
		return originalView.getContext();
	}

}
