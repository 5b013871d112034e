package cn.draratra.buyer.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.selradex.widget.sweetalertdialog.BQDialog;

public class DialogFactory {

    /**
     * A dialog with one confirm button that closes it; not shown yet.
     */
    public static Dialog createConfirmDialog(Activity activity) {
        // The confirm button only dismisses the dialog; pressing it runs nothing else.
        return new BQDialog(activity).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
