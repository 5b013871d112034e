/*
 * Shows and edits the user's account settings. initViews binds views and creates an
 * AccountPresenter, which loads the account info and withdraw list with the stored api_token and
 * answers through showAccountSetting and showWithdrawList. Those callbacks fill the rows and
 * record tradeUrl and mobile, which the click handlers read; the password and pay-account actions
 * refuse to start while mobile is empty. Each edit screen is started for result with its own
 * request code, and onActivityResult updates the row and the application-wide value, then calls
 * initViews to reload from the server.
 */
package com.selradex.client.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.AccountSettingInfo;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.presenter.AccountPresenter;
import com.selradex.client.ui.activity.account.BindingSteamActivity;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.view.WithdrawAccountView;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

import java.util.List;

/**
 * 描述 : 账号设置
 */
public class AccountSettingActivity extends ToolbarActivity implements WithdrawAccountView {

    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_steamid)
    TextView tvSteamid;
    @Bind(R.id.tv_tradeurl)
    TextView tvTradeurl;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_tradepwd)
    TextView tvTradepwd;
    @Bind(R.id.tv_goodpwd)
    TextView tvLoginPwd;
    @Bind(R.id.tv_payaccount)
    TextView tvPayaccount;
    /**
     * Last trade URL from showAccountSetting, handed to ChangeUrlActivity as its starting value.
     */
    private String tradeUrl = "";
    /**
     * Bound phone from showAccountSetting; empty means no phone, which blocks the login password,
     * trade password and pay-account actions.
     */
    private String mobile = "";
    @Bind(R.id.llyt_steam2)
    View llyt_steam2;
    @Bind(R.id.listview)
    ListView listView;
    private AccountPresenter presenter;
    /**
     * Last list from showWithdrawList; only its size is read, to choose the pay-account label.
     */
    private List<WithdrawInfo> withdrawList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        // Binding happens here, not in onCreate, so each call to initViews binds the views again
        // before the presenter uses them.
        ButterKnife.bind(this);
        setToolbarTitle("账号设置");
        // A new presenter is made on every call, so each refresh through initViews replaces the
        // previous one.
        presenter = new AccountPresenter(context, this);
        loadAccountInfo();
        loadWithdrawList();
    }

    private void loadWithdrawList() {
        presenter.loadWithdrawList(A91Application.getUserAccount().api_token);
    }

    private void loadAccountInfo() {
        presenter.loadAccountSetting(A91Application.getUserAccount().api_token);
    }

    @Override
    protected View getContentView() {
        return rootView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.tv_tradeurl)
    public void changeUrl() {
        Bundle bundle = new Bundle();
        bundle.putString("url", tradeUrl);
        startForResult(ChangeUrlActivity.class, 100, bundle);
    }


    @OnClick(R.id.llyt_steam2)
    public void bindSteam() {
        Intent intent = new Intent(context, BindingSteamActivity.class);
        intent.putExtra("title", "steam登陆");
        intent.putExtra("apitoken", A91Application.getUserAccount().api_token);
        startActivityForResult(intent, 2000);
    }

    @OnClick(R.id.tv_phone)
    public void changePhone() {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(mobile)) {
            bundle.putInt("type", 0);
        } else {
            bundle.putInt("type", 1);
        }
        startForResult(ChangePhoneActivity.class, 200, bundle);
    }

    @OnClick(R.id.tv_goodpwd)
    public void changeLoginPwd() {
        if (TextUtils.isEmpty(mobile)) {
            showMessage("请先绑定安全手机!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pwdtype", 1);
            startForResult(ChangePwdActivity.class, 300, bundle);
        }

    }

    @OnClick(R.id.tv_tradepwd)
    public void changeTradePwd() {
        if (TextUtils.isEmpty(mobile)) {
            showMessage("请先绑定安全手机!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pwdtype", 0);
            startForResult(ChangePwdActivity.class, 400, bundle);
        }
    }

    @OnClick(R.id.tv_payaccount)
    public void changePayAccount() {
        if (TextUtils.isEmpty(mobile)) {
            showMessage("请先绑定安全手机!");
        } else {
            startForResult(WithdrawalActivity.class, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results skip both the row update and the reload.
        if (resultCode == RESULT_OK) {
            // Codes 300 and 500 have no case, so they only reach the reload, which rebinds views
            // and fetches both data sets again.
            switch (requestCode) {
                case 2000:
                    String steamid = data.getStringExtra("steamid");
                    data.getStringExtra("mobile");
                    data.getStringExtra("api_token");
                    // The row and the application value change at once; the reload that follows
                    // then rewrites the rows from server data.
                    tvSteamid.setText(steamid);
                    A91Application.setSteamId(steamid);
                    break;
                case 200:
                    String phone = data.getStringExtra("mobile");
                    tvPhone.setText("" + phone);
                    A91Application.setMobile(phone);
                    break;
                case 100://提取链接
                    String url = data.getStringExtra("url");
                    tvTradeurl.setText("" + url);
                    A91Application.setTradeOffUrl(url);
                    break;
                case 400://修改交易密码
                    tvTradepwd.setText("******");
                    A91Application.setTransPwd(true);
                    break;
            }
            //刷新
            initViews();
        }
    }


    @Override
    public void showAccountSetting(AccountSettingInfo info) {
        tvNickname.setText(info.getPersonaname());
        // Each row gets a red placeholder when its value is empty and the main text colour
        // otherwise; an empty steam_id also enables the Steam row and opens the bind dialog, on
        // every reload.
        if (TextUtils.isEmpty(info.steam_id)) {
            tvSteamid.setText("未设置");
            tvSteamid.setTextColor(Color.RED);
            llyt_steam2.setEnabled(true);
            showBindSteamDialog();
        } else {
            llyt_steam2.setEnabled(false);
            tvSteamid.setText(info.steam_id);
            tvSteamid.setTextColor(getResources().getColor(R.color.g_textcolor_black_main));
        }
        // tradeUrl and mobile are kept so later clicks can read them without another request.
        tradeUrl = info.getTrade_off_url();
        if (TextUtils.isEmpty(tradeUrl)) {
            tvTradeurl.setText("未设置");
            tvTradeurl.setTextColor(Color.RED);
        } else {
            tvTradeurl.setText(info.getTrade_off_url());
            tvTradeurl.setTextColor(getResources().getColor(R.color.g_textcolor_black_main));
        }
        mobile = info.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            tvPhone.setText("未设置");
            tvPhone.setTextColor(Color.RED);
        } else {
            tvPhone.setText("" + info.getMobile());
            tvPhone.setTextColor(getResources().getColor(R.color.g_textcolor_black_main));
        }
        // Only a flag is known for the trade password, so a set one is shown as six asterisks.
        if (info.isTransPwd()) {
            tvTradepwd.setText("******");
            tvTradepwd.setTextColor(getResources().getColor(R.color.g_textcolor_black_main));
        } else {
            tvTradepwd.setText("未设置");
            tvTradepwd.setTextColor(Color.RED);
        }
        // The login password row is masked with no check, unlike the trade password.
        tvLoginPwd.setText("******");

    }

    @Override
    public void showWithdrawList(List<WithdrawInfo> list) {
        this.withdrawList = list;
        // Null and empty lists both give the placeholder; a list with any entries gives an empty
        // label.
        if (this.withdrawList != null && this.withdrawList.size() != 0) {
            tvPayaccount.setText("");
        } else {
            tvPayaccount.setText("未设置");
        }
    }

    private void showBindSteamDialog() {
        // Cancelable so the user can dismiss it; the positive button runs the same bindSteam flow
        // as tapping the Steam row.
        BQDialog bqDialog = new BQDialog(this);
        bqDialog.setDialogTitle("提示");
        bqDialog.setMessage("请绑定Steam，获得更好的用户体验");
        bqDialog.setPositiveButton("前往绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                bindSteam();
            }
        });
        bqDialog.setCancelable(true);
        bqDialog.show();
    }
}
