/*
 * Drives AccountApi against the local market server, with a Calls proxy as the ResultCallback, so
 * each answer is awaited on the main looper by method name. The first test runs the whole sign-up:
 * a captcha, an SMS code, registration, a captcha login, and UserAccountPresenter reading the
 * account back. The other two check that a refusal from the server and a failed connection both
 * reach onFailure with a message.
 */
package com.selradex.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.presenter.Calls;
import com.selradex.client.presenter.UserAccountPresenter;
import com.selradex.client.view.UserAccountEditView;
import com.selradex.stub.MarketServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"rawtypes", "unchecked"})
public class AccountApiTest {
    private final AccountApi api = new AccountApi();
    private final Calls calls = new Calls();
    // One proxy serves every request in a test, and await removes the call it returns, so each
    // await waits for the next answer.
    private final ResultCallback callback = Calls.of(ResultCallback.class, calls);

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void registersWithTheSmsCodeThenLogsInWithTheCaptcha() {
        String uuid = "device-register", mobile = TestSupport.newMobile();
        api.getCaptchaImage(uuid, "register", callback);
        assertTrue(((String) calls.await("onSuccess")).startsWith("iVBORw0KGgo")); // a PNG
        // The SMS request needs the captcha text drawn for the same uuid, read back from the
        // server.
        api.sendSmsCode("register", mobile, MarketServer.lastCaptcha(uuid), uuid, callback);
        calls.await("onSuccess");
        api.register(MarketServer.lastSmsCode(mobile), mobile, "", "secret1", callback);
        UserAccount registered = calls.await("onSuccess");
        assertEquals(mobile, registered.mobile);

        api.getCaptchaImage(uuid, "login", callback);
        calls.await("onSuccess");
        api.login(uuid, mobile, "secret1", MarketServer.lastCaptcha(uuid), callback);
        // Logging in must give back the same token that registration issued.
        assertEquals(registered.api_token, ((UserAccount) calls.await("onSuccess")).api_token);

        Calls view = new Calls();
        new UserAccountPresenter(Calls.of(UserAccountEditView.class, view)).loadAccount(registered.api_token);
        assertEquals(mobile, ((UserAccount) view.await("showEditedAccount")).mobile);
    }

    @Test
    public void aFailureAnswerReachesOnFailureWithTheServersMessage() {
        api.getCaptchaImage("device-fail", "login", callback);
        calls.await("onSuccess");
        // Whichever of the two codes the drawn captcha is not, so the code cannot match.
        String wrong = MarketServer.lastCaptcha("device-fail").equals("0000") ? "1111" : "0000";
        api.login("device-fail", "13800000001", "seller01", wrong, callback);
        assertEquals("图形验证码错误", calls.await("onFailure"));
    }

    @Test
    public void aNetworkErrorReachesOnFailure() {
        // A failure is armed for a path just before the call that should meet it.
        MarketServer.failNext("/user/login");
        api.login("device-down", "13800000001", "seller01", "0000", callback);
        assertEquals("网络错误", calls.await("onFailure"));
        MarketServer.failNext("/captcha/image");
        api.getCaptchaImage("device-down", "login", callback);
        assertEquals("网络错误", calls.await("onFailure"));
    }
}
