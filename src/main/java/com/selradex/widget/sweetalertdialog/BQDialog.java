/*
 * Builds an untitled dialog from a fixed layout and offers chained setters for title, message and
 * buttons, plus setType to swap the message for an input box. Buttons call back with this dialog
 * and their which value; nothing here dismisses it.
 */
package com.selradex.widget.sweetalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selradex.client.R;

/**
 * Alert dialog with a title, a message or an input box (type 1) and up to two buttons. A button
 * shows once set; its listener gets this dialog and decides itself whether to dismiss it.
 */
public class BQDialog extends Dialog {

    /**
     * The only type value that shows the input box.
     */
    private static final int TYPE_INPUT = 1;

    private final TextView titleView;
    private final TextView messageView;
    private final EditText inputView;
    private final Button positiveButton;
    private final Button negativeButton;

    public BQDialog(Context context) {
        super(context);
        // The no-title window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bq);
        titleView = (TextView) findViewById(R.id.bq_dialog_title);
        messageView = (TextView) findViewById(R.id.bq_dialog_message);
        inputView = (EditText) findViewById(R.id.bq_dialog_input);
        positiveButton = (Button) findViewById(R.id.bq_dialog_positive);
        negativeButton = (Button) findViewById(R.id.bq_dialog_negative);
    }

    public BQDialog setDialogTitle(String title) {
        setTitle(title);
        return this;
    }

    /**
     * Routes Dialog.setTitle into the layout's own title view, since the window title is removed,
     * and makes that view visible.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public BQDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    /**
     * 1 shows the input box in place of the message; any other type shows the message.
     */
    public void setType(int type) {
        // The two views swap: type 1 shows the input and hides the message, any other value the
        // reverse.
        inputView.setVisibility(type == TYPE_INPUT ? View.VISIBLE : View.GONE);
        messageView.setVisibility(type == TYPE_INPUT ? View.GONE : View.VISIBLE);
    }

    public void setEditTextHint(String hint) {
        inputView.setHint(hint);
    }

    /**
     * Returns the box's text even while it is hidden.
     */
    public String getInputString() {
        return inputView.getText().toString();
    }

    /**
     * Setters that return this can be chained; setType and setEditTextHint return void and end a
     * chain.
     */
    public BQDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public BQDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    /**
     * Makes the button visible whatever its layout visibility and replaces any earlier text and
     * handler; the listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE to tell the two apart.
     */
    private void setButton(Button button, String text, final DialogInterface.OnClickListener listener,
            final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(BQDialog.this, which);
            }
        });
    }
}
