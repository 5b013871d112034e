/*
 * Contract for inflating a layout, showing the result in place of content, and then restoring that
 * content.
 */
package com.selradex.client.placeholder;

import android.content.Context;
import android.view.View;

public interface PlaceholderHost {
	Context getContext();

	View inflate(int layoutId);

	void restore();
	
	void show(View view);
}
