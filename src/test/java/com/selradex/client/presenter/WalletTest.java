/*
 * Tests the wallet against MarketServer. A recharge request yields a pay URL whose order_no must
 * be marked paid before the balance changes. A withdrawal needs a captcha, an SMS code sent to the
 * bound phone and an added account before WithdrawInitPresenter can submit it. Balances are read
 * through a new BalancePresenterImpl each time, all sharing the balanceView field. Each test sets
 * user before balance() is called.
 */
package com.selradex.client.presenter;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.selradex.client.TestSupport;
import com.selradex.client.bean.Balance;
import com.selradex.client.bean.RechargeRequestResult;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.bean.WithdrawInitInfo;
import com.selradex.client.bean.WithdrawRecords;
import com.selradex.client.presenter.impl.BalancePresenterImpl;
import com.selradex.client.view.BalanceView;
import com.selradex.client.view.BaseView;
import com.selradex.client.view.RechargeView;
import com.selradex.client.view.WithdrawInitView;
import com.selradex.client.view.WithdrawRecordsView;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Shared by every balance() call, so all balance readings come through this one Calls.
     */
    private final Calls balanceView = new Calls();
    private UserAccount user;

    /**
     * Requests the balance for user's token and returns the string shown to the view, such as
     * "0.00"; user must already be set.
     */
    private String balance() {
        new BalancePresenterImpl(RuntimeEnvironment.getApplication(), Calls.of(BalanceView.class, balanceView))
                .accept(user.api_token);
        return ((Balance) balanceView.await("showBalance")).getBalance();
    }

    @Test
    public void aRechargeIsCreditedOnlyOnceMarkedPaid() {
        user = TestSupport.login();
        Calls recharge = new Calls();
        new RechargePresenter(RuntimeEnvironment.getApplication(), Calls.of(RechargeView.class, recharge))
                .requestRecharge(user.api_token, "100", "alipay");
        String payUrl = ((RechargeRequestResult) recharge.await("showRechargeRequest")).payUrl;
        assertEquals("0.00", balance());
        // The order number is taken from the pay URL's order_no query parameter; marking it paid
        // moves the balance from 0.00 to 100.00.
        MarketServer.markRechargePaid(Uri.parse(payUrl).getQueryParameter("order_no"));
        assertEquals("100.00", balance());
    }

    @Test
    public void addsAnAlipayAccountWithTheSmsCodeThenWithdrawsToIt() {
        user = TestSupport.login();
        // Credits 100 straight through the server without the recharge screen, so the 30 withdrawn
        // later leaves 70.00.
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, "100"));
        Calls transfer = new Calls(), init = new Calls(), records = new Calls();
        TransferPresenter presenter = new TransferPresenter(RuntimeEnvironment.getApplication(), Calls.of(BaseView.class, transfer));
        // The captcha, the SMS code and the account all use device id "device-bank" and scene
        // "add_bank". The SMS request carries the captcha last issued for that device, and the
        // account add carries the code last sent to the bound phone.
        presenter.loadCaptchaImage("device-bank", user.api_token, "add_bank");
        transfer.await("showCaptcha");
        presenter.loadMobile(user.api_token);
        String phone = transfer.await("showBoundPhone");
        presenter.sendSmsCode("device-bank", user.api_token, "add_bank", phone, MarketServer.lastCaptcha("device-bank"));
        assertEquals(true, transfer.await("showSmsCodeSent"));
        presenter.addBankAccount(user.api_token, "alipay", "张三", "zs@example.com", "", MarketServer.lastSmsCode(phone));
        transfer.await("onComplete");

        WithdrawInitPresenter withdraw = new WithdrawInitPresenter(RuntimeEnvironment.getApplication(),
                Calls.of(WithdrawInitView.class, init));
        withdraw.loadWithdrawInit(user.api_token);
        WithdrawInitInfo info = init.await("showWithdrawInit");
        assertEquals("zs@example.com", info.getUserBanks().get(0).getAccount());
        // as WithdrawActivity passes them: the password, then the account
        withdraw.submitWithdraw(user.api_token, "30", TestSupport.TRADE_PASSWORD, info.getUserBanks().get(0).getUser_bank_id() + "");
        init.await("showWithdrawApplied");

        new WithdrawRecordsPresenter(RuntimeEnvironment.getApplication(), Calls.of(WithdrawRecordsView.class, records))
                .load(user.api_token, 1, 10);
        WithdrawRecords.ListBean record = ((WithdrawRecords) records.await("showWithdrawRecords")).getList().get(0);
        assertEquals("30.00", record.getSource_price());
        assertEquals(1, record.getStatus());
        // The balance reads 100.00 less the 30.00 withdrawn.
        assertEquals("70.00", balance());
    }
}
