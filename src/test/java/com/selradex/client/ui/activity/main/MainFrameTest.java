/*
 * Tests splash routing and the main screen's frame: bottom navigation with its pager, the back
 * key, the version check dialog and the inventory tab, all against a stub server started before
 * each test. It also holds static helpers used by HomeTest: buildMain and destroy pair up around a
 * system property that switches Robolectric to real spinner selection, so a controller built with
 * buildMain is handed to destroy afterwards. started pops the next started intent, page finds
 * pager fragments by tag, and shownBQDialog picks the last showing BQDialog.
 */
package com.selradex.client.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.ui.activity.SplashActivity;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.order.TradeOutActivity;
import com.selradex.stub.MarketServer;
import com.selradex.widget.sweetalertdialog.BQDialog;

import java.time.Duration;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {
    private ActivityController<MainActivity> main;

    /** Starts the main screen; spinners report a selection on layout, as on a device. */
    static ActivityController<MainActivity> buildMain() {
        // The property is set before setup so spinners in the layout see it while the screen is
        // created.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Destroys the main screen, so that it leaves the event bus, and restores Robolectric's spinners. */
    static void destroy(ActivityController<MainActivity> main) {
        // The property is cleared even when no screen was built, so the next test starts with
        // Robolectric's usual spinners.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        if (main != null) {
            main.destroy();
        }
    }

    private MainActivity startMain() {
        main = buildMain();
        return main.get();
    }

    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    @After
    public void destroyMain() {
        destroy(main);
    }

    public static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started; each call consumes one intent, so consecutive calls see
        // successive starts.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The fragment that the main pager shows at this index. */
    static Fragment page(MainActivity activity, int index) {
        // The tag format is the one FragmentPagerAdapter gives its pages, so the result is null
        // for a page not yet created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    /** The BQDialog shown last that is still showing, or null. */
    public static BQDialog shownBQDialog() {
        BQDialog shown = null;
        // Every shown dialog is scanned and the last showing BQDialog wins, so a newer dialog
        // replaces an older one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BQDialog && d.isShowing()) {
                shown = (BQDialog) d;
            }
        }
        return shown;
    }

    /** Taps a view, with ButterKnife's clicks open before and after, for this test and the next. */
    public static void tap(View view) {
        // ButterKnife's click listeners ignore a click until clicks are re-enabled on the main
        // looper, so they are opened before this tap and again after it.
        TestSupport.openButterKnifeClicks();
        view.performClick();
        TestSupport.openButterKnifeClicks();
    }

    @Test
    public void splashWithNoSavedAccountOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper two seconds lets the splash screen's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started for a result with request code 100.
        assertEquals(100, login.requestCode);
    }

    @Test
    public void splashVerifiesASavedTokenThenOpensMainAndARefusedOneLeadsToLogin() {
        UserAccount account = TestSupport.login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), started(splash));
        // The verify request carries the saved token as its parameter string, read from the second
        // element of the last request.
        assertEquals("api_token=" + account.api_token, MarketServer.lastRequest("/steam/verify/login")[1]);

        // Saving a token the server refuses makes the next splash route to login.
        account.api_token = "expired";
        A91Application.saveUserAccount(account);
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for any started activity rather than finishing, since the refused case is detected
        // by the start of login.
        TestSupport.idleUntil(() -> shadowOf(refused).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started(refused));
    }

    @Test
    public void tabsMoveThePagerBackReturnsHomeAndAsksTwiceBeforeLeaving() {
        TestSupport.login();
        MainActivity activity = startMain();
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(4, navigation.getMenu().size());
        navigation.setSelectedItemId(R.id.navigation_personal);
        assertEquals(3, pager.getCurrentItem());
        navigation.setSelectedItemId(R.id.navigation_market);
        assertEquals(1, pager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back from a non-home tab is consumed and returns the pager and navigation to
        // home.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        // A second back from home shows the press-again toast instead of finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theInventoryTabSendsALoggedOutUserToLogin() {
        MainActivity activity = startMain();
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        // Logged out, selecting the inventory tab starts login and leaves both the pager and the
        // selection on home.
        navigation.setSelectedItemId(R.id.navigation_beibao);
        assertEquals(LoginActivity.class.getName(), started(activity));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVersionCheckForcesAnOldVersionAndLetsANewerOneWait() {
        MainActivity activity = startMain();
        // The version check answers with a dialog; in this case it has no negative button, so the
        // user cannot put it off.
        TestSupport.idleUntil(() -> shownBQDialog() != null);
        BQDialog forced = shownBQDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.bq_dialog_negative).getVisibility());
        forced.findViewById(R.id.bq_dialog_positive).performClick();
        // The positive button starts an activity whose data is the download address.
        assertEquals("http://www.marketplace.example/static/app-2.1.0.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        forced.dismiss();
        // The first screen is torn down here; startMain below reassigns the field, so the @After
        // hook destroys the second one.
        main.destroy();

        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionCode raised to 15 the dialog offers a negative button, and
        // pressing it dismisses the dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 15;
        startMain();
        TestSupport.idleUntil(() -> shownBQDialog() != null);
        BQDialog later = shownBQDialog();
        later.findViewById(R.id.bq_dialog_negative).performClick();
        assertFalse(later.isShowing());
    }

    @Test
    public void theInventoryTabSwitchesSourcesPassesFiltersAndOpensTradeOffers() {
        TestSupport.login();
        MainActivity activity = startMain();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_beibao);
        View inventory = page(activity, 2).getView();
        ViewPager pages = (ViewPager) inventory.findViewById(R.id.viewpager);
        // The rb_2 button moves the inventory's own pager to its page at index 2.
        tap(activity.findViewById(R.id.rb_2));
        assertEquals(2, pages.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle(); // the page comes up, as it would before the user types

        EditText search = (EditText) inventory.findViewById(R.id.et_search);
        search.setText("学院");
        // The search action sends a request to the Steam inventory path carrying the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> {
            String[] last = MarketServer.lastRequest("/inventory/steam");
            // The request's query holds the search text percent-encoded, which shows the filter
            // was passed through.
            return last != null && last[1].contains("market_name=%E5%AD%A6%E9%99%A2");
        });

        // The quote button opens the trade offer screen.
        tap(inventory.findViewById(R.id.tv_baojia));
        assertEquals(TradeOutActivity.class.getName(), started(activity));
    }
}
