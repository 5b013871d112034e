/*
 * Adds a horizontal progress bar as a child of the WebView and installs a WebChromeClient that
 * drives the bar and forwards page titles to an optional watcher.
 */
package com.selradex.client.widgets;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.selradex.client.R;

/**
 * A WebView with a thin progress bar along its top while a page loads; page titles go to the
 * ChromeWatcher.
 */
public class ProgressWebView extends WebView {

    public interface ChromeWatcher {
        void onReceivedTitle(String title);
    }

    private final ProgressBar progressBar;
    private ChromeWatcher chromeWatcher;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A ClipDrawable shows the left part of the colour in proportion to progress.
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.widget_progress)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL));
        // Three density-independent pixels converted to pixels and truncated: at density 1.5 that
        // is 4.5, so 4.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // These WebView layout params place the bar at x 0, y 0 with full width.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        // Another setWebChromeClient call would replace this client, stopping both progress and
        // title updates.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows below 100 and is gone at 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chromeWatcher != null) {
                    chromeWatcher.onReceivedTitle(title);
                }
            }
        });
    }

    public void setChromeWatcher(ChromeWatcher watcher) {
        this.chromeWatcher = watcher;
    }
}
