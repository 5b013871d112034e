/*
 * Tests the home tab of the main screen against the stub server: each test logs in, builds the
 * main activity with MainFrameTest's shared helpers, and waits until the home list holds its
 * goods. The banner carousel is read from the first header child of the list, and taps on banners
 * and entry buttons are checked through the next started activity, toasts and dialogs. The @After
 * hook hands the controller to MainFrameTest.destroy, which tears the screen down and clears the
 * spinner property set when it was built.
 */
package com.selradex.client.ui.activity.main;

import static com.selradex.client.ui.activity.main.MainFrameTest.page;
import static com.selradex.client.ui.activity.main.MainFrameTest.shownBQDialog;
import static com.selradex.client.ui.activity.main.MainFrameTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.ui.activity.CommonWebActivity;
import com.selradex.client.ui.activity.goods.GoodsItemActivity;
import com.selradex.client.ui.activity.seller.SellerActivity;
import com.selradex.client.ui.activity.setting.AccountSettingActivity;
import com.selradex.client.ui.activity.setting.ChangePwdActivity;
import com.selradex.client.ui.adapter.BannerPagerAdapter;
import com.selradex.client.ui.adapter.HotGoodsAdapter;
import com.selradex.client.widgets.AutoSlideView;

import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Stays null when openHome never ran; destroy skips a null controller.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private PullToRefreshListView list;

    @After
    public void destroyMain() {
        MainFrameTest.destroy(controller);
    }

    /** Opens the main screen for a logged-in user and waits until the home tab shows the goods. */
    private void openHome() {
        TestSupport.login();
        controller = MainFrameTest.buildMain();
        main = controller.get();
        list = (PullToRefreshListView) main.findViewById(R.id.pull_refresh_list);
        // The adapter becomes a header wrapper with an inner goods adapter only once the home data
        // has loaded; the type check comes first so the cast never runs on another adapter type.
        TestSupport.idleUntil(() -> list.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter() != null);
    }

    private AutoSlideView banner() {
        // Relies on the list's first child being the header layout, whose first child is the
        // banner carousel.
        return (AutoSlideView) ((LinearLayout) list.getRefreshableView().getChildAt(0)).getChildAt(0);
    }

    @Test
    public void bannersFromTheServerOpenByTypeAndNewGoodsShowPerGame() throws Exception {
        openHome();
        HotGoodsAdapter goods = (HotGoodsAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        assertTrue(goods.getCount() > 0);
        assertTrue(goods.getItem(0).goods.size() > 0);

        ViewPager pager = (ViewPager) banner().findViewById(R.id.autoSlide_vp_images);
        BannerPagerAdapter banners = (BannerPagerAdapter) pager.getAdapter();
        // The server supplies three banners, and each is tapped in turn to check how its type
        // opens.
        assertEquals(3, banners.getRealCount());
        ((View) banners.instantiateItem(pager, 0)).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.marketplace.example/static/event.html", web.getStringExtra("url"));
        assertTrue(TestSupport.htmlPage(web.getStringExtra("url")).contains("<h1>新用户注册送好礼</h1>"));
        ((View) banners.instantiateItem(pager, 1)).performClick();
        assertEquals(GoodsItemActivity.class.getName(), started(main));
        ((View) banners.instantiateItem(pager, 2)).performClick();
        // With no trade link set, the third banner only shows a toast and opens account settings.
        assertEquals("请先设置交易交易链接", ShadowToast.getTextOfLatestToast());
        assertEquals(AccountSettingActivity.class.getName(), started(main));
        // Once a trade link is set and no trade password exists, the same banner opens the
        // password-change screen instead.
        A91Application.setTradeOffUrl("https://steamcommunity.com/tradeoffer/new/?partner=1&token=a");
        A91Application.setTransPwd(false);
        ((View) banners.instantiateItem(pager, 2)).performClick();
        assertEquals(ChangePwdActivity.class.getName(), started(main));
        assertNull(started(main)); // the password screen stays on top
    }

    @Test
    public void entriesLeadToTheMarketRecoveryAndTheSellerCentre() {
        openHome();
        for (int id : new int[]{R.id.llyt_csgo, R.id.llyt_pubg, R.id.llyt_hs, R.id.llyt_sj}) {
            assertNotNull(((TextView) main.findViewById(id)).getCompoundDrawables()[1]); // each entry shows its icon
        }
        main.findViewById(R.id.llyt_csgo).performClick();
        // The CS:GO entry switches the main pager to the market page at index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        main.findViewById(R.id.llyt_hs).performClick();
        // Tapping recovery shows a dialog whose positive button leads to account settings.
        shownBQDialog().findViewById(R.id.bq_dialog_positive).performClick();
        assertEquals(AccountSettingActivity.class.getName(), started(main));

        main.findViewById(R.id.llyt_sj).performClick();
        shownBQDialog().findViewById(R.id.bq_dialog_positive).performClick();
        assertEquals(SellerActivity.class.getName(), started(main));
        // A second tap on the seller entry opens the seller centre directly, without a dialog.
        main.findViewById(R.id.llyt_sj).performClick();
        assertEquals(SellerActivity.class.getName(), started(main));
    }

    @Test
    public void pullToRefreshAndRetryLoadTheHomeAgain() {
        openHome();
        AutoSlideView first = banner();
        // The refresh reloads the home and rebuilds the banner, so the wait compares banner views
        // by identity.
        list.onRefreshBegin(null);
        TestSupport.idleUntil(() -> banner() != first);

        AutoSlideView second = banner();
        ((HomeFragment) page(main, 0)).showTip("网络异常");
        View error = main.findViewById(R.id.v_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        main.findViewById(R.id.message_bt).performClick();
        assertEquals(View.GONE, error.getVisibility());
        TestSupport.idleUntil(() -> banner() != second);
        assertNotSame(first, banner());

        ((HomeFragment) page(main, 0)).showConfirm("网络异常", null); // a failed load hides the list
        main.findViewById(R.id.message_bt).performClick();
        // Retrying after a failed load shows the hidden list again.
        TestSupport.idleUntil(() -> list.getRefreshableView().getVisibility() == View.VISIBLE);
    }
}
