/*
 * Follows a user created without a trade password as it sets one and a trade URL, then reads the
 * settings back. Each presenter gets a Calls proxy of its view, and awaiting a view method runs
 * the main looper and returns what the presenter showed. Setting the trade password needs a
 * captcha drawn for the device uuid and an SMS code sent to the bound phone, both read back from
 * the server. The same captcha goes with the SMS request and with the final call.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.AccountSettingInfo;
import com.selradex.client.bean.TradeUrlSettingRes;
import com.selradex.client.view.FormView;
import com.selradex.client.view.TradeUrlView;
import com.selradex.client.view.WithdrawAccountView;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account settings through AccountApiImpl, called as the setting screens call their presenters. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Test
    public void setsTheTradePasswordWithCaptchaAndSmsCodeThenTheTradeUrl() {
        TestSupport.startServer();
        String mobile = TestSupport.newMobile(), uuid = "device-settings";
        // A null trade password leaves the new user without one, and the first settings load must
        // report that.
        String token = MarketServer.createUser(mobile, "secret1", null);
        Calls form = new Calls(), account = new Calls(), url = new Calls();
        AccountPresenter accountPresenter = new AccountPresenter(RuntimeEnvironment.getApplication(),
                Calls.of(WithdrawAccountView.class, account));
        accountPresenter.loadAccountSetting(token);
        assertFalse(((AccountSettingInfo) account.await("showAccountSetting")).isTransPwd());

        TradeLinkPresenter presenter = new TradeLinkPresenter(RuntimeEnvironment.getApplication(), Calls.of(FormView.class, form));
        presenter.loadCaptcha(uuid, token, "tradePwd");
        assertTrue(((String) form.await("showCaptcha")).startsWith("iVBOR"));
        presenter.loadBoundPhone(token);
        assertEquals(mobile, form.await("showBoundPhone"));
        String captcha = MarketServer.lastCaptcha(uuid);
        presenter.sendSmsCode(uuid, token, "tradePwd", mobile, captcha);
        assertEquals(true, form.await("showSmsCodeSent"));
        // The SMS code is read from the server only after showSmsCodeSent, so it is the one this
        // request caused.
        presenter.setTradePassword(mobile, "654321", MarketServer.lastSmsCode(mobile), captcha, token);
        form.await("showTradePasswordSet");

        String tradeUrl = "https://steamcommunity.com/tradeoffer/new/?partner=12345&token=Ab-9";
        new TradeUrlPresenter(RuntimeEnvironment.getApplication(), Calls.of(TradeUrlView.class, url)).saveTradeUrl(token, tradeUrl);
        assertEquals(tradeUrl, ((TradeUrlSettingRes) url.await("showTradeUrlSetting")).getTradeUrl());

        // Loading again through the same presenter shows the state after both changes.
        accountPresenter.loadAccountSetting(token);
        AccountSettingInfo info = account.await("showAccountSetting");
        assertTrue(info.isTransPwd());
        assertEquals(tradeUrl, info.getTrade_off_url());
    }
}
