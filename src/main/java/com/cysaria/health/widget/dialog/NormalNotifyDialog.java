/*
 * Wraps an AlertDialog with a custom layout that asks the user to confirm or cancel, with an
 * optional description line and a hidden hint line that callers can reveal. The constructor builds
 * and shows the dialog at once, so setCallback, showWifiHint and isDialogShowing act on a dialog
 * that is already on screen. Either button reports to the optional callback and then dismisses the
 * dialog.
 */
package com.cysaria.health.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.widget.dialog.DialogCallback;

public class NormalNotifyDialog implements View.OnClickListener {
  private Context context;
  private AlertDialog dialog;
  private TextView wifiTextView;
  private TextView confirmButton;
  private TextView cancelButton;
  private TextView descView;
  private DialogCallback callback;

  /**
   * Cancelable is always true here; only cancel on touch outside is left to the caller.
   */
  public NormalNotifyDialog(Context context, boolean cancelOnTouchOutside, String version) {
    this.context = context;
    initView(version, cancelOnTouchOutside, true);
  }

  private void initView(String version, boolean cancelOnTouchOutside, boolean cancelable) {
    View view = View.inflate(context, R.layout.dialog_normal_notify_update, null);
    dialog = new AlertDialog.Builder(context).create();
    wifiTextView = (TextView) view.findViewById(R.id.tv_iswifi);
    confirmButton = (TextView) view.findViewById(R.id.btn_confirm);
    cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
    descView = (TextView) view.findViewById(R.id.tv_desc);
    // When version is null or empty, the description keeps the visibility the layout gives it.
    if (!TextUtils.isEmpty(version)) {
      descView.setVisibility(View.VISIBLE);
      descView.setText(version);
    }
    confirmButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    // show() comes before setContentView because the AlertDialog builds its own content when
    // shown, and the custom view then replaces it.
    dialog.show();
    dialog.setContentView(view);
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

    try {
      // Clearing these flags lets the window take focus and the soft keyboard. Any exception from
      // this is ignored.
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    } catch (Exception e) {
    }

    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
  }


  public NormalNotifyDialog setCallback(DialogCallback callback) {
    this.callback = callback;
    return this;
  }

  public void showWifiHint() {
    wifiTextView.setVisibility(View.VISIBLE);
  }

  public boolean isDialogShowing() {
    return dialog.isShowing();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_cancel:
        if (callback != null) {
          callback.onCancel();
        }
        break;
      case R.id.btn_confirm:
        if (callback != null) {
          callback.onConfirm();
        }
        break;
    }
    // The dialog closes after any click, once the callback has run. A null callback just closes
    // it.
    dialog.dismiss();
  }
}
