/*
 * Shows a BQDialog in input mode, set by setType(1), and checks that the positive button's
 * listener gets the dialog itself and the typed text through getInputString, and that the dialog
 * stays open after the click.
 */
package com.selradex.widget.sweetalertdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.selradex.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BQDialogTest {

    @Test
    public void inputModeHandsWhatWasTypedToThePositiveButtonsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BQDialog dialog = new BQDialog(activity);
        dialog.setType(1);
        // An array lets the anonymous listener hand its values out: slot 0 holds the dialog passed
        // in, slot 1 the input text.
        final Object[] got = new Object[2];
        dialog.setDialogTitle("批量设置比例").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                got[0] = d;
                got[1] = dialog.getInputString();
            }
        });
        dialog.show();

        ((EditText) dialog.findViewById(R.id.bq_dialog_input)).setText("0.8");
        dialog.findViewById(R.id.bq_dialog_positive).performClick();

        assertSame(dialog, got[0]);
        assertEquals("0.8", got[1]);
        // In input mode the positive click does not close the dialog; the listener here does not
        // dismiss it either.
        assertEquals(true, dialog.isShowing());
    }
}
