/*
 * Toolbar screen that uses the shared web layout with a fixed help-centre title and binds
 * ButterKnife views after the base onCreate.
 */
package com.selradex.client.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.selradex.client.R;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;

public class HelpActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        // Unlike the other screens that use this layout, no URL is read or loaded here.
        setToolbarTitle("帮助中心");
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
        ButterKnife.bind(this);
    }


}
