/*
 * Shows a withdrawal form and sends withdrawal requests. initViews binds the views, sets up the
 * toolbar and asks the presenter to load the form data with the signed-in user's api token. The
 * presenter answers through showWithdrawInit, which fills in the first saved bank account and the
 * balance, and through showWithdrawApplied after a submit, which clears the inputs and loads the
 * data again. onViewClicked handles every tap: it checks and submits the form, copies the balance
 * into the amount, or opens the password, records or account screens.
 */
package com.selradex.client.ui.activity.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.WithdrawInitInfo;
import com.selradex.client.presenter.WithdrawInitPresenter;
import com.selradex.client.view.WithdrawInitView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.activity.setting.AddWithdrawActivity;
import com.selradex.client.ui.activity.setting.ChangePwdActivity;
import com.selradex.library.utils.ToastUtil;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

/**
 * 申请提现
 */

public class WithdrawActivity extends ToolbarActivity implements WithdrawInitView {


    /**
     * The bound views are set by ButterKnife.bind in initViews and are null before that call.
     */
    @Bind(R.id.tv_paytype_name)
    TextView tvPaytypeName;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.bt_sure)
    Button btnSure;
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    /**
     * Created in initViews; onViewClicked and showWithdrawApplied both call it, so initViews must
     * run before either of them.
     */
    private WithdrawInitPresenter presenter;
    @Bind(R.id.resetPwd)
    TextView resetPwd;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    /**
     * Stays empty until the data arrives with at least one bank, and is then sent with the
     * withdrawal as it is.
     */
    private String bankId = "";
    /**
     * Holds the balance string from the last data load, or "0.00" before any load; the all-money
     * tap copies it into the amount field.
     */
    private String balance = "0.00";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Binding comes first because the presenter callbacks and click handling write to the
        // bound fields.
        ButterKnife.bind(this);
        setToolbarTitle("提现");
        tvTitleRight.setText("提现记录");
        tvTitleRight.setVisibility(View.VISIBLE);
        presenter = new WithdrawInitPresenter(this, this);
        // The result comes back through showWithdrawInit.
        presenter.loadWithdrawInit(A91Application.getUserAccount().api_token);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showWithdrawInit(WithdrawInitInfo info) {
        // Only the first bank in the list is shown and used. When the list is null or empty, the
        // labels and bankId keep their earlier values.
        if (info.getUserBanks() != null && info.getUserBanks().size() > 0) {
            tvPaytypeName.setText(info.getUserBanks().get(0).getBank_name());
            tvUsername.setText(info.getUserBanks().get(0).getReal_name());
            tvAccount.setText(info.getUserBanks().get(0).getAccount());
            bankId = "" + info.getUserBanks().get(0).getUser_bank_id();
        }
        // The balance is shown only as the amount field's hint, so the field itself stays empty
        // for the user to type in.
        etMoney.setHint("可提现余额" + "¥" + info.getBalance());
        balance = info.getBalance();

    }

    @Override
    public void showWithdrawApplied(String success) {
        // Clearing both inputs and loading the data again makes the hint and the stored balance
        // show the amount after the withdrawal.
        etMoney.setText("");
        etPwd.setText("");
        presenter.loadWithdrawInit(A91Application.getUserAccount().api_token);
        BQDialog dialog = new BQDialog(context);
        dialog.setDialogTitle("提示");
        dialog.setMessage("申请提现成功")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }


    @OnClick({R.id.bt_sure, R.id.tv_all_money, R.id.resetPwd, R.id.tv_title_right, R.id.v_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // The text is trimmed before the empty check, so an input of only spaces is
                // rejected, and " 100 " is sent as "100". The amount is not checked against the
                // balance here.
                String money = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast(this, "请输入提现金额!");
                    return;
                }
                String password = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(this, "请输入交易密码!");
                    return;
                }
                // The password and bankId are sent together with the amount. The result comes back
                // through showWithdrawApplied.
                presenter.submitWithdraw(A91Application.getUserAccount().api_token, money, password, bankId);
                break;
            case R.id.tv_all_money:
                // Copies the stored balance into the amount; for example, a balance of "12.50"
                // makes the field read 12.50.
                etMoney.setText(balance + "");
                break;
            case R.id.resetPwd:
                // "pwdtype" 0: the trade password.
                Intent intent = new Intent(context, ChangePwdActivity.class);
                intent.putExtra("pwdtype", 0);
                startActivity(intent);
                break;
            case R.id.tv_title_right:
                openActivity(WithdrawRecordsActivity.class);
                break;
            case R.id.v_manage:
                openActivity(AddWithdrawActivity.class);
                break;
        }
    }
}
