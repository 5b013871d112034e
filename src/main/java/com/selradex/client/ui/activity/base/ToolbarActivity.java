package com.selradex.client.ui.activity.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.selradex.client.R;
import com.selradex.client.util.ToolbarLayout;

/**
 * A screen under the custom toolbar of util/ToolbarLayout. rootView and contentView are the
 * content below the toolbar, so the placeholders leave the toolbar in place; the toolbar's back
 * navigation finishes the screen.
 */
public abstract class ToolbarActivity extends BaseActivity {
    protected ToolbarLayout toolbarLayout;
    protected Toolbar toolbar;
    /** Text button on the right of the toolbar, hidden until setRightButton. */
    protected TextView tvTitleRight;
    /** Line under the toolbar, hidden by default. */
    protected View toolbarDivider;

    @Override
    public void setContentView(int layoutResID) {
        toolbarLayout = new ToolbarLayout(this, layoutResID);
        // Calls the View overload, not BaseActivity's int override. The fields that override would
        // set are therefore assigned here, to the content below the toolbar.
        setContentView(toolbarLayout.getRootLayout());
        rootView = contentView = toolbarLayout.getContentView();
        toolbar = toolbarLayout.getToolbar();
        tvTitleRight = toolbarLayout.getRightTitle();
        // Looked up only after the root layout holding it is set.
        toolbarDivider = findViewById(R.id.toolbar_divider);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Sets the text, shows the button and replaces its listener; calling it again updates all
     * three.
     */
    protected void setRightButton(String text, View.OnClickListener listener) {
        tvTitleRight.setText(text);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setOnClickListener(listener);
    }
}
