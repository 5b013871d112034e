/*
 * Hosts the account-binding web page for the api_token passed in, and receives the outcome through
 * a JavaScript bridge. initViews reads the title and token extras, turns on hardware acceleration,
 * configures the WebView and loads bindUrl with the token appended. Page script calls
 * JsBridge.back or loginSucc. Both hop to the main thread through handler, and they act only while
 * the current page is on bindUrl's host over https. A successful bind sets RESULT_OK with a
 * steamid extra and shows a dialog.
 */
package com.selradex.client.ui.activity.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.selradex.client.R;
import com.selradex.client.bean.ChangeTabEvent;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.activity.main.MainActivity;
import com.selradex.client.widgets.ProgressWebView;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

import org.greenrobot.eventbus.EventBus;

public class BindingSteamActivity extends ToolbarActivity {

    private ProgressWebView webView;
    JsBridge jsBridge;
    /**
     * The token is appended verbatim as the query value. The host of this URL is also what
     * fromBindPage compares the current page against.
     */
    String bindUrl = "https://api.trade-portal.example/steam/bind?api_token=";
    /**
     * Created along with the activity on the main thread, so runnables posted from the bridge run
     * there.
     */
    private Handler handler = new Handler();
    boolean bindSucceeded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindsteam;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    public void load(View view) {
        EditText etUrl = (EditText) findViewById(R.id.et_url);

        webView.loadUrl(etUrl.getText().toString().trim());
    }

    @Override
    protected void initViews() {

        String title = "Steam登陆";
        if (getIntent().hasExtra("title")) title = getIntent().getStringExtra("title");

        String token = getIntent().getStringExtra("apitoken");
        setToolbarTitle(title);

        enableHardwareAcceleration();
        initWebView();
        webView.loadUrl(bindUrl + token);
    }


    /**
     * 高版本开启硬件加速
     */
    private void enableHardwareAcceleration() {
        // getSdkVersion yields 0 when the version string can't be parsed, which leaves
        // acceleration off.
        if (getSdkVersion() >= 14) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * 获取 SDK版本号
     */
    public int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            e.printStackTrace();
        }
        return sdkVersion;
    }

    /**
     * WebView设置
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    void initWebView() {
        webView = (ProgressWebView) findViewById(R.id.webview);

        webView.setChromeWatcher(new ProgressWebView.ChromeWatcher() {
            @Override
            public void onReceivedTitle(String title) {

            }
        });

        WebSettings webSetting = webView.getSettings();
        // 可用javascript
        webSetting.setJavaScriptEnabled(true);
        // Drops any interface registered under this name, so page script sees only the bridge
        // added next.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        jsBridge = new JsBridge(this);
        webView.addJavascriptInterface(jsBridge, "A91skinsJSBridge");
        webView.setWebViewClient(new LoggingWebViewClient());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(false);

        // 支持html5
        webSetting.setDomStorageEnabled(true);

        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(true); // 打开此可以让网页自适应
        webSetting.setLoadWithOverviewMode(true); // 打开此可以让网页自适应
    }


    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }


    @Override
    public void finish() {
        // Back requests step through page history first; only when none is left are cookies
        // cleared and the activity closed. Example: after following two links, the first two
        // finish calls each go back one page and the third closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            clearCookies(context);
            super.finish();
        }
    }

    private void clearCookies(Context context) {
        // createInstance must run before CookieSyncManager.getInstance, which fails when no
        // instance exists; sync then writes the cookie removal out.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie(); //清除所有的cookie
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Logs all page traffic under the "chromium" tag: each resource URL at debug, load and SSL
     * errors at error, and finished pages at info.
     */
    public class LoggingWebViewClient extends WebViewClient {


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            Log.d("chromium", "onLoadResource:" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            Log.e("chromium", "onReceivedError:" + description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 默认实现会取消加载
            super.onReceivedSslError(view, handler, error);

            Log.e("chromium", "onReceivedSslError:" + error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.i("chromium", "onPageFinished:" + url);
        }


    }


    void showBindSuccess(String steamid) {

        // The WebView is hidden, stopped and destroyed before the dialog appears, so the bind page
        // cannot keep running behind it.
        webView.setVisibility(View.INVISIBLE);
        webView.stopLoading();
        webView.destroy();

        Intent intent = new Intent();
        intent.putExtra("steamid", steamid);
        // The result is set before the dialog is shown, so whichever button is pressed, the caller
        // receives RESULT_OK and the "steamid" extra.
        setResult(Activity.RESULT_OK, intent);

        BQDialog bqDialog = new BQDialog(context);
        String content = "恭喜您绑定成功，可体验更多的功能了";
        bqDialog.setMessage(content);
        bqDialog.setPositiveButton("前往购物", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new ChangeTabEvent(0, 0));

                openActivity(MainActivity.class);
                finish();

            }
        });
        bqDialog.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        bqDialog.show();

    }

    /**
     * 为JS提供的Bridge类
     */
    private class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /** Only the bind page's own https host may call the bridge; any other page's calls are ignored. */
        boolean fromBindPage() {
            // WebView.getUrl may return null; String.valueOf turns that into "null", which has no
            // scheme, so the check returns false instead of throwing.
            Uri page = Uri.parse(String.valueOf(webView.getUrl()));
            // Example: a page on bindUrl's host served over http, or an https page on any other
            // host, returns false, and its bridge calls are ignored.
            return "https".equals(page.getScheme()) && Uri.parse(bindUrl).getHost().equals(page.getHost());
        }


        @JavascriptInterface
        public void back() {

            // Bridge methods are invoked on a WebView background thread. The work is posted to
            // handler because getUrl and view changes must run on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fromBindPage()) onBackPressed();
                }
            });
        }

        @JavascriptInterface
        public void loginSucc(String token, final String steamid, String steam) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!fromBindPage()) return;
                    bindSucceeded = true;
                    showBindSuccess(steamid);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.stopLoading();

        if (webView != null) {
            try {
                // Exceptions from destroy are swallowed so teardown carries on; showBindSuccess
                // may already have destroyed this view.
                webView.destroy();
            } catch (Exception e) {
            }
        }

    }
}
