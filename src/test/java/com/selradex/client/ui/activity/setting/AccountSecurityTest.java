/*
 * Tests the trade link, phone, login and trade password and payout account screens, driving each
 * with the click and text helpers shared from RegisterAndResetTest. Codes that reach the user by
 * captcha image or SMS are read back from MarketServer: sendSms waits for the captcha drawable,
 * types the captcha issued for the device id, asks for the SMS and waits until one is recorded for
 * the number. Each change is checked twice, in the finished activity's result and in what the
 * server then reports, read from its user JSON, through AccountApiImpl or by a raw form POST.
 */
package com.selradex.client.ui.activity.setting;

import static com.selradex.client.ui.activity.account.RegisterAndResetTest.click;
import static com.selradex.client.ui.activity.account.RegisterAndResetTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.api.AccountApiImpl;
import com.selradex.client.bean.AccountSettingInfo;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.ui.activity.account.RegisterAndResetTest;
import com.selradex.client.util.DeviceInfo;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The account security screens through their real code against the stand-in server, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * Compared verbatim with the result intent and with the server's account info.
     */
    private static final String TRADE_URL = "https://steamcommunity.com/tradeoffer/new/?partner=4242&token=Xy-7";

    @Test
    public void savesTheTradeUrlAndReturnsIt() {
        UserAccount user = TestSupport.login();
        // The screen starts with an empty current link.
        Activity screen = Robolectric.buildActivity(ChangeUrlActivity.class,
                new Intent().putExtra("url", "")).setup().get();
        text(screen, R.id.et_url, TRADE_URL);
        click(screen, R.id.bt_sure);
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(TRADE_URL, shadowOf(screen).getResultIntent().getStringExtra("url"));
        // The server stored the link as typed.
        assertEquals(TRADE_URL, serverInfo(user).getTrade_off_url());
    }

    @Test
    public void anEmptyTradeUrlIsRefusedAndNothingIsSent() {
        UserAccount user = TestSupport.login();
        Activity screen = Robolectric.buildActivity(ChangeUrlActivity.class,
                new Intent().putExtra("url", "")).setup().get();
        click(screen, R.id.bt_sure);
        // With no link typed the toast appears at once.
        assertEquals("请输入交易链接!", ShadowToast.getTextOfLatestToast());
        String[] last = MarketServer.lastRequest("/user/tradeUrl");
        // lastRequest may hold requests from other logins, so the check only needs that none
        // carries this user's token.
        assertTrue(last == null || !last[2].contains(user.api_token));
    }

    @Test
    public void changesThePhoneWithCaptchaAndSmsCode() {
        UserAccount user = TestSupport.login();
        Activity screen = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        String mobile = TestSupport.newMobile();
        // On this screen the new number goes into et_newpwd.
        text(screen, R.id.et_newpwd, mobile);
        sendSms(screen, mobile);
        // The SMS code is the one MarketServer issued for the new number.
        text(screen, R.id.et_phonecode, MarketServer.lastSmsCode(mobile));
        click(screen, R.id.bt_sure);
        TestSupport.idleUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(mobile, shadowOf(screen).getResultIntent().getStringExtra("mobile"));
        // The server now reports the new number for this account.
        assertEquals(mobile, serverInfo(user).getMobile());
    }

    @Test
    public void setsTheLoginPasswordWithAnSmsCodeToTheBoundPhone() {
        UserAccount user = TestSupport.login();
        // pwdType 1 sets the login password; loginAnswer then logs in with it and must answer with
        // the same string.
        setPassword(1, user, "newpass1");
        assertEquals("newpass1", RegisterAndResetTest.loginAnswer((String) user.mobile, "newpass1"));
    }

    @Test
    public void setsTheTradePasswordWithAnSmsCodeToTheBoundPhone() {
        UserAccount user = TestSupport.login();
        // pwdType 0 sets the trade password.
        setPassword(0, user, "654321");
        // sending a recovery checks the trade password before it looks at the selection
        assertEquals("交易密码错误", answer("/recovery/tradeoffer/send", "api_token=" + user.api_token + "&transPwd=123456"));
        // The right password passes the check and reaches the empty-selection message.
        assertEquals("请选择要回收的饰品", answer("/recovery/tradeoffer/send", "api_token=" + user.api_token + "&transPwd=654321"));
    }

    @Test
    public void addsAnAlipayAccount() {
        UserAccount user = TestSupport.login();
        Activity screen = Robolectric.buildActivity(AddWithdrawActivity.class).setup().get();
        // The SMS code is sent to the account's bound phone, not to a new number.
        addAlipay(screen, user, "alipay-1@example.com");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The first payout account the server returns is the one just added.
        WithdrawInfo added = serverAccounts(user).get(0);
        assertEquals("alipay", added.getPay_way());
        assertEquals("张三", added.getReal_name());
        assertEquals("alipay-1@example.com", added.getAccount());
    }

    @Test
    public void listsAddsAndSetsTheDefaultPayoutAccount() {
        UserAccount user = TestSupport.login();
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Each account is added through the form the list screen starts, and the form's result is
        // fed back so the list reloads.
        for (String account : new String[]{"first@example.com", "second@example.com"}) {
            click(screen, R.id.tv_title_right);
            Intent add = shadowOf(screen).getNextStartedActivityForResult().intent;
            Activity form = Robolectric.buildActivity(AddWithdrawActivity.class, add).setup().get();
            addAlipay(form, user, account);
            shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), null);
            // The wait ends when the account just added is the last row.
            TestSupport.idleUntil(() -> list.getAdapter().getCount() > 0
                    && account.equals(((WithdrawInfo) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getAccount()));
        }
        // The row at index 0 is the default after both adds.
        assertEquals(1, ((WithdrawInfo) list.getAdapter().getItem(0)).getIs_default());

        // Tapping the second row makes it the default, and the list then shows it first.
        shadowOf(list).performItemClick(1);
        TestSupport.idleUntil(() -> "second@example.com".equals(((WithdrawInfo) list.getAdapter().getItem(0)).getAccount()));
        WithdrawInfo first = serverAccounts(user).get(0);
        assertEquals("second@example.com", first.getAccount());
        assertEquals(1, first.getIs_default());
        // The list screen finishes with RESULT_OK after the default changes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    private static void setPassword(int pwdType, UserAccount user, String password) {
        Activity screen = Robolectric.buildActivity(ChangePwdActivity.class,
                new Intent().putExtra("pwdtype", pwdType)).setup().get();
        TextView bound = (TextView) screen.findViewById(R.id.et_name);
        // The bound phone arrives from the server; sendSms needs it in place first.
        TestSupport.idleUntil(() -> bound.getText().toString().contains((String) user.mobile));
        sendSms(screen, (String) user.mobile);
        text(screen, R.id.et_phonecode, MarketServer.lastSmsCode((String) user.mobile));
        text(screen, R.id.et_newpwd, password);
        click(screen, R.id.bt_sure);
        TestSupport.idleUntil(screen::isFinishing);
        // The screen finishes with RESULT_OK once the server accepts the new password.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    private static void addAlipay(Activity screen, UserAccount user, String account) {
        EditText sms = (EditText) screen.findViewById(R.id.et_vcode);
        TestSupport.idleUntil(() -> String.valueOf(sms.getHint()).contains((String) user.mobile)); // the bound phone arrived
        text(screen, R.id.et_name, "张三");
        text(screen, R.id.et_account, account);
        sendSms(screen, (String) user.mobile);
        text(screen, R.id.et_vcode, MarketServer.lastSmsCode((String) user.mobile));
        click(screen, R.id.bt_sure);
        // The form finishes only after the server accepts the account.
        TestSupport.idleUntil(screen::isFinishing);
    }

    /** Waits for the captcha image, types the code the server issued for it and taps "get code"; waits for the SMS. */
    private static void sendSms(Activity screen, String mobile) {
        ImageView image = (ImageView) screen.findViewById(R.id.iv_code);
        TestSupport.idleUntil(() -> image.getDrawable() != null);
        // The captcha is keyed by the device id the screen reports.
        text(screen, R.id.et_confirmcode, MarketServer.lastCaptcha(DeviceInfo.getDeviceId(screen)));
        click(screen, R.id.btn_get_code);
        // Waits until MarketServer has recorded an SMS code for the number.
        TestSupport.idleUntil(() -> MarketServer.lastSmsCode(mobile) != null);
    }

    private static AccountSettingInfo serverInfo(UserAccount user) {
        // The server's user JSON parsed into the app's settings bean.
        return new Gson().fromJson(MarketServer.userJson(user.api_token), AccountSettingInfo.class);
    }

    @SuppressWarnings("unchecked")
    private static List<WithdrawInfo> serverAccounts(UserAccount user) {
        // A one-element array lets the anonymous callback hand its result back; idleUntil waits
        // for either callback.
        Object[] answer = new Object[1];
        new AccountApiImpl().getWithdrawInfos(user.api_token, new ResultCallback<List<WithdrawInfo>>() {
            @Override
            public void onSuccess(List<WithdrawInfo> result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(String msg) {
                // A failure stores the message string, so the cast below then throws
                // ClassCastException and fails the test.
                answer[0] = msg;
            }
        });
        TestSupport.idleUntil(() -> answer[0] != null);
        return (List<WithdrawInfo>) answer[0];
    }

    /** The server's message for a form POST. */
    private static String answer(String path, String form) {
        try {
            // Posts straight to the API host, past the app's own API classes.
            HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example" + path).openConnection();
            // setDoOutput makes the connection send the form as a POST body.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // Only the msg field of the JSON reply is read.
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Msg.class).msg;
            }
        } catch (java.io.IOException e) {
            // Any I/O failure fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * The one field of the server's reply that answer() reads.
     */
    static class Msg {
        String msg;
    }
}
