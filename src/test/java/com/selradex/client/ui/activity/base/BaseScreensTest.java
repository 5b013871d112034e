/*
 * Checks what the base activity and fragment give every screen, using AboutActivity and
 * PayWebActivity as hosts. This covers the toolbar title and back button, and a placeholder that
 * replaces only the content below the toolbar. It also covers startForResult passing its Bundle
 * through to the started screen, and BaseFragment's lazy load firing once the page is visible with
 * its view created. Page supplies the load rule under test.
 */
package com.selradex.client.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selradex.client.R;
import com.selradex.client.ui.activity.PayWebActivity;
import com.selradex.client.ui.activity.setting.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    @Test
    public void toolbarScreenShowsItsTitleAndFinishesOnBack() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于91", about.toolbar.getTitle().toString());
        // The back control is found as an ImageButton child of the toolbar, so every such child is
        // clicked; the screen must then be finishing.
        for (int i = 0; i < about.toolbar.getChildCount(); i++) {
            if (about.toolbar.getChildAt(i) instanceof ImageButton) {
                about.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void placeholdersReplaceOnlyTheContentBelowTheToolbar() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The content's parent frame is kept so the test can check that the content goes back into
        // the same frame.
        ViewGroup frame = (ViewGroup) about.contentView.getParent();
        about.showEmptyView(true, "暂无数据", null);
        assertEquals("暂无数据", ((TextView) about.findViewById(R.id.message_info)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.message_bt).getVisibility());
        // While the empty view shows, the content view has no parent but the toolbar is still
        // found by id. Calling with false puts the content back into the original frame.
        assertFalse(about.contentView.getParent() instanceof ViewGroup);
        assertSame(about.toolbar, about.findViewById(R.id.common_toolbar));
        about.showEmptyView(false, null, null);
        assertSame(frame, about.contentView.getParent());
    }

    @Test
    public void startForResultHandsItsBundleToTheStartedScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("title", "支付");
        bundle.putString("url", "http://www.marketplace.example/pay");
        // The intent recorded for request code 100 is used to build PayWebActivity, which must
        // read its toolbar title and the URL its WebView loads from that bundle.
        about.startForResult(PayWebActivity.class, 100, bundle);
        Intent started = shadowOf(about).getNextStartedActivityForResult().intent;
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, started).setup().get();
        assertEquals("支付", pay.toolbar.getTitle().toString());
        WebView webView = (WebView) pay.findViewById(R.id.webview);
        assertEquals("http://www.marketplace.example/pay", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Counts how often lazyLoad did work. The guard uses BaseFragment's flags, so loading happens
     * only when the page is visible, its view exists and nothing has loaded yet.
     */
    public static class Page extends BaseFragment {
        int loads;

        @Override
        public int getLayoutId() {
            return R.layout.empty_line10;
        }

        @Override
        protected void lazyLoad() {
            if (isVisibleToUser && isViewCreated && !isDataLoaded) {
                loads++;
                // Setting isDataLoaded turns later visibility changes into no-ops, so showing,
                // hiding and showing again still counts 1.
                isDataLoaded = true;
            }
        }
    }

    @Test
    public void lazyLoadRunsOnceWhenThePageIsShownWithItsView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        // Hidden before it is added, so creating the view alone must leave loads at 0.
        page.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(0, page.loads);
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);

        // Detaching removes the root view from its parent, and reattaching must reuse this same
        // rootView rather than build a new one.
        View root = page.rootView;
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        assertFalse(root.getParent() instanceof ViewGroup);
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertSame(root, page.getView());
    }
}
