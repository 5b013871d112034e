/*
 * Covers registering and resetting the login password through RegistActivity and ForgetPwdActivity
 * under Robolectric. Both flows follow the same sequence. Wait for the captcha image, type the
 * phone and the captcha the server issued for this device, then tap the get-code view and wait for
 * its count-down. Finally type the SMS code the server sent plus a password, and confirm. Success
 * means the screen finishes with RESULT_OK and the phone in its result intent, and loginAnswer
 * then checks through AccountApi which password the server accepts. A third test expects an empty
 * SMS code to be refused before a register request carrying the phone reaches the server.
 */
package com.selradex.client.ui.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import cn.draratra.buyer.widgets.CountDownView;

import com.google.gson.Gson;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.api.AccountApi;
import com.selradex.client.util.DeviceInfo;
import com.selradex.stub.MarketServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The suppressions cover passing the Object-typed callback as a raw ResultCallback in loginAnswer.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
/** Registering and resetting the login password through the real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void registersWithCaptchaAndSmsCodeAndReturnsTheToken() {
        Activity screen = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String mobile = TestSupport.newMobile();
        ImageView image = (ImageView) screen.findViewById(R.id.iv_vcode);
        TestSupport.idleUntil(() -> image.getDrawable() != null);
        // The first bitmap is kept so the wait below can tell when the tap has put a different one
        // in place.
        Bitmap first = ((BitmapDrawable) image.getDrawable()).getBitmap();
        click(screen, R.id.iv_vcode); // a tap loads a new captcha
        TestSupport.idleUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != first);

        fillAndSend(screen, mobile);
        text(screen, R.id.et_mscode, MarketServer.lastSmsCode(mobile));
        text(screen, R.id.et_pwd, "secret1");
        click(screen, R.id.bt_sure);
        TestSupport.idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(mobile, result.getStringExtra("mobile"));
        // The returned token is checked by asking the server for the user it belongs to and
        // parsing that JSON into UserAccount.
        String user = MarketServer.userJson(result.getStringExtra("api_token"));
        assertEquals(mobile, new Gson().fromJson(user, UserAccount.class).mobile);
        // loginAnswer returns the password itself only when the login's onSuccess received a
        // UserAccount.
        assertEquals("secret1", loginAnswer(mobile, "secret1"));
    }

    @Test
    public void resetsTheLoginPasswordAndReturnsThePhone() {
        String mobile = TestSupport.newMobile();
        MarketServer.createUser(mobile, "secret1", null);
        Activity screen = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        TestSupport.idleUntil(() -> ((ImageView) screen.findViewById(R.id.iv_vcode)).getDrawable() != null);

        fillAndSend(screen, mobile);
        text(screen, R.id.et_mscode, MarketServer.lastSmsCode(mobile));
        text(screen, R.id.et_pwd, "newpass1");
        click(screen, R.id.bt_sure);
        TestSupport.idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(mobile, shadowOf(screen).getResultIntent().getStringExtra("mobile"));
        assertEquals("newpass1", loginAnswer(mobile, "newpass1"));
        // After the reset the new password logs in, while the old one gets back the server's exact
        // error message asserted here.
        assertEquals("手机号或密码错误", loginAnswer(mobile, "secret1"));
    }

    @Test
    public void anEmptySmsCodeIsRefusedAndNothingIsSent() {
        Activity screen = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String mobile = TestSupport.newMobile();
        text(screen, R.id.et_name, mobile);
        // A captcha is typed but no SMS code, so the refusal toast is expected first.
        text(screen, R.id.et_vcode, "1234");
        text(screen, R.id.et_pwd, "secret1");
        click(screen, R.id.bt_sure);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        String[] last = MarketServer.lastRequest("/user/register");
        // lastRequest is null when no register request has been made; otherwise its third element
        // must not contain this phone.
        assertTrue(last == null || !last[2].contains(mobile));
    }

    /** Types the phone and the captcha that the server issued for this device, then taps "get code" and waits for the count-down. */
    private static void fillAndSend(Activity screen, String mobile) {
        text(screen, R.id.et_name, mobile);
        text(screen, R.id.et_vcode, MarketServer.lastCaptcha(DeviceInfo.getDeviceId(screen)));
        click(screen, R.id.tv_getcheckCode);
        CountDownView countDown = (CountDownView) screen.findViewById(R.id.tv_getcheckCode);
        TestSupport.idleUntil(() -> countDown.getState() == CountDownView.CountDownState.Timing); // counts down once sent
    }

    /** Taps a view and runs what the tap posts (ButterKnife's click debounce is re-armed there). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void text(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Logs in on the server with a fresh captcha: the password on success, else the server's message. */
    public static String loginAnswer(String mobile, String password) {
        AccountApi api = new AccountApi();
        // A one-element array lets the anonymous callback store the answer that the waiting loops
        // read.
        String[] answer = new String[1];
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The captcha request also ends in onSuccess with a result that is not a
                // UserAccount, so "captcha" only ends the first wait; a login success stores the
                // password.
                answer[0] = result instanceof UserAccount ? password : "captcha";
            }

            @Override
            public void onFailure(String errMsg) {
                answer[0] = errMsg;
            }
        };
        api.getCaptchaImage("test-login", "login", (ResultCallback) callback);
        TestSupport.idleUntil(() -> answer[0] != null);
        // Cleared so the second wait ends only on the login's own answer, not on the captcha one.
        answer[0] = null;
        // Uses the captcha MarketServer last issued for "test-login", the same device id the
        // captcha was requested with.
        api.login("test-login", mobile, password, MarketServer.lastCaptcha("test-login"), (ResultCallback) callback);
        TestSupport.idleUntil(() -> answer[0] != null);
        return answer[0];
    }
}
