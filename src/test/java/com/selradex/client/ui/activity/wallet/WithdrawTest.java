/*
 * Covers withdrawals, driving the presenters straight against the local server to set up a payout
 * account and submit requests, and exercising WithdrawActivity and WithdrawRecordsActivity. Calls
 * records the view callbacks a presenter makes; await waits for the named one and hands back a
 * value, which the test casts to WithdrawInitInfo for showWithdrawInit. The screen tests open
 * WithdrawActivity from the wallet's title button, fill in amount and trade password, and check
 * the server balance, the result dialog and the server's toast messages.
 */
package com.selradex.client.ui.activity.wallet;

import static com.selradex.client.ui.activity.account.RegisterAndResetTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.gson.Gson;
import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.bean.WithdrawInitInfo;
import com.selradex.client.bean.WithdrawRecords;
import com.selradex.client.presenter.Calls;
import com.selradex.client.presenter.TransferPresenter;
import com.selradex.client.presenter.WithdrawInitPresenter;
import com.selradex.client.ui.activity.setting.ChangePwdActivity;
import com.selradex.client.view.BaseView;
import com.selradex.client.view.WithdrawInitView;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private UserAccount user;

    /** A user with this balance and an Alipay payout account, added with the captcha and SMS code as the account screen does. */
    private void loginWithPayoutAccount(String balance) {
        // Each step below needs the previous one: a paid recharge sets the balance, then the
        // captcha, the SMS code and finally the account.
        user = TestSupport.login();
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, balance));
        Calls transfer = new Calls();
        TransferPresenter presenter = new TransferPresenter(RuntimeEnvironment.getApplication(), Calls.of(BaseView.class, transfer));
        // The captcha must be loaded first: the SMS request passes the captcha the server recorded
        // for the same device key.
        presenter.loadCaptchaImage("device-withdraw", user.api_token, "add_bank");
        transfer.await("showCaptcha");
        // Appending "" makes the mobile a String, the form used both for the request and for
        // looking up the SMS code.
        presenter.sendSmsCode("device-withdraw", user.api_token, "add_bank", user.mobile + "",
                MarketServer.lastCaptcha("device-withdraw"));
        transfer.await("showSmsCodeSent");
        // The alipay account added here is what the withdraw screen later shows, with its name and
        // account text.
        presenter.addBankAccount(user.api_token, "alipay", "张三", "zs@example.com", "", MarketServer.lastSmsCode(user.mobile + ""));
        transfer.await("onComplete");
    }

    @Test
    public void listsTheWithdrawalsPaged() {
        loginWithPayoutAccount("100");
        Calls init = new Calls();
        WithdrawInitPresenter presenter = new WithdrawInitPresenter(RuntimeEnvironment.getApplication(),
                Calls.of(WithdrawInitView.class, init));
        presenter.loadWithdrawInit(user.api_token);
        // The first bank in the init info is the account just added; its id goes to every submit
        // below as a string.
        String bankId = ((WithdrawInitInfo) init.await("showWithdrawInit")).getUserBanks().get(0).getUser_bank_id() + "";
        // Eleven withdrawals of 1 to 11 take 66 from the 100, and they need more than one page of
        // records.
        for (int i = 1; i <= 11; i++) {
            presenter.submitWithdraw(user.api_token, i + "", TestSupport.TRADE_PASSWORD, bankId);
            // Waiting for each answer before the next submit keeps them in order, so the 11 is the
            // newest.
            init.await("showWithdrawApplied");
        }
        WithdrawRecordsActivity records = Robolectric.buildActivity(WithdrawRecordsActivity.class).setup().get();
        // The pull-to-refresh list wraps its adapter, so the test unwraps it to count only the
        // record rows.
        ListAdapter rows = ((WrapperListAdapter) records.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
        TestSupport.idleUntil(() -> rows.getCount() >= 10);
        // Scrolling to the last row is what triggers loading the next page, bringing the count to
        // 11.
        records.listView.getRefreshableView().setSelection(rows.getCount() - 1);
        TestSupport.idleUntil(() -> rows.getCount() == 11);
        View newest = rows.getView(0, null, records.listView.getRefreshableView());
        assertEquals("11.00", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("审核中", ((TextView) newest.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("支付宝", ((TextView) newest.findViewById(R.id.tv_username)).getText().toString());
        // An empty page fed straight in must leave the 11 rows in place and add no empty-state
        // view.
        records.showWithdrawRecords(new WithdrawRecords()); // a next page that came back empty
        assertEquals(11, rows.getCount());
        assertNull(records.findViewById(R.id.message_info));
    }

    @Test
    public void aRefreshAnsweredWithNoRecordsEnds() {
        TestSupport.login();
        WithdrawRecordsActivity records = Robolectric.buildActivity(WithdrawRecordsActivity.class).setup().get();
        // With no records the screen adds the message_info view; waiting for it means the first
        // load has finished.
        TestSupport.idleUntil(() -> records.findViewById(R.id.message_info) != null);
        // A refresh that again returns no records must end without throwing; the test passes once
        // this call returns.
        TestSupport.pullToRefresh(records.listView);
    }

    private WithdrawActivity openFromTheWallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The wallet's title button starts WithdrawActivity, which is then built from that intent.
        wallet.findViewById(R.id.tv_title_right).performClick();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The account text appears only once the withdraw init answer arrives, so the caller gets
        // a fully loaded screen.
        TestSupport.idleUntil(() -> text(withdraw, R.id.tv_account).equals("zs@example.com"));
        return withdraw;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void apply(Activity screen, String money, String password) {
        ((EditText) screen.findViewById(R.id.et_money)).setText(money);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        // The click helper comes from RegisterAndResetTest.
        click(screen, R.id.bt_sure);
    }

    private double serverBalance() {
        return new Gson().fromJson(MarketServer.userJson(user.api_token), UserAccount.class).balance;
    }

    @Test
    public void withdrawsToTheDefaultAccountAndTheRecordsShowIt() {
        loginWithPayoutAccount("100");
        WithdrawActivity withdraw = openFromTheWallet();
        assertEquals("支付宝", text(withdraw, R.id.tv_paytype_name));
        assertEquals("张三", text(withdraw, R.id.tv_username));
        click(withdraw, R.id.tv_all_money);
        // The all-money button fills the whole balance, shown with two decimals.
        assertEquals("100.00", text(withdraw, R.id.et_money));

        apply(withdraw, "30", TestSupport.TRADE_PASSWORD);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("申请提现成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bq_dialog_message)).getText().toString());
        // 100 minus the 30 withdrawn leaves 70 on the server.
        assertEquals(70.0, serverBalance(), 0);
        // After success the amount field is cleared and its hint ends with the new balance, 70.00.
        TestSupport.idleUntil(() -> text(withdraw, R.id.et_money).isEmpty() && ((EditText) withdraw.findViewById(R.id.et_money)).getHint().toString().endsWith("70.00"));

        click(withdraw, R.id.tv_title_right);
        assertEquals(WithdrawRecordsActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongTradePasswordOrTooLargeAnAmountShowsTheServersMessage() {
        loginWithPayoutAccount("100");
        WithdrawActivity withdraw = openFromTheWallet();
        // "000000" is not TestSupport.TRADE_PASSWORD, so the server refuses and its message shows
        // as a toast.
        apply(withdraw, "30", "000000");
        TestSupport.idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 100.01 is one cent over the balance.
        apply(withdraw, "100.01", TestSupport.TRADE_PASSWORD);
        TestSupport.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused request changed the balance.
        assertEquals(100.0, serverBalance(), 0);
    }

    @Test
    public void resetPasswordOpensTheTradePasswordScreen() {
        loginWithPayoutAccount("1");
        WithdrawActivity withdraw = openFromTheWallet();
        click(withdraw, R.id.resetPwd);
        Intent reset = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), reset.getComponent().getClassName());
        // pwdtype 0 is the same value the account screen's trade password row sends.
        assertEquals(0, reset.getIntExtra("pwdtype", -1));
    }
}
