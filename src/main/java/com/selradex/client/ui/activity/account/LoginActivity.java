/*
 * Drives the login screen on top of UserAccountPresenter. initViews binds the views, reads the
 * device id and requests a login captcha. A login tap checks the form and passes the device id,
 * name, password and captcha to the presenter, which answers through the UserAccountEditView
 * callbacks: showCaptcha draws the image, showEditWarning shows a toast, and showEditedAccount
 * stores the account and moves on to MainActivity. The register and forgot-password screens are
 * opened for a result, and what they send back fills in the phone number; a returned register
 * token also triggers an automatic login.
 */
package com.selradex.client.ui.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.presenter.UserAccountPresenter;
import com.selradex.client.util.Base64ImageUtil;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.view.UserAccountEditView;
import com.selradex.client.ui.activity.base.BaseActivity;
import com.selradex.client.ui.activity.main.MainActivity;
import com.selradex.netstatus.NetUtils;

public class LoginActivity extends BaseActivity implements UserAccountEditView {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_vcode)
    EditText et_vcode;
    @Bind(R.id.iv_vcode)
    ImageView iv_vcode;
    @Bind(R.id.bt_login)
    Button btLogin;
    private UserAccountPresenter loginPresenter;
    private String deviceId;
    /**
     * onActivityResult tells results apart by these two codes, so they must stay distinct.
     */
    public static int forgetPwdRequestCode = 100;
    public static int registRequestCode = 300;

    @Override
    protected void initListener() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void readExtras(Bundle arguments) {

    }

    @Override
    protected void initViews() {
        //View初始化对象
        ButterKnife.bind(this);
        // deviceId is set before the first presenter call because loadCaptcha and every later
        // login send it.
        deviceId = DeviceInfo.getDeviceId(context);
        //account对象
        loginPresenter = new UserAccountPresenter(this);
        //加载验证码
        loginPresenter.loadCaptcha(deviceId, "login");
        // Runs on every entry to this screen, after the captcha request has been started.
        A91Application.clearSettings();

    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }


    @OnClick(R.id.bt_login)
    public void onLoginViewClicked() {
        String name = et_name.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        String vcode = et_vcode.getText().toString().trim();
        // Trimming comes first, so a field holding only spaces counts as empty: a name of "  "
        // becomes "" and the toast is shown.
        if (!TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(pwd)
                && !TextUtils.isEmpty(vcode)) {
            loginPresenter.login(deviceId, name, pwd, vcode);
        } else {
            showToast("请输入完整信息");
        }
    }

    @OnClick(R.id.tv_regist)
    public void onRegistViewClicked() {
        Intent intent = new Intent(context, RegistActivity.class);
        startActivityForResult(intent, registRequestCode);
    }

    @OnClick(R.id.tv_forgetpwd)
    public void onPwdClicked() {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        startActivityForResult(intent, forgetPwdRequestCode);
    }

    //点击验证码重新获取
    @OnClick(R.id.iv_vcode)
    public void onVcodeClicked() {
        loginPresenter.loadCaptcha(deviceId, "login");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注册成功回到登陆页面
        if (requestCode == registRequestCode && resultCode == RESULT_OK) {
            // A null intent skips both the field fill and the auto-login.
            if (data != null) {
                String api_token = data.getStringExtra("api_token");
                String mobile = data.getStringExtra("mobile");
                et_name.setText(mobile);
                // The mobile number is shown first, so the name field is already filled if the
                // token login fails.
                autoLogin(api_token);
            }
        } else if (requestCode == forgetPwdRequestCode && resultCode == RESULT_OK) {
            //重置密码成功
            if (data != null) {
                String mobile = data.getStringExtra("mobile");
                et_name.setText(mobile);
            }
        }
    }

    void autoLogin(String api_token) {
        // TextUtils.isEmpty is true for both null and "", so a missing token never reaches the
        // presenter.
        if (!TextUtils.isEmpty(api_token)) {
            loginPresenter.loadAccount(api_token);
        }
    }

    void jumpToMainDelayed(long delay) {
        // new Handler() attaches to the calling thread's Looper, so the caller must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivity(MainActivity.class);
                // finish removes the login screen, so Back from MainActivity does not return here.
                finish();
            }
        }, delay);
    }


    @Override
    public void showEditedAccount(UserAccount account) {
        // The account is stored before navigating, and setResult makes any caller that started
        // this screen for a result receive RESULT_OK.
        A91Application.saveUserAccount(account);
        setResult(RESULT_OK);
        jumpToMainDelayed(100);
    }

    @Override
    public void showCaptcha(String picture_img) {
        // The captcha arrives as a Base64 string and is decoded to a Bitmap before display.
        Bitmap bitmap = Base64ImageUtil.decodeBase64Image(picture_img);
        iv_vcode.setImageBitmap(bitmap);
    }

    @Override
    public void showEditWarning(String content) {
         showToast(content);
    }
}
