/*
 * Exercises LoginActivity under Robolectric against MarketServer, starting every test from an
 * opened login screen whose captcha image has loaded. Tests either log in with phone, password and
 * the captcha the server last issued for the device, are refused, or take the token a registration
 * screen returns. A login counts as successful when the screen finishes with RESULT_OK,
 * MainActivity is started and the application's account holds the mobile. One test checks the
 * search screen's login form instead.
 */
package com.selradex.client.ui.activity.account;

import static com.selradex.client.ui.activity.main.MainFrameTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.ui.activity.SearchActivity;
import com.selradex.client.ui.activity.main.MainActivity;
import com.selradex.client.util.DeviceInfo;
import com.selradex.stub.MarketServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        TestSupport.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the first captcha drawable so that tests comparing drawables, or reading the
        // last captcha, see the loaded one.
        TestSupport.idleUntil(() -> login.iv_vcode.getDrawable() != null);
    }

    private void assertLoggedInAs(String mobile) {
        // Waits for the screen to finish before checking the started activity, the result code and
        // the stored account.
        TestSupport.idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(mobile, A91Application.getUserAccount().mobile);
    }

    @Test
    public void logsInWithPhonePasswordAndTheCaptchaThatATapReloads() {
        String mobile = TestSupport.newMobile();
        MarketServer.createUser(mobile, "secret1", null);
        // The wait below compares against this reference, so the tap must swap in a new drawable.
        // The captcha typed later is the one issued after that reload, looked up by the device id.
        Drawable first = login.iv_vcode.getDrawable();
        tap(login.iv_vcode);
        TestSupport.idleUntil(() -> login.iv_vcode.getDrawable() != first);

        login.et_name.setText(mobile);
        login.et_pwd.setText("secret1");
        login.et_vcode.setText(MarketServer.lastCaptcha(DeviceInfo.getDeviceId(login)));
        tap(login.btLogin);
        assertLoggedInAs(mobile);
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // The captcha field is left empty, so the login is expected to be refused with a toast
        // while the screen stays open.
        login.et_name.setText(TestSupport.newMobile());
        login.et_pwd.setText("secret1");
        tap(login.btLogin);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theSearchScreensLoginShowsTheNameButNotThePassword() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_name)).setText("13912345678");
        ((EditText) search.findViewById(R.id.et_pwd)).setText("secret1");
        // The search screen's button is expected to toast exactly the typed name; the password is
        // typed too and must not appear in that text.
        tap(search.findViewById(R.id.bt_login));
        assertEquals("13912345678", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTokenThatRegisteringReturnsLogsIn() {
        String mobile = TestSupport.newMobile();
        String token = MarketServer.createUser(mobile, "secret1", null);
        // Tapping the register link starts RegistActivity for a result. Receiving RESULT_OK with
        // api_token and mobile extras must fill the name field and finish the login without the
        // password being typed.
        tap(login.findViewById(com.selradex.client.R.id.tv_regist));
        Intent regist = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegistActivity.class.getName(), regist.getComponent().getClassName());
        shadowOf(login).receiveResult(regist, Activity.RESULT_OK, new Intent().putExtra("api_token", token).putExtra("mobile", mobile));
        assertEquals(mobile, login.et_name.getText().toString());
        assertLoggedInAs(mobile);
        assertEquals(token, A91Application.getUserAccount().api_token);
    }
}
