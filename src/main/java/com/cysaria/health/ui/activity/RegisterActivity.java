/*
 * Runs the registration screen, which collects a phone number, password, SMS code and referrer
 * phone, plus agreement to the protocol. RegisterPresenter reads the input through the getters,
 * validates it, and calls back the RegisterView methods for toasts, button states and the resend
 * countdown. The register button is enabled only when four fill flags, set by TextWatchers, are
 * all true and the checkbox is checked. Requesting a code saves the time in PrefsStore. If the
 * screen is opened again within 60 seconds of that time, initListeners disables the request button
 * and runs CodeCountDownTimer for the time that is left. getName returns a random code that is
 * made again before each register call.
 */
package com.cysaria.health.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import cn.refactor.library.SmoothCheckBox;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.data.TextHelper;
import com.cysaria.health.presenter2.RegisterPresenter;
import com.cysaria.health.view.RegisterView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, BaseMarker, RegisterView {

    /**
     * A TextView used as a button; it is blocked and unblocked through setClickable, not
     * setEnabled.
     */
    private TextView requestCodeButton;// 申请验证码Button
    private Button registerButton;// 注册Button
    private EditText phoneEdit;// 手机号码编辑框
    private EditText passwordEdit;// 密码编辑框
    private EditText identificationEdit;// 验证码编辑框
    private EditText referPhoneEdit;//手机推荐码

    /**
     * Built on the first hideLoading call, which also shows it; showError dismisses it, and
     * onDestroy clears it.
     */
    private QMUITipDialog loadingDialog;// 对话框
    private InputMethodManager inputMethodManager;
    /**
     * Made by TextHelper.generateRandomCode in initViews and again on each register tap; getName
     * hands it to the presenter.
     */
    private String deviceId;
    private SmoothCheckBox protocolCheckBox;

    /**
     * Set only when initListeners picks up an unfinished cooldown; onDestroy cancels it.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Each flag is true while its field is non-empty, and all four start false.
     * updateRegisterButton combines them with the checkbox.
     */
    private boolean phoneFilled;
    private boolean passwordFilled;
    private boolean identificationFilled;
    private boolean referFilled;

    private void initListeners() {
        Long lastCodeTime = PrefsStore.getCodeTime(this);
        // Example: a code requested 20,000 ms ago gives 60000 - 20000 = 40000 ms left, so the
        // countdown starts near "40秒后重发" and ticks once a second. After 60 s, nothing is blocked.
        if (System.currentTimeMillis() < lastCodeTime + 60000) {
            requestCodeButton.setClickable(false);
            countDownTimer = new CodeCountDownTimer(60000 - (System.currentTimeMillis() - lastCodeTime), 1000);
            countDownTimer.start();
        }
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves the text so afterTextChanged can read its length; each watcher keeps its
                // own lastText field.
                lastText = s;
            }

            CharSequence lastText;

            @Override
            public void afterTextChanged(final Editable s) {
                phoneFilled = lastText.length() != 0;

                updateRegisterButton();
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            CharSequence lastText;

            @Override
            public void afterTextChanged(final Editable s) {
                passwordFilled = lastText.length() != 0;

                updateRegisterButton();
            }
        });

        identificationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            CharSequence lastText;

            @Override
            public void afterTextChanged(final Editable s) {
                identificationFilled = lastText.length() != 0;

                updateRegisterButton();
            }
        });

        referPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
                // Typing in the referrer field hides the marker that onInvalidInviter shows.
                findViewById(R.id.tv_not_pass).setVisibility(View.GONE);

            }

            CharSequence lastText;

            @Override
            public void afterTextChanged(final Editable s) {
                referFilled = lastText.length() != 0;

                updateRegisterButton();
            }
        });

        protocolCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                updateRegisterButton();
            }
        });
    }

    private void updateRegisterButton() {
        // This sets the enabled state, which is separate from the clickable state that
        // setRegisterEnabled changes.
        registerButton.setEnabled(phoneFilled && passwordFilled && identificationFilled && referFilled && protocolCheckBox.isChecked());
    }

    /**
     * Counts down the resend wait on the request button and makes the button clickable again when
     * the time runs out.
     */
    class CodeCountDownTimer extends CountDownTimer {
        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            if (requestCodeButton != null) {
                // 计时过程显示
                requestCodeButton.setText(millisUntilFinished / 1000 + "秒后重发");
            }
        }

        @Override
        public void onFinish() {
            if (requestCodeButton != null) {
                // 计时完毕时触发
                requestCodeButton.setClickable(true);
                requestCodeButton.setText(getString(R.string.request_identification_number));
            }
        }
    }

    private void togglePasswordVisible() {

        // The hidden state is the sum of TYPE_CLASS_TEXT and TYPE_TEXT_VARIATION_PASSWORD. The
        // visible branch sets only the visible-password variation, so the next toggle fails this
        // test and hides the password again.
        if (passwordEdit.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ((ImageView) findViewById(R.id.iv_password_visible_control)).setImageResource(R.drawable.ic_eye_password_visible);
        } else {
            passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
            ((ImageView) findViewById(R.id.iv_password_visible_control)).setImageResource(R.drawable.ic_eye_off_password_invisible);
        }

        // Moves the cursor to the end of the password after the input type changes; an empty field
        // is skipped.
        if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
            passwordEdit.setSelection(passwordEdit.getText().toString().length());
        }
    }


    private void initViews() {
        MobclickAgent.onEvent(this, "enter_register");//进入注册界面点击出现
        // hideKeyboard uses this to close the soft keyboard.
        inputMethodManager = (InputMethodManager) RegisterActivity.this.getSystemService(INPUT_METHOD_SERVICE);

        deviceId = TextHelper.generateRandomCode();//随机生成设备号

        requestCodeButton = (TextView) findViewById(R.id.btn_request_identification_code);
        TextView protocolTextView = (TextView) findViewById(R.id.tv_protocol);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        referPhoneEdit = (EditText) findViewById(R.id.edit_refer_phone);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        identificationEdit = (EditText) findViewById(R.id.edit_identification);
        registerButton = (Button) findViewById(R.id.btn_register);
        protocolCheckBox = (SmoothCheckBox) findViewById(R.id.checkbox);
        // The checkbox starts checked, but the register button still waits for all four fields to
        // be filled.
        protocolCheckBox.setChecked(true);


        requestCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        protocolTextView.setOnClickListener(this);

        findViewById(R.id.rl_check).setOnClickListener(this);
        findViewById(R.id.rl_pw_visible).setOnClickListener(this);
    }

    @Override
    public void hideKeyboard() {
        // Does nothing when the window's soft input state is already hidden or no view has focus;
        // an exception from the input method is printed and ignored.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Shows the loading tip, building it once and reusing it afterwards.
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(getResources().getString(R.string.loading))
                    .create(false);
        }
        loadingDialog.show();
    }

    @Override
    public void showError() {
        // The dialog is not dismissed once the activity is finishing.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showResendCountdown(int countdownSeconds) {
        // Only changes the label; the presenter supplies each second's value.
        @SuppressLint("SetTextI18n") String countdownText = countdownSeconds + "秒后重发";
        requestCodeButton.setText(countdownText);
    }

    @Override
    public void setRequestCodeEnabled(boolean enabled) {
        requestCodeButton.setClickable(enabled);
    }

    @Override
    public void setRegisterEnabled(boolean enabled) {
        registerButton.setClickable(enabled);
    }

    @Override
    public void onRegisterSuccess() {
        // Runs on the UI thread. It logs the event, shows the toast, closes the loading dialog
        // through showError, and leaves the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MobclickAgent.onEvent(RegisterActivity.this, "confirm_register");
                ToastUtil.showToast(RegisterActivity.this, "注册成功");
                showError();
                finish();
            }
        });
    }

    @Override
    public void onRegisterFailed() {
        // Picks the message by network state: offline asks the user to check the network,
        // otherwise to try again later.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastText("注册失败, 请检查网络状态");
        } else {
            ToastUtil.showToastText("注册失败, 请稍后重试");
        }
    }

    @Override
    public void onInvalidInviter() {

        ToastUtil.showToast(this, "邀请人账号无效，请重新填写");
        // The marker stays until the user next edits the referrer field.
        findViewById(R.id.tv_not_pass).setVisibility(View.VISIBLE);

    }

    @Override
    public void onInvalidSmsCode() {
        ToastUtil.showToastText("短信验证码有误, 请检查您的验证码");
    }

    @Override
    public void showPhoneRecentlyRegistered() {
        ToastUtil.showToastText("该换手机号码已在三个月内注册过了");
    }

    @Override
    public void resetRequestCodeButton() {
        // Restores the default label and clickability, the same end state as
        // CodeCountDownTimer.onFinish.
        requestCodeButton.setText(getString(R.string.request_identification_number));
        requestCodeButton.setClickable(true);
    }

    //注册界面（getter）
    @Override
    public String getPhone() {
        // Leading and trailing spaces are trimmed, and the other text getters below do the same.
        return phoneEdit.getText().toString().trim();
    }

    //注册界面（getter）
    @Override
    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    //注册界面（getter）
    @Override
    public String getIdentificationCode() {
        return identificationEdit.getText().toString().trim();
    }

    @Override
    public String getName() {
        // Returns the random code, not anything typed by the user.
        return deviceId;
    }

    @Override
    public String getReferPhone() {
        return referPhoneEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_request_identification_code:
                // The time is saved before the presenter call. A relaunch within 60 s then resumes
                // the countdown in initListeners even if the request fails. The 60 passed here
                // matches that 60000 ms window.
                PrefsStore.saveCodeTime(this);
                ((RegisterPresenter) presenter).sendVerificationCode(60);//发送验证码60秒
                break;

            case R.id.rl_pw_visible:
                togglePasswordVisible();
                break;
            case R.id.rl_check:
                // Tapping the row only ever checks the box; it never unchecks it.
                protocolCheckBox.setChecked(true);
                updateRegisterButton();
                break;
            case R.id.tv_protocol:
                // Opens the protocol page in the app's web view with sharing hidden.
                Intent intent = new Intent(this, HealthWebViewActivity.class);
                intent.putExtra("hide_share", true);
                intent.putExtra("url", "http://www.clinic.example/agreement.html");
                intent.putExtra("share_info", "share_info");
                this.startActivity(intent);
                break;

            case R.id.btn_register:

                // A fresh code before each attempt means getName returns a different value on
                // every register call.
                deviceId = TextHelper.generateRandomCode();//生成设备号
                ((RegisterPresenter) presenter).register();

                break;
            default:
                break;
        }
    }

    //注册界面（message）
    @Override
    public void showPhoneEmpty() {
        ToastUtil.showToastText("手机号码不能为空");
    }

    //注册界面（message）
    @Override
    public void showPhoneFormatError() {
        ToastUtil.showToastText("手机号码格式有误, 请重新输入");
    }

    //注册界面（message）
    @Override
    public void showPasswordEmpty() {
        ToastUtil.showToast(this, getString(R.string.password_could_not_be_empty));
    }

    //注册界面（message提示）
    @Override
    public void showIdentificationEmpty() {
        ToastUtil.showToast(this, getString(R.string.identification_could_not_be_empty));
    }

    @Override
    public void showReferEmpty() {
        ToastUtil.showToast(this, getString(R.string.refer_could_not_be_empty));
    }

    @Override
    public void showReferError() {
        ToastUtil.showToast(this, getString(R.string.refer_was_error));
    }

    @Override
    public void showRealNameEmpty() {
        ToastUtil.showToast(this, getString(R.string.real_could_not_be_empty));
    }

    @Override
    public void showUsernameExists() {

        ToastUtil.showToast(this, getString(R.string.username_was_existed));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // initViews must run first, because initListeners attaches to the views it finds.
        initViews();
        //初始化
        initListeners();
        //监听器

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs only while the dialog is showing; the field is then cleared so nothing holds the
        // closed dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }

        // Stops the resend countdown so it no longer ticks after the screen closes.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the register button clickable again each time the screen comes back, undoing any
        // setRegisterEnabled(false) made by the presenter.
        setRegisterEnabled(true);
    }
}
