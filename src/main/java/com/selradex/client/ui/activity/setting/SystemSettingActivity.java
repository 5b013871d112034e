/*
 * Settings screen that shows the installed version name, opens the about screen, checks for an app
 * update through VersionChecker, and logs out by opening LoginActivity. A tap on update shows a
 * progress indicator and calls check(). The presenter reports through showVersion, which hides the
 * progress and shows either a toast or a non-cancelable dialog that offers the new version's URL.
 */
package com.selradex.client.ui.activity.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selradex.client.R;
import com.selradex.client.bean.VersionInfo;
import com.selradex.client.callback2.VersionChecker;
import com.selradex.client.util.SteamHelper;
import com.selradex.client.util.DeviceInfo;
import com.selradex.client.view.VersionView;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

public class SystemSettingActivity extends ToolbarActivity implements VersionView {


    private VersionChecker presenter;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_systemsetting;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("系统设置");
        tvVersion.setText("" + DeviceInfo.getVersionName(context));
        presenter = new VersionChecker(this, this);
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


    /**
     * Shared handler for about and update; the view id picks the action, and any other id does
     * nothing.
     */
    @OnClick({R.id.about, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about:
                openActivity(AboutActivity.class);
                break;
            case R.id.update:
                checkUpdate();
                break;
        }
    }

    public void checkUpdate() {
        // This progress indicator is hidden only in showVersion, so that callback has to arrive
        // for it to go away.
        showProgress(null, true, null);
        presenter.check();
    }

    @OnClick(R.id.logout)
    public void onViewClicked() {
        // Opens the login screen and finishes this activity, so Back does not return to the
        // settings screen.
        openActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void showVersion(final VersionInfo info) {
        hideProgress();
        // A null info, or a version_code not above the installed code, counts as up to date. For
        // example, 12 against an installed 12 gives the toast, while 13 shows the dialog.
        if (info == null || info.version_code <= DeviceInfo.getVersionCode(context)) {
            showToast("已是最新版本");
        } else {
            BQDialog dialog = new BQDialog(context)
                    .setDialogTitle("更新到最新版本，您可获得更好的购物体验哦~")
                    .setMessage(info.content)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SteamHelper.openUrl(context, info.url);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // Not cancelable, so the dialog closes only through one of its two buttons.
            dialog.setCancelable(false);
            dialog.show();
        }
    }


}
