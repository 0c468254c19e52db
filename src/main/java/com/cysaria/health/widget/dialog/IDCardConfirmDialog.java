/*
 * Shows the result of an ID card scan so the user can check and edit it before it is passed on.
 * onViewCreated binds the views, wires the buttons and then fills each field from the bitmap and
 * card info in the arguments, putting a hint where a field came back empty. The sex and birthday
 * fields also open a menu and a date popup when their edit view is clicked. On confirm, the fields
 * are checked in order, written back into the same card info object and handed to the host
 * activity if it implements OnConfirmListener. Either button closes the dialog.
 */
package com.cysaria.health.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.cysaria.health.R;
import com.cysaria.health.common.utils.IdCardUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;
import com.cysaria.health.widget.FieldView;
import com.cysaria.health.widget.date.picker.DatePopupWindow;

import java.text.ParseException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IDCardConfirmDialog extends DialogFragment {

  private ImageView idCardImage;
  private FieldView nameView;
  private FieldView sexView;
  private FieldView nationView;
  private FieldView birthdayView;
  private FieldView addressView;
  private FieldView idNumberView;
  private QMUIRoundButton rescanButton;
  private QMUIRoundButton confirmButton;

  /**
   * Card info read from the arguments in loadCardInfo. It is null when there are no arguments or
   * no "info" entry, and then confirm passes nothing on.
   */
  private BaiduIDCardRecognitionResponse.IDCardInfo cardInfo;
  private DatePopupWindow datePicker;

  /**
   * Builds the date popup once and reuses it. The years run from 1960 to one less than the current
   * year, so in year Y the latest birth year offered is Y-1. A pick writes the date string into
   * the birthday field and closes the popup, and the isShowing check keeps a second tap from
   * showing it again while it is open.
   */
  private void showDatePicker() {
    if (datePicker == null) {
      datePicker = new DatePopupWindow.Builder(
        birthdayView.getContext(), new DatePopupWindow.OnDateSelectedListener() {
        @Override
        public void onDateSelected(int year, int month, int day, String date) {
          birthdayView.setFieldValue(date);
          datePicker.dismissWithAnimation();
        }
      }).setMinYear(1960).setMaxYear(Calendar.getInstance().get(Calendar.YEAR) - 1).build();
    }
    if (!datePicker.isShowing()) {
      datePicker.showAtBottom(getView());
    }
  }

  private boolean validateInput() {
    String name = nameView.getFieldValue();
    if (TextUtils.isEmpty(name)) {
      ToastUtil.showToastText("请填写姓名");
      return false;
    }
    Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5]*$");
    Matcher matcher = pattern.matcher(name);
    if (!matcher.matches()) {
      ToastUtil.showToastText("姓名中含有非中文字符");
      return false;
    }
    String gender = sexView.getFieldValue();
    if (TextUtils.isEmpty(gender)) {
      ToastUtil.showToastText("请填写性别");
      return false;
    }
    if (!gender.equals("男") && !gender.equals("女")) {
      ToastUtil.showToastText("性别填写有误");
      return false;
    }
    String nation = nationView.getFieldValue();
    if (TextUtils.isEmpty(nation)) {
      ToastUtil.showToastText("请填写民族");
      return false;
    }
    pattern = Pattern.compile("^[\u4e00-\u9fa5]*$");
    matcher = pattern.matcher(nation);
    if (!matcher.matches()) {
      ToastUtil.showToastText("民族中含有非中文字符");
      return false;
    }
    String birthDay = birthdayView.getFieldValue();
    if (TextUtils.isEmpty(birthDay)) {
      ToastUtil.showToastText("请填写出生日期");
      return false;
    }
    String idCardNumber = idNumberView.getFieldValue();
    try {
      // The ID number decides the final result. When it fails or IdCardUtils throws
      // ParseException, false is returned and no message is shown here.
      if (IdCardUtils.validateIdCard(idCardNumber)) {
        return true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Must run after bindViews, because it uses the button fields.
   */
  public void setClickListeners() {
    rescanButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Rescan only closes the dialog and sends nothing back.
        dismiss();
      }
    });
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The result goes only to the host activity, and only if it implements OnConfirmListener.
        // Otherwise the edits are dropped.
        Activity activity = getActivity();
        if (activity instanceof OnConfirmListener) {
          // The edited text overwrites the recognized words in the same cardInfo object that came
          // from the arguments. A field the card did not yield has no object and stays unset, as
          // the receivers read it.
          if (cardInfo != null && validateInput()) {
            if (cardInfo.getName() != null) cardInfo.getName().setWords(nameView.getFieldValue());
            if (cardInfo.getSex() != null) cardInfo.getSex().setWords(sexView.getFieldValue());
            if (cardInfo.getNation() != null) cardInfo.getNation().setWords(nationView.getFieldValue());
            if (cardInfo.getBirthDay() != null) cardInfo.getBirthDay().setWords(birthdayView.getFieldValue());
            if (cardInfo.getAddress() != null) cardInfo.getAddress().setWords(addressView.getFieldValue());
            if (cardInfo.getIdCardNumber() != null) cardInfo.getIdCardNumber().setWords(idNumberView.getFieldValue());
            ((OnConfirmListener) activity).onConfirm(cardInfo);
          }
        }
        // Runs whether or not validation passed, so a failed check shows its toast and the dialog
        // still closes.
        dismiss();
      }
    });
  }

  /**
   * Looks up every view field. The other methods depend on these fields, so this runs first in
   * onViewCreated.
   */
  public void bindViews(View root) {
    idCardImage = (ImageView) root.findViewById(R.id.iv_idcard);
    nameView = (FieldView) root.findViewById(R.id.name_view);
    sexView = (FieldView) root.findViewById(R.id.sex_view);
    // Tapping the sex field opens a two-item menu, and each item writes its value into the field.
    // These are the same two values that validateInput accepts.
    sexView.setOnEditViewClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(sexView.getContext())
          .addItem("男", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              sexView.setFieldValue("男");
              dialog.dismiss();
            }
          })
          .addItem("女", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              sexView.setFieldValue("女");
              dialog.dismiss();
            }
          }).create().show();

      }
    });
    nationView = (FieldView) root.findViewById(R.id.nation_view);
    birthdayView = (FieldView) root.findViewById(R.id.birthday_view);
    birthdayView.setOnEditViewClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDatePicker();
      }
    });
    addressView = (FieldView) root.findViewById(R.id.address_view);
    idNumberView = (FieldView) root.findViewById(R.id.id_number_view);
    rescanButton = (QMUIRoundButton) root.findViewById(R.id.btn_rescan);
    confirmButton = (QMUIRoundButton) root.findViewById(R.id.btn_confirm);
    // Posted so it runs after layout, when the rescan button has a measured width, and the confirm
    // button is then made at least that wide. Read any earlier, the width would still be 0.
    confirmButton.post(new Runnable() {
      @Override
      public void run() {
        confirmButton.setMinWidth(rescanButton.getMeasuredWidth());
      }
    });
  }

  /**
   * Reads the "bitmap" and "info" arguments, and leaves every field blank when the bundle or the
   * info is null. For each field, a non-empty recognized value is shown; otherwise a hint asks the
   * user to fill it in by hand.
   */
  public void loadCardInfo() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      Bitmap bitmap = (Bitmap) bundle.getParcelable("bitmap");
      cardInfo = (BaiduIDCardRecognitionResponse.IDCardInfo) bundle.getSerializable("info");

      if (cardInfo != null) {
        idCardImage.setImageBitmap(bitmap);
        if (cardInfo.getName() != null && !TextUtils.isEmpty(cardInfo.getName().getWords())) {
          nameView.setFieldValue(cardInfo.getName().getWords());
        } else {
          nameView.setValueHint("识别失败,请手动填写");
        }
        if (cardInfo.getSex() != null && !TextUtils.isEmpty(cardInfo.getSex().getWords())) {
          sexView.setFieldValue(cardInfo.getSex().getWords());
        } else {
          sexView.setValueHint("识别失败,请手动填写");
        }
        // Only an 8-character value is reformatted, so 19900105 becomes 1990-01-05. Any other
        // length gets the hint instead.
        if (cardInfo.getBirthDay() != null && !TextUtils.isEmpty(cardInfo.getBirthDay().getWords()) && cardInfo.getBirthDay().getWords().length() == 8) {
          // yyyyMMdd -> yyyy-MM-dd
          String birthday = cardInfo.getBirthDay().getWords();
          String year = birthday.substring(0, 4);
          String month = birthday.substring(4, 6);
          String day = birthday.substring(6, 8);
          birthdayView.setFieldValue(year + "-" + month + "-" + day);
        } else {
          birthdayView.setValueHint("识别失败,请手动填写");
        }
        if (cardInfo.getNation() != null && !TextUtils.isEmpty(cardInfo.getNation().getWords())) {
          nationView.setFieldValue(cardInfo.getNation().getWords());
        } else {
          nationView.setValueHint("识别失败,请手动填写");
        }
        if (cardInfo.getAddress() != null && !TextUtils.isEmpty(cardInfo.getAddress().getWords())) {
          addressView.setFieldValue(cardInfo.getAddress().getWords());
        } else {
          addressView.setValueHint("识别失败,请手动填写");
        }
        if (cardInfo.getIdCardNumber() != null && !TextUtils.isEmpty(cardInfo.getIdCardNumber().getWords())) {
          idNumberView.setFieldValue(cardInfo.getIdCardNumber().getWords());
        } else {
          idNumberView.setValueHint("识别失败,请手动填写");
        }
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The no-title feature has to be requested before any content is set on the window, which is
    // why it is done here before inflating.
    Dialog dialog = getDialog();
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(R.layout.fragment_dialog_idcard_confirm, container);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The order matters: views are bound first, then listeners are attached, then values are
    // loaded into the bound views.
    bindViews(view);
    setClickListeners();
    loadCardInfo();
  }

  public interface OnConfirmListener {
    void onConfirm(BaiduIDCardRecognitionResponse.IDCardInfo cardInfo);
  }
}
