/*
 * Screen for editing and saving the user's trade URL through TradeUrlPresenter. initViews fills
 * the field from the "url" extra and wires a text link that opens a fixed web page in whatever app
 * handles ACTION_VIEW. The confirm button sends the trimmed URL together with the api_token. The
 * presenter answers with showTradeUrlSetting on success, which returns the saved URL to the
 * caller, or with showTradeUrlError, which only shows the message.
 */
package com.selradex.client.ui.activity.setting;

import android.content.Intent;
import android.net.Uri;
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
import com.selradex.client.bean.TradeUrlSettingRes;
import com.selradex.client.presenter.TradeUrlPresenter;
import com.selradex.client.view.TradeUrlView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.library.utils.ToastUtil;
import com.selradex.netstatus.NetUtils;

/**
 * 更新交易链接
 */

public class ChangeUrlActivity extends ToolbarActivity implements TradeUrlView {
    @Bind(R.id.bt_sure)
    Button btSure;
    @Bind(R.id.et_url)
    EditText etUrl;
    @Bind(R.id.tv_geturl)
    TextView tvGetUrl;
    /**
     * Created at the end of initViews; only the confirm button's handler uses it.
     */
    TradeUrlPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_account_url;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("设置交易链接");
        String tradeUrl = getIntent().getStringExtra("url");
        etUrl.setText("" + tradeUrl);
        tvGetUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is fixed and does not depend on the URL in the field.
                Uri uri = Uri.parse("https://steamcommunity.com/id/me/tradeoffers/privacy#trade_offer_access_url");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        presenter = new TradeUrlPresenter(this, this);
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
        String tradeUrl = etUrl.getText().toString().trim();
        // Blank input, including input of spaces only since it is trimmed first, stops here with a
        // toast and no request.
        if (TextUtils.isEmpty(tradeUrl)) {
            ToastUtil.showToast(this, "请输入交易链接!");
        } else {
            presenter.saveTradeUrl(A91Application.getUserAccount().api_token, tradeUrl);
        }

    }

    @Override
    public void showTradeUrlSetting(TradeUrlSettingRes tradeUrlSettingRes) {
        Intent intent = new Intent();
        // The returned url comes from the response object, not from etUrl, so the caller receives
        // the value as the server reports it.
        intent.putExtra("url", tradeUrlSettingRes.getTradeUrl());
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    public void showTradeUrlError(String result) {
        showToast(result);
    }


}
