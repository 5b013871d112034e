/*
 * Lets the user add an Alipay withdraw account. initViews binds views, creates a TransferPresenter
 * as the BankCallback, requests the bound phone and a captcha image, and blocks the WeChat and
 * bank radio buttons. The user types the captcha, taps send to get an SMS code for the bound
 * phone, then submits name, account, bank name and code. The presenter answers through the
 * BaseView callbacks, and onComplete returns RESULT_OK to the caller and closes the screen.
 */
package com.selradex.client.ui.activity.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.callback2.BankCallback;
import com.selradex.client.presenter.TransferPresenter;
import com.selradex.client.util.Base64ImageUtil;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.view.BaseView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;
import com.white.countdownbutton.CountDownButton;

public class AddWithdrawActivity extends ToolbarActivity implements BaseView {

    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_vcode)
    EditText etCode;
    @Bind(R.id.btn_get_code)
    CountDownButton btnCode;
    @Bind(R.id.rg_paytype)
    RadioGroup radioGroup;
    @Bind(R.id.rb_ali)
    RadioButton rbAli;
    @Bind(R.id.rb_wechat)
    RadioButton rbWechat;
    @Bind(R.id.rb_bank)
    RadioButton rbBank;
    @Bind(R.id.bt_sure)
    Button btnSure;
    @Bind(R.id.et_confirmcode)
    EditText etConfirmCode;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    /**
     * Bound phone from showBoundPhone; empty until it arrives, and sent unchanged with each SMS
     * request.
     */
    private String phone = "";
    /**
     * Stays alipay, since the listener handles only rb_ali and the other two buttons cannot be
     * clicked.
     */
    private String payType = "alipay";
    private BankCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_withdraw;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("添加支付方式");
        presenter = new TransferPresenter(this, this);
        // Choosing rb_ali hides the bank fields and resets payType; other ids change nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_ali:
                        payType = "alipay";
                        llBank.setVisibility(View.GONE);
                        break;
                }
            }
        });

        presenter.loadMobile(A91Application.getUserAccount().api_token);
        // Requests the image captcha for the "add_bank" scene, keyed by device id; it arrives
        // through showCaptcha.
        presenter.loadCaptchaImage(DeviceInfo.getDeviceId(this),
                A91Application.getUserAccount().api_token, "add_bank");


        // setClickable(false) stops selection by click, and the touch listener returns false so
        // the touch is not consumed after the message is shown.
        rbWechat.setClickable(false);
        rbWechat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showMessage("当前版本仅支持支付宝!");
                return false;
            }
        });

        rbBank.setClickable(false);
        rbBank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showMessage("当前版本仅支持支付宝!");
                return false;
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


    @OnClick({R.id.bt_sure, R.id.btn_get_code, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                // Inputs are trimmed, so fields holding only whitespace count as empty.
                String name = etName.getText().toString().trim();
                String bankName = etBankName.getText().toString().trim();
                String account = etAccount.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // name, account and code must be present; bankName is sent even when empty.
                if (TextUtils.isEmpty(name)
                        || TextUtils.isEmpty(account)
                        || TextUtils.isEmpty(code)
                        || TextUtils.isEmpty(name)
                        ) {
                    showMessage("请输入完整的信息!");
                } else {
                    // payType here is the current choice, which is alipay.
                    presenter.addBankAccount(
                            A91Application.getUserAccount().api_token,
                            payType,
                            name,
                            account,
                            bankName,
                            code);
                }
                break;
            case R.id.btn_get_code:
                // The captcha text goes with the SMS request under the same add_bank scene as the
                // captcha image.
                String confirmCode = etConfirmCode.getText().toString().trim();
                if (TextUtils.isEmpty(confirmCode)) {
                    confirmCode = "";
                }
                // Sends the SMS code to the stored phone; phone stays empty until the bound number
                // arrives through showBoundPhone.
                presenter.sendSmsCode(
                        DeviceInfo.getDeviceId(this),
                        A91Application.getUserAccount().api_token,
                        "add_bank",
                        phone, confirmCode);
                break;
            case R.id.iv_code:
                // Tapping the image requests a new captcha, which showCaptcha puts in place of the
                // old one.
                presenter.loadCaptchaImage(
                        DeviceInfo.getDeviceId(this),
                        A91Application.getUserAccount().api_token, "add_bank");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onComplete() {
        // RESULT_OK lets the starting screen know an account was added.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void showCaptcha(String msg) {
        //显示图形验证码
        Bitmap bitmap = Base64ImageUtil
                .decodeBase64Image(msg);
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void showBoundPhone(String msg) {
        //已绑定的手机号
        phone = msg;
        // The bound number is shown in the hint of the SMS code field.
        etCode.setHint("已绑定手机" + msg);
    }

    @Override
    public void showSmsCodeSent(boolean active) {
        //短信验证码发送结果
        if (active) {
            showMessage("验证码发送成功!");
        } else {
            btnCode.b();
        }
    }
}
