/*
 * Runs phone-number registration and reuses the forgot-password layout with a new title and button
 * text. LoginPresenter is created in initViews and asked at once for a captcha. After that, each
 * button tap calls a presenter method with no form arguments, and the form is read back through
 * the getters of UserAccountView. Results come back through the show and save callbacks. A
 * successful registration returns the token and mobile number to the screen that started this one.
 */
package com.selradex.client.ui.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draratra.buyer.widgets.CountDownView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.presenter.LoginPresenter;
import com.selradex.client.util.Base64ImageUtil;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.view.UserAccountView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;

public class RegistActivity extends ToolbarActivity implements UserAccountView {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_vcode)
    EditText etVcode;
    @Bind(R.id.et_mscode)
    EditText etMscode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_vcode)
    ImageView ivCode;
    @Bind(R.id.bt_sure)
    Button bt_sure;
    @Bind(R.id.tv_getcheckCode)
    CountDownView mCountDownView;
    LoginPresenter registPresenter;

    @Override
    protected int getLayoutId() {
        // This layout also serves the forgot-password screen, so it must contain every id bound in
        // RegistActivity$$ViewBinder.
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void readExtras(Bundle arguments) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("手机号注册");
        // bt_sure is used here, so views must already be bound by the time initViews runs.
        bt_sure.setText("注册");
        //presenter对象
        registPresenter = new LoginPresenter(this);
        //加载验证码
        registPresenter.onSuccess("register");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens right after super.onCreate, which fills the fields and attaches the
        // click handlers.
        ButterKnife.bind(this);
    }

    //获取验证码
    @OnClick(R.id.iv_vcode)
    public void getImageCode() {
        registPresenter.onSuccess("register");
    }

    //注册
    @OnClick(R.id.bt_sure)
    public void resetPwd() {
        // No form values are passed; getPhone, getPassword, getCaptcha, getSmsCode and getUuid
        // below expose them.
        registPresenter.register();
    }

    //获取短信验证码
    @OnClick(R.id.tv_getcheckCode)
    public void getCheckCode() {
        // onError with "register" requests the SMS code; success comes back in showSmsCodeSent.
        registPresenter.onError("register");
    }

    @Override
    public String getPhone() {
        // Each getter returns trimmed text and does no empty check of its own.
        return etName.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public String getCaptcha() {
        return etVcode.getText().toString().trim();
    }

    @Override
    public String getSmsCode() {
        return etMscode.getText().toString().trim();
    }

    @Override
    public void showAccountError(String error) {

         showToast(error);
    }

    @Override
    public String getUuid() {
        // The device id is looked up again on every call instead of being cached as LoginActivity
        // does.
        return DeviceInfo.getDeviceId(context);
    }

    @Override
    public void showCaptcha(String picture_img) {
        Bitmap bitmap = Base64ImageUtil.decodeBase64Image(picture_img);
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void showSmsCodeSent(String content) {
         // A fixed message is shown, and the content argument is not displayed.
         showToast("验证码发送成功");
        // Gives the countdown a total of 60 and switches it to Timing, so the SMS button shows a
        // running count after a send.
        mCountDownView.setTotleTime(60);
        mCountDownView.setState(CountDownView.CountDownState.Timing);
    }

    @Override
    public void saveComplete() {
        showToast("密码重置成功");
        // No intent is set, so LoginActivity's register branch gets null data and neither fills
        // the name field nor logs in.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showUserAccount(UserAccount mAccount) {
        showToast("注册成功");
        Intent intent = new Intent();
        // For a null account the intent stays empty; LoginActivity then reads null extras, which
        // clear the name field and skip the auto-login.
        if (mAccount != null) {
            A91Application.saveUserAccount(mAccount);
            intent.putExtra("api_token", mAccount.api_token);
            // Adding "" turns the field into a String, which getStringExtra in LoginActivity needs
            // in order to read it.
            intent.putExtra("mobile", mAccount.mobile + "");
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
