/*
 * Progress dialog in a custom style whose layout shows a message; the message is kept from the
 * constructor until onCreate installs the layout.
 */
package com.cysaria.health.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cysaria.health.common.R;

/**
 * 该类描述:加载框
 */

public class LoadingDialog extends ProgressDialog {

    private TextView messageView;
    private String message;

    public LoadingDialog(Context context, String msg, boolean cancelBySide) {
        super(context, R.style.Theme_Light_LoadingDialog);
        this.message = msg;
        this.setCanceledOnTouchOutside(cancelBySide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The text view exists only after this layout is set, which is why the message is applied
        // here and not in the constructor.
        setContentView(R.layout.dialog_loading);

        messageView = (TextView) this.findViewById(R.id.tv_loading_dialog);
        messageView.setText(message);
    }
}
