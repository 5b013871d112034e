/*
 * Puts a spinning ProgressBar as the whole content of an untitled dialog; createDialog only
 * constructs it, so callers still show and dismiss it.
 */
package com.selradex.widget.sweetalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog that shows only a spinner while work runs.
 */
public class BQProgressDialog extends Dialog {

    public BQProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }

    public static BQProgressDialog createDialog(Context context) {
        return new BQProgressDialog(context);
    }
}
