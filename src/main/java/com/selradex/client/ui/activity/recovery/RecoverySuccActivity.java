/*
 * Success screen that shows the amount passed in the "price" extra and offers two ways out. It
 * uses the same layout as the order-status screen but binds only the amount text and the two
 * buttons. Either button sets the result to OK, and both then close this screen, one after opening
 * the wallet.
 */
package com.selradex.client.ui.activity.recovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.R;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.activity.wallet.WalletActivity;
import com.selradex.netstatus.NetUtils;

public class RecoverySuccActivity extends ToolbarActivity {

    @Bind(R.id.tv_dex)
    TextView tvDex;
    @Bind(R.id.bt_tx)
    Button btTx;
    @Bind(R.id.bt_continue)
    Button btContinue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_succ;
    }

    @Override
    protected void readExtras(Bundle bundle) {
        // No default is given, so a missing extra leaves price null.
        price = bundle.getString("price");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("回收大厅"
        );
        // The amount is shown once; nothing updates it later.
        tvDex.setText("¥" +price+"已放入您的钱包");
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

    /**
     * Declared here and assigned only in readExtras.
     */
    String price;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @OnClick({R.id.bt_continue, R.id.bt_tx})
    public void onViewClicked(View view) {
        // Set before the switch, so OK applies to both buttons.
        setResult(Activity.RESULT_OK);
        switch (view.getId()) {
            case R.id.bt_continue:
                finish();
                break;
            case R.id.bt_tx:
                openActivity(WalletActivity.class);
                // Unlike the order-status screen, this one also closes after opening the wallet.
                finish();
                break;
        }
    }
}
