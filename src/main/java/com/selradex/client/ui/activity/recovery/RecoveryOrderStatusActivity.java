/*
 * Tracks one recovery order until its trade offer completes, fails or runs out of time. readExtras
 * takes the order id and price, initViews starts status loading through a RecoveryStatusPresenter
 * and a five-minute countdown, and showRecoveryStatus, called back by that presenter, decides
 * whether to show success, enable the Steam button, show an error or poll again three seconds
 * later. The flags succeeded and finished stop further polling and the timeout dialog, while
 * onDestroy cancels the timer and clears queued polls. The activity result is OK on success or
 * when the user leaves through a button, and CANCELED on error or timeout.
 */
package com.selradex.client.ui.activity.recovery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.RecoveryStatus;
import com.selradex.client.bean.TradeNotice;
import com.selradex.client.presenter.RecoveryStatusPresenter;
import com.selradex.client.util.SteamHelper;
import com.selradex.client.view.RecoveryStatusView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.activity.wallet.WalletActivity;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

import java.util.HashMap;
import java.util.Map;

public class RecoveryOrderStatusActivity extends ToolbarActivity implements RecoveryStatusView {

    @Bind(R.id.tv_dex)
    TextView tvDex;
    @Bind(R.id.tv_statusstring)
    TextView tv_statusstring;
    @Bind(R.id.bt_tx)
    Button btTx;
    @Bind(R.id.bt_continue)
    Button btContinue;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.bt_steam)
    Button btSteam;
    @Bind(R.id.llyt_orderstatus)
    LinearLayout llytOrderstatus;
    @Bind(R.id.llyt_succ)
    LinearLayout llytSucc;
    @Bind(R.id.tv_time)
    TextView tv_time;

    // Remembers the price per order so it survives a restart without extras
    static Map<Integer, String> orderPrices = new HashMap<>();
    /**
     * orderId defaults to 0 when the extra is missing, and 0 is never cached.
     */
    String price; int orderId;
    RecoveryStatusPresenter statusLoader;
    RecoveryStatus recoveryStatus;
    BQDialog errorDialog;
    /**
     * Set once the activity finishes or is destroyed, so later status callbacks queue no more
     * polls.
     */
    boolean finished;
    /**
     * Set by showSuccess; it stops polling and turns the timeout into a no-op.
     */
    boolean succeeded = false;
    /**
     * Created with no looper argument on the thread that builds the activity, so queued polls run
     * on the UI thread.
     */
    Handler handler = new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_succ;
    }

    @Override
    protected void readExtras(Bundle bundle) {
        // A missing extra gives an empty price, which falls back to the cached one in initViews.
        price = bundle.getString("price", "");
        // The price is cached only when both values are present, so an empty price never
        // overwrites a cached one.
        orderId = bundle.getInt("recovery_order_id");
        if(!TextUtils.isEmpty(price) && orderId != 0){
            orderPrices.put(orderId, price);
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle("报价确认"
        );
        // With an empty price the cached entry for this order is used; for example, price "" and
        // orderId 42 reads orderPrices.get(42).
        if(TextUtils.isEmpty(price)){
            price = orderPrices.get(orderId);
        }
        tvDex.setText("¥" +price+"已放入您的钱包");
        // The screen starts on the status panel; showSuccess later swaps it for the success panel.
        llytSucc.setVisibility(View.GONE);
        llytOrderstatus.setVisibility(View.VISIBLE);

        statusLoader = new RecoveryStatusPresenter(this);
        // First status request; later ones come from scheduleStatusPoll.
        statusLoader.loadRecoveryStatus(orderId);

        // The countdown starts alongside the first request, so its ticks update tv_time while
        // polling runs.
        timeoutTimer.start();
        finished = false;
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
        // Fills the @Bind fields from this activity's views and attaches the @OnClick handlers.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_continue, R.id.bt_tx})
    public void onViewClicked(View view) {
        // The result is set before either branch, so it is already OK when the user goes to the
        // wallet without finishing this screen.
        setResult(Activity.RESULT_OK);
        switch (view.getId()) {
            case R.id.bt_continue:
                finish();
                break;
            case R.id.bt_tx:
                openActivity(WalletActivity.class);
                break;
        }
    }

    @OnClick(R.id.bt_steam)
    public void onViewClicked() {
        // Both dialogs are non-cancelable, so they close only through their positive button.
        if(SteamHelper.isSteamInstalled(context)){
            final BQDialog dialog = new BQDialog(context);
            dialog.setCancelable(false);
            dialog.setDialogTitle("提示")
                    .setMessage("为正常接收报价，请确认手机已经开启加速器,可正常使用steam 客户端")
                    .setPositiveButton("打开steam", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SteamHelper.openSteam(context);
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            final BQDialog dialog = new BQDialog(context);
            dialog.setCancelable(false);
            dialog.setDialogTitle("提示")
                    .setMessage("您手机未安装steam 客户端，即将打开网页，为正常接收报价，请确认手机已经开启加速器,可正常使用steam网站")
                    .setPositiveButton("打开steam网站", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // The trade-offer page is addressed by the id from the last status
                            // that showRecoveryStatus stored.
                            Uri content_url = Uri.parse("https://steamcommunity.com/tradeoffer/" + recoveryStatus.getTradeoffer_id());
                            intent.setData(content_url);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public String getApiToken() {
        // Supplies the current user account's API token through the RecoveryStatusView interface.
        return A91Application.getUserAccount().api_token;
    }

    @Override
    public void showRecoveryStatus(RecoveryStatus status) {
        tvMessage.setText(status.getTradeoffer());
        recoveryStatus = status;
        // FINISH is tested before SUCC and before the error map, so a finished trade always takes
        // the success path.
        int statusCode = status.getTradeoffer_status();
        tv_statusstring.setText(TradeNotice.STATUS_ERROR.get(statusCode));
        if(statusCode == TradeNotice.STATUS_FINISH){
            showSuccess();
        } else if(statusCode == TradeNotice.STATUS_SUCC) {
            btSteam.setEnabled(true);
            btSteam.setText("报价发送成功，点击处理");
        } else if(TradeNotice.STATUS_ERROR.containsKey(statusCode)){
            // Stopping the timer first keeps the timeout dialog from appearing on top of the error
            // dialog.
            timeoutTimer.cancel();
            showErrorDialog(status);
        }

        // Every code not in the error map, including SUCC and FINISH, reaches scheduleStatusPoll;
        // after FINISH the succeeded flag makes it return at once.
        if(!TradeNotice.STATUS_ERROR.containsKey(statusCode))scheduleStatusPoll();

    }

    void scheduleStatusPoll(){
        // These flags are checked only when a poll is queued, so a Runnable already posted still
        // runs once after success, or after finish until onDestroy removes it.
        if(succeeded || finished) return;
        // One poll is queued per status response, so requests run one after another and never
        // overlap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                statusLoader.loadRecoveryStatus(orderId);
            }
        }, 3000);
    }


    private void showErrorDialog(RecoveryStatus status) {
        errorDialog = new BQDialog(context);
        errorDialog.setTitle("错误提示");
        // The message is the error map's text for the same code that selected this dialog.
        errorDialog.setMessage(TradeNotice.STATUS_ERROR.get(status.getTradeoffer_status()));
        errorDialog.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                errorDialog.dismiss();
                // After an error the caller receives CANCELED, unlike the OK set by the buttons
                // and by showSuccess.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        errorDialog.show();
    }


    private void showSuccess() {
        // Set before anything else, so any later poll or timeout sees it.
        succeeded = true;
        setResult(Activity.RESULT_OK);
        llytSucc.setVisibility(View.VISIBLE);
        llytOrderstatus.setVisibility(View.GONE);
        timeoutTimer.cancel();
    }

    @Override
    public void showStatusError(String message) {
        // Shows the failure text only and queues no poll of its own.
        showMessage(message);
    }

    /**
     * Counts 300000 ms in 1000 ms steps; a tick with 299400 ms left shows "(299)", since the
     * division truncates.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer( 300000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_time.setText("("+(millisUntilFinished / 1000)+")");
        }

        @Override
        public void onFinish() {
            onTimeout();
        }
    };

    void onTimeout(){
        // A success that arrived before the countdown ended suppresses the dialog.
        if(succeeded)return;
        final BQDialog dialog = new BQDialog(context);
        dialog.setDialogTitle("系统提示")
                .setMessage("交易超时，系统已经为您自动取消订单")
                .setPositiveButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(Activity.RESULT_CANCELED);
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot open a dialog for a destroyed activity, and the
        // status polls: the queued one is removed and no later one is scheduled.
        if(timeoutTimer != null) timeoutTimer.cancel();
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is also set here, so polls stop as soon as finishing begins, before onDestroy
        // runs.
        finished = true;
    }
}
