/*
 * Dialog callbacks shared by many views: a confirm with a listener, a message, a tip, and
 * dismissing the dialog.
 */
package com.selradex.client.view.common;

import android.view.View;

public interface DialogView {
    void showConfirm(String msg, View.OnClickListener confirmListener);
    void showMessage(String msg);
    void showTip(String msg);
    void dismissDialog();
}
