/*
 * Shows a web page inside the app under a toolbar. start() packs a title and a URL into the
 * launching Intent, and initViews reads both back, sets up the WebView, then loads the URL. While
 * the page has history, the back key walks that history before normal activity handling.
 */
package com.selradex.client.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selradex.client.R;
import com.selradex.client.util.ActivityHolder;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.netstatus.NetUtils;

public class CommonWebActivity extends ToolbarActivity {

    private WebView webView;

    /**
     * The extras are keyed "title" and "url", and initViews reads the same keys, so renaming a key
     * on one side breaks the other.
     */
    public static void start(Context context, String title, String url) {

        Intent starter = new Intent(context, CommonWebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        // The title comes straight from the Intent rather than through readExtras, which is left
        // empty.
        setToolbarTitle(getIntent().getStringExtra("title"));

        // This must run before loadUrl, since webView is only assigned inside initWebView.
        initWebView();

        String url = getIntent().getStringExtra("url");

        webView.loadUrl(url);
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

    public class CommonWebViewClient extends WebViewClient {

        public boolean shoudOverViewUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        // Passing true also clears cached disk files, so each opening starts without earlier
        // content.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Drops any object registered under this name before the app's own bridge is added.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Exposes an ActivityHolder bound to this activity to page scripts under the name
        // A91JSBridge.
        webView.addJavascriptInterface(new ActivityHolder(this), "A91JSBridge");
        // 设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new CommonWebViewClient());
        webView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes requests go to the network even though app cache is switched on
        // below.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        // 页面设置
        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);
        // 默认缩放模式.
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; with none left, the default handler
        // runs and the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
