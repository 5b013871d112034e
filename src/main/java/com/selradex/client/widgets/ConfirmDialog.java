/*
 * Builds an untitled dialog from a fixed layout, finds its five text views once, and lets callers
 * fill them and wire the two buttons before showing it. Each button calls back with this dialog
 * and its which value, and never dismisses the dialog by itself.
 */
package com.selradex.client.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selradex.client.R;

/**
 * Order confirmation: a title, a count row, an amount row and up to two buttons. The listeners
 * decide themselves whether to dismiss.
 */
public class ConfirmDialog extends Dialog {

    private final TextView titleView;
    private final TextView countLabelView;
    private final TextView countView;
    private final TextView amountLabelView;
    private final TextView amountView;

    public ConfirmDialog(Context context) {
        super(context);
        // The no-title window feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.confirm_dialog_title);
        countLabelView = (TextView) findViewById(R.id.confirm_dialog_count_label);
        countView = (TextView) findViewById(R.id.confirm_dialog_count);
        amountLabelView = (TextView) findViewById(R.id.confirm_dialog_amount_label);
        amountView = (TextView) findViewById(R.id.confirm_dialog_amount);
    }

    /**
     * These setters write text straight into views found in the constructor, so they work before
     * or after show.
     */
    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setCountLabel(String label) {
        countLabelView.setText(label);
    }

    public void setCountValue(String count) {
        countView.setText(count);
    }

    public void setAmountLabel(String label) {
        amountLabelView.setText(label);
    }

    public void setAmountValue(String amount) {
        amountView.setText(amount);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(R.id.confirm_dialog_positive, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(R.id.confirm_dialog_negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * Looks the button up by id on each call, makes it visible whatever visibility the layout gave
     * it, and replaces any earlier text and click handler.
     */
    private void setButton(int id, String text, final DialogInterface.OnClickListener listener, final int which) {
        Button button = (Button) findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing BUTTON_POSITIVE or BUTTON_NEGATIVE lets one listener tell the buttons
                // apart; dismissing is left to the listener.
                listener.onClick(ConfirmDialog.this, which);
            }
        });
    }
}
