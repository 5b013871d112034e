/*
 * Adds a progress dialog with a tip, a cancel flag and a cancel listener, plus a way to hide it.
 */
package com.selradex.client.view.common;

import android.content.DialogInterface;

public interface LoadingDialogView extends DialogView{
    void showProgress(String tip, boolean cancelable, DialogInterface.OnCancelListener listener);
    void hideProgress();
}
