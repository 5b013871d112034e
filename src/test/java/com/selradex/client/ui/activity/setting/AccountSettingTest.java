/*
 * Drives the account settings screen under Robolectric against the local market server, checking
 * that the summary rows mirror the logged-in account and that each row starts its screen with the
 * expected request code and extras. Results are fed back through receiveResult, and the test then
 * checks both the row text and the account cached in A91Application. A user created without a
 * phone shows that the password and payout rows refuse with a toast. The Steam test loads the
 * binding page, pulls the bridge call out of its HTML and invokes the registered JavaScript
 * interface by reflection, then hands the produced result back to the settings screen.
 */
package com.selradex.client.ui.activity.setting;

import static com.selradex.client.ui.activity.main.MainFrameTest.shownBQDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.ui.activity.account.BindingSteamActivity;
import com.selradex.client.ui.activity.main.MainFrameTest;
import com.selradex.stub.MarketServer;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingTest {
    /**
     * Set by open(); every test logs in or saves an account first, so the screen loads that user.
     */
    private AccountSettingActivity screen;

    /**
     * Runs before every test so that login and the screen's own account request get an answer.
     */
    @Before
    public void startServer() {
        TestSupport.startServer();
    }

    /** Opens the screen and waits for the account summary from the server. */
    private void open() {
        // setup() takes the activity through create, start and resume in one call.
        screen = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The assertions that follow read every summary row, so they wait until the nickname holds
        // some text, which the test takes as the server's answer having been rendered.
        TestSupport.idleUntil(() -> screen.tvNickname.getText().length() > 0);
    }

    /** Taps an entry and returns what it started for a result. */
    private ShadowActivity.IntentForResult entry(int id) {
        MainFrameTest.tap(screen.findViewById(id));
        // This removes the started intent from Robolectric's queue and yields null when the tap
        // started nothing, which the no-phone test checks for.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theSummaryComesFromTheServerAndEachEntryOpensItsScreenAndShowsWhatComesBack() {
        UserAccount user = TestSupport.login();
        open();
        assertEquals(user.personaname, text(screen.tvNickname));
        assertEquals("未设置", text(screen.tvSteamid));
        assertEquals("未设置", text(screen.tvTradeurl));
        assertEquals(user.mobile, text(screen.tvPhone));
        assertEquals("******", text(screen.tvTradepwd));
        assertEquals("未设置", text(screen.tvPayaccount));
        // The account has no Steam id and the screen shows a dialog whose positive button starts
        // Steam binding (see the last test); this test does not bind, so it dismisses the dialog.
        shownBQDialog().dismiss();

        ShadowActivity.IntentForResult url = entry(R.id.tv_tradeurl);
        assertEquals(ChangeUrlActivity.class.getName(), url.intent.getComponent().getClassName());
        assertEquals(100, url.requestCode);
        // With no trade URL set, the extra is the empty string, not null.
        assertEquals("", url.intent.getStringExtra("url"));
        String tradeUrl = "https://steamcommunity.com/tradeoffer/new/?partner=1&token=abc";
        // receiveResult matches the intent started above to request code 100 and delivers this
        // data to onActivityResult, which must update both the row and the cached account.
        shadowOf(screen).receiveResult(url.intent, Activity.RESULT_OK, new Intent().putExtra("url", tradeUrl));
        assertEquals(tradeUrl, text(screen.tvTradeurl));
        assertEquals(tradeUrl, A91Application.getUserAccount().trade_off_url);

        ShadowActivity.IntentForResult phone = entry(R.id.tv_phone);
        assertEquals(ChangePhoneActivity.class.getName(), phone.intent.getComponent().getClassName());
        // Type 1 here, for a user with a phone; the no-phone test expects 0 from the same row.
        assertEquals(1, phone.intent.getIntExtra("type", -1));
        String mobile = TestSupport.newMobile();
        shadowOf(screen).receiveResult(phone.intent, Activity.RESULT_OK, new Intent().putExtra("mobile", mobile));
        assertEquals(mobile, text(screen.tvPhone));
        assertEquals(mobile, A91Application.getUserAccount().mobile);

        ShadowActivity.IntentForResult tradePwd = entry(R.id.tv_tradepwd);
        assertEquals(ChangePwdActivity.class.getName(), tradePwd.intent.getComponent().getClassName());
        assertEquals(400, tradePwd.requestCode);
        // The trade password row sends pwdtype 0 with code 400, and the tv_goodpwd row sends
        // pwdtype 1 with code 300, so both rows open ChangePwdActivity and differ only by these
        // values.
        assertEquals(0, tradePwd.intent.getIntExtra("pwdtype", -1));
        ShadowActivity.IntentForResult loginPwd = entry(R.id.tv_goodpwd);
        assertEquals(300, loginPwd.requestCode);
        assertEquals(1, loginPwd.intent.getIntExtra("pwdtype", -1));
        ShadowActivity.IntentForResult payout = entry(R.id.tv_payaccount);
        assertEquals(WithdrawalActivity.class.getName(), payout.intent.getComponent().getClassName());
        assertEquals(500, payout.requestCode);
    }

    @Test
    public void entriesThatNeedABoundPhoneRefuseWithoutOne() {
        // The account is created with an empty first argument, and the assertion on tvPhone below
        // confirms it has no phone.
        String token = MarketServer.createUser("", "secret1", null);
        // Saving the account straight into A91Application makes the screen load this user without
        // going through TestSupport.login().
        A91Application.saveUserAccount(new Gson().fromJson(MarketServer.userJson(token), UserAccount.class));
        open();
        assertEquals("未设置", text(screen.tvPhone));
        for (int id : new int[]{R.id.tv_tradepwd, R.id.tv_goodpwd, R.id.tv_payaccount}) {
            // Null means the tap started nothing for a result; each of the three rows shows the
            // same toast instead.
            assertNull(entry(id));
            assertEquals("请先绑定安全手机!", ShadowToast.getTextOfLatestToast());
        }
        // The phone row still opens without a phone, but with type 0 rather than the 1 used when a
        // phone is set.
        assertEquals(0, entry(R.id.tv_phone).intent.getIntExtra("type", -1));
    }

    @Test
    public void bindingSteamThroughThePageReturnsTheSteamIdThatTheAccountShows() throws Exception {
        UserAccount user = TestSupport.login();
        open();
        // The positive button of the dialog shown on load is what starts BindingSteamActivity,
        // with request code 2000.
        shownBQDialog().findViewById(R.id.bq_dialog_positive).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(2000, bind.requestCode);
        // The binding screen is built from the very intent the settings screen started, so it gets
        // the same extras.
        BindingSteamActivity steam = Robolectric.buildActivity(BindingSteamActivity.class, bind.intent).setup().get();
        assertEquals("steam登陆", ((Toolbar) steam.findViewById(R.id.common_toolbar)).getTitle().toString());
        WebView web = (WebView) steam.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The loaded page URL carries the logged-in user's api_token as a query parameter.
        assertEquals("https://api.trade-portal.example/steam/bind?api_token=" + user.api_token, page);

        // the web view's part: load the page (the stand-in Steam sign-in binds an id) and run its bridge call
        String html = TestSupport.htmlPage(page);
        // Captures the three single-quoted arguments of loginSucc in the served HTML; group 2 is
        // the value expected later as the steamid extra and on the account.
        Matcher call = Pattern.compile("loginSucc\\('([^']*)','([^']*)','([^']*)'\\)").matcher(html);
        assertTrue(call.find());
        Object bridge = shadowOf(web).getJavascriptInterface("A91skinsJSBridge");
        // getMethod finds the public loginSucc method, and setAccessible lets invoke reach it even
        // when the bridge's class is not public.
        Method loginSucc = bridge.getClass().getMethod("loginSucc", String.class, String.class, String.class);
        loginSucc.setAccessible(true);
        loginSucc.invoke(bridge, call.group(1), call.group(2), call.group(3));
        // Draining the main looper runs any work the bridge call posted before the result code and
        // intent are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(steam).getResultCode());
        Intent result = shadowOf(steam).getResultIntent();
        assertEquals(call.group(2), result.getStringExtra("steamid"));
        // The result is given back to the settings screen with the binding intent, so it is
        // matched to request code 2000.
        shadowOf(screen).receiveResult(bind.intent, Activity.RESULT_OK, result);
        assertEquals(call.group(2), text(screen.tvSteamid));
        assertEquals(call.group(2), A91Application.getUserAccount().steam_id);
        // The Steam row is disabled only after further work ends, so the test waits for it and
        // then checks that the Steam id text was not overwritten meanwhile.
        TestSupport.idleUntil(() -> !screen.llyt_steam2.isEnabled());
        assertFalse(screen.findViewById(R.id.llyt_steam2).isEnabled()); // the row that takes the tap
        assertEquals(call.group(2), text(screen.tvSteamid));
    }
}
