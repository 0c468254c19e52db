/*
 * Shows a confirmation dialog built from the dialog_delete layout as soon as it is constructed,
 * and reports a tap anywhere on that layout as a confirmation. Both the confirm tap and any other
 * dismissal reach the DialogCallback through onDismiss.
 */
package com.cysaria.health.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.cysaria.health.common.R;

/**
 * Description:删除警告框
 */

public class DeleteDialog {

    private AlertDialog dialog;
    private Context context;
    private DialogCallback callback;

    public DeleteDialog(Context context, boolean cancelBySide) {
        this.context = context;
        initView(cancelBySide);
    }

    private void initView(boolean cancelBySide) {
        View view = View.inflate(context, R.layout.dialog_delete, null);

        // setContentView comes after show(), so the inflated view replaces the content the dialog
        // installs when it is first created.
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelBySide);

        // The whole inflated view is the click target, so a tap anywhere in the layout counts as
        // confirming.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    /**
     * The dialog is already showing by this point; returns this for chaining.
     */
    public DeleteDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
