/*
 * Opens a payment URL from the "url" extra in a WebView built in code and passes each http
 * navigation to the Alipay SDK's PayTask. onCreate checks the extra, builds a vertical
 * LinearLayout that holds the WebView, applies its settings, then loads the URL. The SDK callback
 * either finishes with RESULT_OK or loads a follow-up URL on the UI thread. Back steps through
 * page history first, and onDestroy tears the WebView down.
 */
package com.selradex.client.ui.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.selradex.library.utils.TLog;
import com.selradex.library.utils.ToastUtil;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.app.b_2;

public class H5PayActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url;
        // A null extras Bundle, or any exception while reading it, closes the activity without a
        // message.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }
            url = extras.getString("url");
        } catch (Exception e) {
            finish();
            return;
        }
        // A null or empty URL shows an error toast and finishes before any view is built.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(this, "交易信息有误");
            finish();
            return;
        }
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(linearLayout, layoutParams);
        webView = new WebView(getApplicationContext());
        // Weight 1 lets the WebView take the full height of the vertical layout.
        layoutParams.weight = 1;
        webView.setVisibility(View.VISIBLE);
        linearLayout.addView(webView, layoutParams);
        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the WebView's current value.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        webView.setWebViewClient(new H5PayViewClient());
        TLog.e("alipay", url);
        webView.loadUrl(url);
    }

    @Override
	public void onBackPressed() {
		// Without history, finishing with no setResult leaves the caller with the default
		// cancelled result.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView stays null when onCreate exited early, so teardown is skipped in that case.
        if (webView != null) {
            webView.destroy();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable e) {
            }
            webView = null;
        }
    }

    private class H5PayViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Only URLs starting with http reach PayTask, and https also matches that prefix; any
            // other scheme still returns true, so the WebView does not load it.
            if (url.startsWith("http") || url.startsWith("https")) {
                // PayTask gets the URL and a callback that reports the outcome. A false return
                // value means the page is loaded normally below.
                boolean payInterceptorWithUrl = new PayTask(H5PayActivity.this).payInterceptorWithUrl(url, true, new b_2() {
                    @Override
                    public void a(final com.alipay.sdk.j.a_2 result) { // 支付结果返回
                        TLog.e("alipay", "result:" + result.toString());
                        // When result.b() equals the literal "9000", the activity sets RESULT_OK
                        // and finishes, so the caller sees success.
                        if ("9000".equals(result.b())) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // Otherwise a non-empty URL from result.a() is loaded, posted through
                            // runOnUiThread because WebView calls must happen on the UI thread.
                            final String url = result.a();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            }
                        }
                    }
                });

                if (!payInterceptorWithUrl) {
                    view.loadUrl(url);
                }
                // Returning true stops the WebView from loading the URL itself, because loading is
                // handled here or by PayTask.
                return true;
            }
            return true;
        }
    }


}
