/*
 * Shows an untitled password dialog whose OK button and keyboard action both run complete, and
 * whose cancel button, like the back key, goes through Dialog.cancel to the listener's onCancel.
 * Entering a password never dismisses the dialog; the listener must do that.
 */
package com.selradex.client.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selradex.client.R;

/**
 * Asks for the trade password. Confirm (or the keyboard's done key) hands a non-empty entry to the
 * listener; cancel or back closes the dialog and tells the listener.
 */
public class PasswordDialog extends Dialog {

    /**
     * Callbacks for the caller; onInputComplete can run more than once, because confirming again
     * while the dialog stays open submits again.
     */
    public interface PasswordListener {
        void onInputComplete(String text);

        void onCancel();
    }

    private final EditText inputView;
    private PasswordListener passwordListener;

    public PasswordDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_password);
        inputView = (EditText) findViewById(R.id.password_dialog_input);
        findViewById(R.id.password_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only done, submits; returning true keeps the action from
                // being handled further.
                complete();
                return true;
            }
        });
        findViewById(R.id.password_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Calling setOnCancelListener elsewhere would replace this handler and stop onCancel
        // reaching the listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (passwordListener != null) {
                    passwordListener.onCancel();
                }
            }
        });
    }

    private void complete() {
        String text = inputView.getText().toString();
        // An empty entry, or no listener yet, does nothing and leaves the dialog open.
        if (passwordListener != null && !TextUtils.isEmpty(text)) {
            passwordListener.onInputComplete(text);
        }
    }

    public void setPasswordListener(PasswordListener listener) {
        this.passwordListener = listener;
    }

    public void showSoftInput() {
        // The input takes focus first so the keyboard has a view to attach to; SHOW_IMPLICIT lets
        // the system decline.
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }
}
