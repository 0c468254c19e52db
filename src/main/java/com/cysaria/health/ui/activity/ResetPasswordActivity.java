/*
 * Password-reset screen that collects a phone number, a new password and a verification code, and
 * passes the actual requests to ResetPasswordPresenter. Three text watchers each keep a filled
 * flag for one field, and the reset button is enabled only when all three flags are true.
 * Requesting a code saves the current time in PrefsStore. The next time this screen is created,
 * initTextWatchers reads that time and resumes the 60-second lockout with
 * IdentificationCountDownTimer. The RegisterView getters return the trimmed input, and the show*,
 * set*Clickable and resetRequestCodeButton methods turn reported results into view changes or
 * toasts.
 */
package com.cysaria.health.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.mvp.presenter.ResetPasswordPresenter;
import com.cysaria.health.mvp.view.RegisterView;
import com.cysaria.health.data.PrefsStore;

public class ResetPasswordActivity
    extends BaseActivity
    implements View.OnClickListener, BaseMarker, RegisterView {
  /**
   * dialog 风格的进度条
   */
  private com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;

  /**
   * 输入的view
   */

  private EditText phoneEdit;
  private EditText passwordEdit;
  private EditText identificationEdit;
  private TextView identificationCodeView;
  private Button resetButton;
  /**
   * Each flag records whether its field is non-empty. They start false, and the button state is
   * only recomputed from them after a text change.
   */
  private boolean phoneFilled;
  private boolean passwordFilled;
  private boolean identificationFilled;
  private InputMethodManager inputMethodManager;
  /**
   * Created only when the previous code request is less than a minute old, so it may be null;
   * onDestroy checks for that.
   */
  private IdentificationCountDownTimer countDownTimer;

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  protected ResetPasswordPresenter newPresenter() {
    return new ResetPasswordPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    // initViews must run first, because initTextWatchers uses identificationCodeView and the edit
    // fields that initViews looks up.
    initViews();
    initTextWatchers();
  }

  @Override protected void onDestroy() {
    // Dismissing the dialog and cancelling the timer before teardown keeps the loading window from
    // outliving the activity, and stops onTick from writing to the views of a destroyed screen.
    if (loadingDialog != null) loadingDialog.dismiss();
    if (countDownTimer != null) countDownTimer.cancel();
    super.onDestroy();
  }

  private void initViews() {
    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    phoneEdit = (EditText) findViewById(R.id.edit_phone);
    passwordEdit = (EditText) findViewById(R.id.edit_password);
    identificationEdit = (EditText) findViewById(R.id.edit_identification);
    identificationCodeView = (TextView) findViewById(R.id.btn_request_identification_code);
    identificationCodeView.setOnClickListener(this);

    resetButton = (Button) findViewById(R.id.btn_reset);
    resetButton.setOnClickListener(this);
    findViewById(R.id.rl_pw_visible).setOnClickListener(this);
  }

  private void initTextWatchers() {
    // 上次请求验证码不足一分钟时继续倒计时
    Long leftTime = PrefsStore.getCodeTime(this);
    // Example: if the code was requested 20000 ms ago, the timer runs for 60000 - 20000 = 40000 ms
    // and ticks every 1000 ms. Once 60 s have passed, the label keeps its layout text and state.
    if (System.currentTimeMillis() < leftTime + 60000) {
      // The label stays unclickable until the timer's onFinish makes it clickable again.
      identificationCodeView.setClickable(false);
      countDownTimer = new IdentificationCountDownTimer(60000 - (System.currentTimeMillis() - leftTime), 1000);
      countDownTimer.start();
    }

    phoneEdit.addTextChangedListener(new TextWatcher() {
      private CharSequence text;

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is kept so that afterTextChanged, which the framework calls after onTextChanged
        // for each edit, can test its length.
        this.text = s;
      }

      @Override public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as filled here, even though getPhone trims it to an empty
        // string.
        phoneFilled = text.length() != 0;
        updateResetButtonState();
      }
    });

    passwordEdit.addTextChangedListener(new TextWatcher() {
      private CharSequence text;

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
      }

      @Override public void afterTextChanged(Editable s) {
        passwordFilled = text.length() != 0;
        updateResetButtonState();
      }
    });

    identificationEdit.addTextChangedListener(new TextWatcher() {
      private CharSequence text;

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
      }

      @Override public void afterTextChanged(Editable s) {
        identificationFilled = text.length() != 0;
        updateResetButtonState();
      }
    });
  }

  /**
   * 更新 ResetButton 的状态，只有全部填写后才可用
   */
  private void updateResetButtonState() {
    resetButton.setEnabled(phoneFilled && passwordFilled && identificationFilled);
  }

  /**
   * 反转密码的显示状态
   */
  private void togglePasswordVisibility() {
    // CLASS_TEXT plus VARIATION_PASSWORD (1 + 128 = 129) is the hidden state; matching it switches
    // to visible. Any other input type, including the visible one, switches back to hidden.
    if (passwordEdit.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
      passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      ((ImageView) findViewById(R.id.iv_password_visible_control)).setImageResource(R.drawable.ic_eye_password_visible);
    } else {
      passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
      ((ImageView) findViewById(R.id.iv_password_visible_control)).setImageResource(R.drawable.ic_eye_off_password_invisible);
    }
    // Moves the cursor back to the end after the input type change. Skipped when the text is
    // empty, since there is nothing to place it after.
    if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
      passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }
  }

  @Override public void hideLoading() {
    // Hiding the loading indicator does the same as the error case: it dismisses the dialog if it
    // is showing.
    showError();
  }

  @Override public void hideKeyboard() {

    // Skipped when the window asks for a hidden keyboard or when nothing has focus, because the
    // window token comes from the focused view.
    if (getWindow().getAttributes().softInputMode !=
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN &&
        inputMethodManager.isActive() && this.getCurrentFocus() != null) {
      try {
        // 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard that was forced open stays up.
        inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override public void showLoading() {
    // The dialog is built once and reused by every later showLoading call.
    if (loadingDialog == null) {
      loadingDialog =
          new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(this)
              .setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING)
              .setTipWord("网络请求中...").create(false);
    }
    loadingDialog.show();
  }

  @SuppressLint("SetTextI18n") @Override public void showCountdown(int count) {

    String time = "";
    // Counts above 60 are split into minutes and seconds; for example, 125 gives 2分5秒. Counts of
    // 60 or less show seconds only, so 60 reads 60秒.
    if (count > 60) {
      int minute = count / 60;
      int second = (count) - 60 * minute;
      String minuteStr = minute + "分";
      String secondStr = second + "秒";
      time = minuteStr + secondStr;
    } else {
      time = count + "秒";
    }

    identificationCodeView.setText(time);
  }

  @Override public void setRequestCodeClickable(boolean clickable) {
    identificationCodeView.setClickable(clickable);
  }

  @Override public void showError() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override public void setResetClickable(boolean clickable) {
    findViewById(R.id.btn_reset).setClickable(clickable);
  }

  @Override public void showResetSuccess() {
    // Posted to the UI thread so success can be reported from any thread. The toast is shown
    // first, then the screen closes.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        ToastUtil.showToast(ResetPasswordActivity.this, "重置密码成功");
        ResetPasswordActivity.this.finish();
      }
    });
  }

  @Override public void showCodeError() {
    ToastUtil.showToastText("验证码错误");
  }

  @Override public void showAccountNotExist() {
    ToastUtil.showToastText("账号不存在");
  }

  @Override public void showResetFailed() {
    ToastUtil.showToastText("重置密码失败，请稍后重试");
  }

  @Override public void resetRequestCodeButton() {
    identificationCodeView.setText(getString(R.string.request_identification_number));
    identificationCodeView.setClickable(true);
  }

  @Override public String getPhone() {
    // All three getters trim surrounding whitespace, so the values they return can differ from
    // what the text watchers measured.
    return phoneEdit.getText().toString().trim();
  }

  @Override public String getPassword() {
    return passwordEdit.getText().toString().trim();
  }

  @Override public String getVerifyCode() {
    return identificationEdit.getText().toString().trim();
  }

  @Override public void showPhoneEmpty() {
    ToastUtil.showToast(this, getString(R.string.phone_could_not_be_empty));
  }

  @Override public void showPasswordEmpty() {
    ToastUtil.showToast(this, getString(R.string.password_could_not_be_empty));
  }

  @Override public void showCodeEmpty() {
    ToastUtil.showToast(this, getString(R.string.identification_could_not_be_empty));
  }

  @Override public void showPhoneError() {
    ToastUtil.showToast(this, getString(R.string.phone_was_error));
  }

  /**
   * 倒计时计数器
   */
  class IdentificationCountDownTimer extends CountDownTimer {

    /**
     * Counts down millisInFuture in steps of countDownInterval; this screen always passes 1000 ms.
     */
    IdentificationCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override public void onFinish() {
      // Restores the request label and clickability when the lockout ends.
      if (identificationCodeView != null) {
        identificationCodeView.setClickable(true);
        identificationCodeView.setText(getString(R.string.request_identification_number));
      }
    }

    @SuppressLint("SetTextI18n") @Override public void onTick(long l) {
      if (identificationCodeView != null) {
        // Integer division truncates, so 39999 ms remaining shows 39秒后重发.
        identificationCodeView.setText(l / 1000 + "秒后重发");
      }
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_request_identification_code:
        // The request time is saved before the presenter call, and regardless of its outcome, so a
        // reopened screen resumes the lockout.
        PrefsStore.saveCodeTime(this);
        ((ResetPasswordPresenter) presenter).sendVerifyCode();
        break;
      case R.id.rl_pw_visible:
        togglePasswordVisibility();
        break;
      // The reset is carried out by the presenter's register method.
      case R.id.btn_reset:
        ((ResetPasswordPresenter) presenter).register();
        break;
    }
  }
}
