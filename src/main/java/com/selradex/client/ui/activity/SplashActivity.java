/*
 * Splash screen that decides where the app starts. When TLog.isEnable() is true it goes straight
 * to MainActivity. Otherwise, with no stored account it opens LoginActivity after two seconds, and
 * with one it re-logs in using the stored api_token. Each route ends in one of two ways. Either
 * MainActivity opens and the splash finishes, or LoginActivity is started for a result that
 * onActivityResult turns into MainActivity or a plain finish.
 */
package com.selradex.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.api.AccountApi;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback.ResultCallback;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.base.BaseActivity;
import com.selradex.client.ui.activity.main.MainActivity;
import com.selradex.library.utils.TLog;
import com.selradex.netstatus.NetUtils;

public class SplashActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {

        if (TLog.isEnable()) {
            openMainDelayed(0);
        } else {

            UserAccount account = A91Application.getUserAccount();
            if (account == null) {
                // With no stored account the splash stays on screen for 2000 ms before login
                // opens.
                startLoginDelayed(2000);
            } else {
                AccountApi api = new AccountApi();
                api.loginBySteam(account.api_token, new ResultCallback<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount userAccount) {
                        // The returned account replaces the stored one before MainActivity opens,
                        // so later calls to A91Application.getUserAccount see it.
                        A91Application.saveUserAccount(userAccount);
                        openMainDelayed(500);
                    }

                    @Override
                    public void onFailure(String msg) {
                        startLoginDelayed(500);
                    }
                });
            }

        }

    }

    void startLoginDelayed(long delay) {

        // 跳转到登录页
        new Handler().postDelayed(new Runnable() {
            public void run() {

                Intent intent = new Intent(context, LoginActivity.class);
                // Request code 100 is never checked in onActivityResult; whatever result comes
                // back here decides the next step.
                startActivityForResult(intent, 100);

            }
        }, delay);
    }

    void openMainDelayed(long delay) {

        new Handler().postDelayed(new Runnable() {
            public void run() {

                // 跳转到首页tab页
                openActivity(MainActivity.class);
                finish();

            }
        }, delay);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: login returns RESULT_OK, so MainActivity opens and the splash finishes. If the
        // user backs out of login the result is RESULT_CANCELED, and the splash just finishes,
        // closing this path.
        if (Activity.RESULT_OK == resultCode) {
            openActivity(MainActivity.class);

        }

        finish();
    }


}
