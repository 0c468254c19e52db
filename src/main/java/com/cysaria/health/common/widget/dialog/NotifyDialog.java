/*
 * Shows a message with confirm and cancel buttons as soon as it is constructed; each button
 * reports to the DialogCallback and then dismisses the dialog.
 */
package com.cysaria.health.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysaria.health.common.R;

public class NotifyDialog implements View.OnClickListener{

    private AlertDialog dialog;
    private Context context;
    private TextView messageView;
    private TextView cancelButton, confirmButton;
    private DialogCallback callback;

    public NotifyDialog(Context context, boolean cancelBySide, String message) {
        this.context = context;
        initView(message, cancelBySide);
    }

    private void initView(String message, boolean cancelBySide) {
        View view = View.inflate(context, R.layout.dialog_normal_notify, null);
        dialog = new AlertDialog.Builder(context).create();

        messageView = (TextView) view.findViewById(R.id.tv_notify);
        confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
        cancelButton = (TextView) view.findViewById(R.id.btn_cancel);

        messageView.setText(message);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Shown before setContentView, so the custom layout replaces the content the dialog
        // creates on first show.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelBySide);

        try {
            // Clearing these flags lets the window take focus and work with the soft keyboard; the
            // mode set below keeps the keyboard hidden at first and resizes the window when it
            // appears.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } catch (Exception e) {

        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public NotifyDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Runs the matching callback, if any, and always dismisses, even for a click with any other
     * id; this class never calls onDismiss.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (id == R.id.btn_confirm) {
            if (callback != null) {
                callback.onConfirm();
            }
        }
        dialog.dismiss();
    }
}
