/*
 * Screen that binds or changes the user's phone number through an image captcha, an SMS code and a
 * final bind request, all sent through AccountBindPresenter. initViews binds the views, sets the
 * title from the "type" extra, creates the presenter and asks for a captcha at once. The presenter
 * answers through the MessageView callbacks showCaptcha, showSmsCodeSent and showPhoneBound. Each
 * request carries the current user's api_token, and the captcha and SMS calls also send the device
 * id and the scene string "bind". After a successful bind the activity returns the new number to
 * its caller and closes.
 */
package com.selradex.client.ui.activity.setting;

import android.content.Intent;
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
import com.selradex.client.presenter.AccountBindPresenter;
import com.selradex.client.util.Base64ImageUtil;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.view.MessageView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;
import com.white.countdownbutton.CountDownButton;

/**
 * 更改电话号
 */

public class ChangePhoneActivity extends ToolbarActivity implements MessageView {


    @Bind(R.id.et_name)
    TextView etName;
    @Bind(R.id.et_confirmcode)
    EditText etConfirmcode;
    @Bind(R.id.et_phonecode)
    EditText etPhonecode;
    @Bind(R.id.bt_sure)
    Button btSure;
    @Bind(R.id.btn_get_code)
    CountDownButton btnGetCode;
    /**
     * Bound to et_newpwd, but read as the phone number in the get-code listener and as the second
     * argument of bindPhone.
     */
    @Bind(R.id.et_newpwd)
    EditText etphone;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    /**
     * Created in initViews before any click listener is attached, so every click handler can use
     * it.
     */
    private AccountBindPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account_phone;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // A missing "type" extra counts as 0, so a caller that passes nothing gets the bind title;
        // any non-zero value gets the change title.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            setToolbarTitle("绑定手机");
            etName.setText("绑定手机");
        } else {
            etName.setText("修改手机");
            setToolbarTitle("修改手机");
        }
        presenter = new AccountBindPresenter(this, this);
        // Loads the first captcha as soon as the screen opens; a tap on ivCode repeats the same
        // request to get a fresh image.
        presenter.loadCaptcha(DeviceInfo.getDeviceId(this), A91Application.getUserAccount().api_token, "bind");
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String confirmCode = etConfirmcode.getText().toString().trim();
                String phone = etphone.getText().toString().trim();
                // Empty fields do not stop the request here; it is sent with empty strings.
                if (TextUtils.isEmpty(confirmCode)) {
                    confirmCode = "";
                }
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                }
                presenter.sendSmsCode(DeviceInfo.getDeviceId(ChangePhoneActivity.this), A91Application.getUserAccount().api_token, "bind", phone, confirmCode);
            }
        });
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCaptcha(DeviceInfo.getDeviceId(ChangePhoneActivity.this), A91Application.getUserAccount().api_token, "bind");
            }
        });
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
        String smsCode = etPhonecode.getText().toString().trim();
        String phone = etphone.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            smsCode = "";
        }
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        // Unlike the code request, the bind call sends no device id; it pairs the phone with the
        // SMS code typed in etPhonecode.
        presenter.bindPhone(A91Application.getUserAccount().api_token, phone, smsCode);
    }

    @Override
    public void showCaptcha(String base64Image) {
        // The captcha arrives as Base64 text and is decoded into a Bitmap before it is shown in
        // ivCode.
        Bitmap bitmap = Base64ImageUtil.decodeBase64Image(base64Image);
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void showSmsCodeSent(boolean isBusy) {
        // The flag picks one of two outcomes: true only shows the toast and leaves btnGetCode
        // untouched, false calls b() on the button instead.
        if (isBusy) {
            showToast("验证码发送成功!");
        } else {
            btnGetCode.b();
        }
    }

    @Override
    public void showPhoneBound(String mobile) {
        // Returns the bound number under the "mobile" key with RESULT_OK, so a caller that started
        // this screen for a result can show it without reloading.
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        setResult(RESULT_OK, intent);
        finish();
    }
}
