/*
 * Offers two labelled choices in a dialog that is shown at construction; a click on either button
 * reports to ButtonListener and closes the dialog.
 */
package com.cysaria.health.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysaria.health.common.R;

/**
 * Description:选择对话框
 */

public class TwoButtonDialog implements View.OnClickListener{

    private AlertDialog dialog;
    private Context context;
    private TextView btnFirst, btnSecond;
    private String firstText, secondText;
    private ButtonListener listener;

    public TwoButtonDialog(Context context, String firstText, String secondText, boolean cancelBySide) {
        this.context = context;
        this.firstText = firstText;
        this.secondText = secondText;
        initView(cancelBySide);
    }

    /**
     * Labels and listeners are set before show, and the layout is installed after show so it
     * replaces the dialog's own content.
     */
    private void initView(boolean cancelBySide) {
        View v = View.inflate(context, R.layout.dialog_alternative, null);

        dialog = new AlertDialog.Builder(context).create();
        btnFirst = (TextView) v.findViewById(R.id.btn_first);
        btnSecond = (TextView) v.findViewById(R.id.btn_second);

        btnFirst.setText(this.firstText);
        btnSecond.setText(this.secondText);

        btnFirst.setOnClickListener(this);
        btnSecond.setOnClickListener(this);

        dialog.show();
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(cancelBySide);
    }

    public TwoButtonDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Dispatches by view id, so both buttons share one handler; the dialog is dismissed whether or
     * not a listener is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_first) {
            if (listener != null) {
                listener.onFirstClick();
            }
        } else if (id == R.id.btn_second) {
            if (listener != null) {
                listener.onSecondClick();
            }
        }
        dialog.dismiss();
    }

    /**
     * Implemented by the caller to react to the first or second button; neither method is called
     * when the dialog closes another way.
     */
    public interface ButtonListener {
        void onFirstClick();

        void onSecondClick();
    }
}
