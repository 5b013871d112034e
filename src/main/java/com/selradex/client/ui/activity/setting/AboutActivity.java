/*
 * Shows a fixed about screen: the base activity uses getLayoutId and rootView for the content,
 * initViews only sets the toolbar title, and onCreate binds views after the base setup.
 */
package com.selradex.client.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;

public class AboutActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("关于91");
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
        // Binding comes after super.onCreate so that the base setup has already run.
        ButterKnife.bind(this);
    }
}
