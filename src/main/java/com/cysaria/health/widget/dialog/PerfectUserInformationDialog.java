/*
 * Prompts the user to complete their profile in a borderless dialog. onCreateDialog makes the
 * window background transparent, onCreateView drops the title and inflates the layout, and
 * onViewCreated wires two controls. The close control only dismisses, and the other dismisses and
 * opens UserInfoActivity.
 */
package com.cysaria.health.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.UserInfoActivity;

public class PerfectUserInformationDialog extends DialogFragment {

  public void bindViews(View root) {

    root.findViewById(R.id.iv_btn_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    root.findViewById(R.id.tv_btn_goto_perfect).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog closes first, then UserInfoActivity is started from the host activity.
        dismiss();
        getActivity().startActivity(new Intent(getActivity(), UserInfoActivity.class));
      }
    });

  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      // Color 0 is fully transparent, so only what the layout itself draws is visible around the
      // content.
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Dialog dialog = getDialog();
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.fragment_dialog_prefect_user_information, container);
    return view;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
  }
}
