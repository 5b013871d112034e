/*
 * Screen that sets either the trade password or the login password once the user passes an image
 * captcha and an SMS code, with TradeLinkPresenter making every request. The "pwdtype" extra
 * decides the title, the scene string sent with captcha and SMS requests, and which password call
 * the confirm button makes. On open it loads a captcha and the account's bound phone.
 * showBoundPhone stores that phone, and later code requests and the final submit both send it. The
 * presenter reports back through the FormView callbacks, and either success callback closes the
 * screen with RESULT_OK.
 */
package com.selradex.client.ui.activity.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.presenter.TradeLinkPresenter;
import com.selradex.client.util.Base64ImageUtil;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.view.FormView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.library.utils.ToastUtil;
import com.selradex.netstatus.NetUtils;
import com.white.countdownbutton.CountDownButton;

/**
 * 设置密码
 */

public class ChangePwdActivity extends ToolbarActivity implements FormView {


    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.et_confirmcode)
    EditText etConfirmcode;
    @Bind(R.id.et_phonecode)
    EditText etPhonecode;
    @Bind(R.id.bt_sure)
    Button btSure;
    @Bind(R.id.et_newpwd)
    EditText etNewpwd;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.btn_get_code)
    CountDownButton btnCode;
    /**
     * 0 means trade password and any other value means login password; it also picks the scene
     * string "tradePwd" or "setPwd" for captcha and SMS calls.
     */
    int pwdType = 0;
    /**
     * Set only by showBoundPhone. Until that arrives, a code request sends an empty phone.
     */
    private String phone = "";
    private TradeLinkPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account_pwd;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // A missing extra defaults to 0, so the trade password flow is the default.
        pwdType = getIntent().getIntExtra("pwdtype", 0);
        if (pwdType == 0) {
            setToolbarTitle("设置交易密码");
        } else {
            setToolbarTitle("设置登录密码");
        }
        // These listeners read presenter at click time, so creating it further down works as long
        // as initViews finishes before any click.
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCaptcha(DeviceInfo.getDeviceId(ChangePwdActivity.this), A91Application.getUserAccount().api_token, pwdType == 0 ? "tradePwd" : "setPwd");
            }
        });
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String confirmCode = etConfirmcode.getText().toString().trim();
                if (TextUtils.isEmpty(confirmCode)) {
                    confirmCode = "";
                }

                // Sends the phone stored by showBoundPhone rather than anything typed on screen;
                // the image code is the only user input in this request.
                presenter.sendSmsCode(DeviceInfo.getDeviceId(ChangePwdActivity.this), A91Application.getUserAccount().api_token, pwdType == 0 ? "tradePwd" : "setPwd", ChangePwdActivity.this.phone, confirmCode);
            }
        });
        presenter = new TradeLinkPresenter(this, this);
        // Requests the image code first, then loads the account so that showBoundPhone can supply
        // the bound phone number.
        presenter.loadCaptcha(DeviceInfo.getDeviceId(this), A91Application.getUserAccount().api_token, pwdType == 0 ? "tradePwd" : "setPwd");
        presenter.loadBoundPhone(A91Application.getUserAccount().api_token);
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


    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        String confirmCode = etConfirmcode.getText().toString().trim();
        String smsCode = etPhonecode.getText().toString().trim();
        String confirmPwd = etNewpwd.getText().toString().trim();
        // All three inputs must be non-empty after trimming. If any is blank, only a toast is
        // shown and no request is made. The stored phone is not part of this check.
        if (!TextUtils.isEmpty(confirmCode) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(confirmPwd)) {
            // pwdType picks the request: 0 calls setTradePassword, otherwise setLoginPassword, both
            // with the same arguments in the same order.
            if (pwdType == 0) {
                presenter.setTradePassword(phone, confirmPwd, smsCode, confirmCode, A91Application.getUserAccount().api_token);
            } else {
                presenter.setLoginPassword(phone, confirmPwd, smsCode, confirmCode, A91Application.getUserAccount().api_token);
            }
        } else {
            ToastUtil.showToast(this, "请输入完整的信息!");
        }
    }

    @Override
    public void showLoginPasswordSet(String errorMsg) {
        // The string argument is not read. The screen shows a fixed toast, reports RESULT_OK with
        // no data and closes, exactly as showTradePasswordSet does below.
        showToast("密码设置成功!");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showTradePasswordSet(String successMsg) {
        showToast("密码设置成功!");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCaptcha(String imageCode) {
        Bitmap bitmap = Base64ImageUtil.decodeBase64Image(imageCode);
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void showBoundPhone(String hint) {
        // Keeps the value as the phone for later code and password requests, and shows it after
        // the label in etName.
        phone = hint;
        etName.setText("已绑定手机号" + hint);
    }

    @Override
    public void showSmsCodeSent(boolean isSubmitting) {
        // true only shows the success toast; false calls b() on btnCode, the same handling as on
        // the phone screen.
        if (isSubmitting) {
            showToast("验证码发送成功!");
        } else {
            btnCode.b();
        }
    }
}
