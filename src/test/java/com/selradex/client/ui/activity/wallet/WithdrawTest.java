package com.selradex.client.ui.activity.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.selradex.client.R;
import com.selradex.client.TestSupport;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.bean.WithdrawInitInfo;
import com.selradex.client.presenter.Calls;
import com.selradex.client.presenter.TransferPresenter;
import com.selradex.client.presenter.WithdrawInitPresenter;
import com.selradex.client.view.BaseView;
import com.selradex.client.view.WithdrawInitView;
import com.selradex.stub.MarketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private UserAccount user;

    /** A user with this balance and an Alipay payout account, added with the captcha and SMS code as the account screen does. */
    private void loginWithPayoutAccount(String balance) {
        user = TestSupport.login();
        MarketServer.markRechargePaid(MarketServer.rechargeOrder(user.api_token, balance));
        Calls transfer = new Calls();
        TransferPresenter presenter = new TransferPresenter(RuntimeEnvironment.getApplication(), Calls.of(BaseView.class, transfer));
        presenter.setTransferPassword("device-withdraw", user.api_token, "add_bank");
        transfer.await("showError");
        presenter.updateBankAccount("device-withdraw", user.api_token, "add_bank", user.mobile + "",
                MarketServer.lastCaptcha("device-withdraw"));
        transfer.await("setLoading");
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
        String bankId = ((WithdrawInitInfo) init.await("showWithdrawInit")).getUserBanks().get(0).getUser_bank_id() + "";
        for (int i = 1; i <= 11; i++) {
            presenter.submitWithdraw(user.api_token, i + "", TestSupport.TRADE_PASSWORD, bankId);
            init.await("showWithdrawError");
        }
        WithdrawRecordsActivity records = Robolectric.buildActivity(WithdrawRecordsActivity.class).setup().get();
        ListAdapter rows = ((WrapperListAdapter) records.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
        TestSupport.idleUntil(() -> rows.getCount() >= 10);
        records.listView.getRefreshableView().setSelection(rows.getCount() - 1);
        TestSupport.idleUntil(() -> rows.getCount() == 11);
        View newest = rows.getView(0, null, records.listView.getRefreshableView());
        assertEquals("11.00", ((TextView) newest.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("审核中", ((TextView) newest.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("支付宝", ((TextView) newest.findViewById(R.id.tv_username)).getText().toString());
    }
}
