/*
 * Login-style screen on the activity_login layout, whose text fields and click handlers come from
 * ButterKnife binding in onCreate. Tapping the login button reads the trimmed name and password,
 * opens MainActivity and shows the name in a toast. The forgot-password handler and the network
 * callbacks do nothing.
 */
package com.selradex.client.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.R;
import com.selradex.client.ui.activity.base.BaseActivity;
import com.selradex.client.ui.activity.main.MainActivity;
import com.selradex.netstatus.NetUtils;

public class SearchActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_pwd)
    EditText etPwd;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void readExtras(Bundle extras) {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected View getContentView() {
        return rootView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @OnClick(R.id.bt_login)
    public void onLoginViewClicked() {
        // trim strips leading and trailing whitespace, so a name typed as "  bob " is toasted as
        // "bob".
        String name = etName.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        openActivity(MainActivity.class);

        showToast(name);
    }

    @OnClick(R.id.tv_forgetpwd)
    public void onPwdClicked() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills etName and etPwd; onLoginViewClicked dereferences both, so it relies on this bind
        // having run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
