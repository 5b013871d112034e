/*
 * Stand-in for the Alipay SDK's PayTask. Billing is not rebuilt here: it never takes a page over
 * as a payment, so nothing is ever paid and the web page loads as it is.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Always false: the URL is not a payment this stand-in handles, and the callback never runs. */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, b_2 callback) {
        return false;
    }
}
