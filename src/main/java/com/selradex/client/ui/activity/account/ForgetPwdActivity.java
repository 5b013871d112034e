/*
 * Password-reset screen that acts as the UserAccountView for a LoginPresenter, held only through
 * the ViewCallback interface. initViews and a tap on the captcha image both call
 * onSuccess("setPwd"). The send-code link calls onError("setPwd"), and the confirm button calls
 * onStart. The presenter reads trimmed inputs through the getters and answers through the show and
 * save callbacks. These display the captcha, start a countdown from 60, toast errors, or hand the
 * phone number back to the caller.
 */
package com.selradex.client.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draratra.buyer.widgets.CountDownView;

import com.selradex.client.R;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.callback2.ViewCallback;
import com.selradex.client.presenter.LoginPresenter;
import com.selradex.client.util.Base64ImageUtil;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.view.UserAccountView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;

public class ForgetPwdActivity extends ToolbarActivity implements UserAccountView {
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

    @Bind(R.id.tv_getcheckCode)
    CountDownView mCountDownView;

    ViewCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("找回密码");
        presenter = new LoginPresenter(this);
        // This is the same call that tapping the captcha image makes, so the screen issues that
        // request once when it opens.
        presenter.onSuccess("setPwd");
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs here, after super.onCreate; the getters and presenter callbacks below read
        // the bound views and rely on it.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_vcode)
    public void getImageCode() {
        presenter.onSuccess("setPwd");
    }

    @OnClick(R.id.bt_sure)
    public void resetPwd() {
        presenter.onStart();
    }

    @OnClick(R.id.tv_getcheckCode)
    public void getCheckCode() {
        presenter.onError("setPwd");
    }

    @Override
    public void showUserAccount(UserAccount account) {

    }

    @Override
    public String getPhone() {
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
    public void showAccountError(String e) {
        showToast(e);
    }

    @Override
    public String getUuid() {
        // The device identifier is what the presenter receives as the uuid.
        return DeviceInfo.getDeviceId(context);
    }

    @Override
    public void showCaptcha(String data) {
        // data holds a Base64-encoded image; the decoded bitmap replaces whichever captcha was
        // shown before.
        Bitmap bitmap = Base64ImageUtil.decodeBase64Image(data);
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void showSmsCodeSent(String meg) {
        showToast("验证码发送成功");
        mCountDownView.setTotleTime(60);
        mCountDownView.setState(CountDownView.CountDownState.Timing);
    }

    @Override
    public void saveComplete() {
        showToast("修改密码成功，请登录");
        Intent intent = new Intent();
        // The caller gets the trimmed phone field under "mobile", so a field holding " 555 " is
        // returned as "555".
        intent.putExtra("mobile", etName.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);
        finishDelayed(300);
    }
}
