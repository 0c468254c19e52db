/*
 * Collects a user's identity-card number, real name, birthday and gender, either typed in by hand
 * or filled from a camera scan, and returns them to the calling screen. The camera-permission path
 * starts IDCardScanActivity, and onActivityResult copies the scan result into the fields. A text
 * watcher on the number field fills birthday and gender from a valid 18-character number. The save
 * button checks the fields in a fixed order, builds a User, and asks for confirmation before
 * handing the User back through setResult and closing.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.cysaria.health.R;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.IdCardUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.presenter2.EmptyPresenter;
import com.cysaria.health.view.EmptyView;
import com.cysaria.health.widget.date.picker.DatePopupWindow;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements EmptyView only to satisfy the presenter contract; its loading and error callbacks do
 * nothing here.
 */
public class UserIdentifyInfoEditorActivity extends BaseActivity implements EmptyView {

    /**
     * Links the scan launch in initListeners to the matching case in onActivityResult. Being a
     * final field set to a constant lets it serve as a switch case label.
     */
    private final int scanRequestCode = 101;

    private EditText identifyNumberEdit;
    private EditText realNameEdit;
    private TextView birthdayText;
    private TextView sexText;

    protected EmptyPresenter newPresenter() {
        return new EmptyPresenter();
    }

    /**
     * The base class obtains its presenter through this hook, which delegates to newPresenter so
     * that a subclass can supply a different EmptyPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void initViews() {
        this.identifyNumberEdit = (EditText) findViewById(R.id.et_identify_number);
        this.realNameEdit = (EditText) findViewById(R.id.et_real_name);
        this.birthdayText = (TextView) findViewById(R.id.tv_birthday);
        this.sexText = (TextView) findViewById(R.id.tv_sex);
    }

    public void initListeners() {
        NormalTitleBar normalTitleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        normalTitleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the granted case is handled, so the scanner opens only after the camera and
                // storage permissions are both allowed. The message string is the rationale shown
                // to the user.
                requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(new Intent(UserIdentifyInfoEditorActivity.this, IDCardScanActivity.class), scanRequestCode);
                    }
                }, "身份证扫描需要手机相机、储存空间权限", Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        this.identifyNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String identifyNumber = s.toString().trim();
                if (identifyNumber.length() == 18) {
                    boolean result = false;
                    try {
                        result = IdCardUtils.validate(identifyNumber);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (result) {
                        String birthday = IdCardUtils.getBirthday(identifyNumber);
                        String gender = IdCardUtils.getGender(identifyNumber);
                        if (!TextUtils.isEmpty(birthday)) {
                            birthdayText.setText(birthday);
                        }
                        if (!TextUtils.isEmpty(gender)) {
                            sexText.setText(gender);
                        }
                    } else {
                        ToastUtil.showToastText("身份证号码不正确");
                    }
                }
            }
        });
        findViewById(R.id.rl_birthday_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showBirthdayPicker();
            }
        });
        findViewById(R.id.rl_sex_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showGenderPicker();
            }
        });
        findViewById(R.id.tv_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the watcher, these values are read untrimmed. A number with spaces around
                // it therefore reaches validate as is.
                String identiyNumber = identifyNumberEdit.getText().toString();
                String realName = realNameEdit.getText().toString();
                String birthday = birthdayText.getText().toString();
                String gender = sexText.getText().toString();
                // The checks run in this order: number present, number valid, name not blank after
                // trimming, birthday chosen, birthday not after now, gender chosen. The first
                // failure shows its toast and stops, so only one message appears per tap.
                if (TextUtils.isEmpty(identiyNumber)) {
                    ToastUtil.showToastText("身份证号码未填写");
                } else {
                    try {
                        if (!IdCardUtils.validate(identiyNumber)) {
                            ToastUtil.showToastText("身份证号码有误");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ToastUtil.showToastText("身份证号码有误");
                        return;
                    }
                    if (TextUtils.isEmpty(realName.trim())) {
                        ToastUtil.showToastText("姓名未填写");
                    } else if (TextUtils.isEmpty(birthday)) {
                        ToastUtil.showToastText("出生年月未选择");
                    } else {
                        // The birthday text comes from the date picker, the scan result or the
                        // number watcher, so parseDate must accept the form those write.
                        Date birthdayDate = DateUtils.parseDate(birthday);
                        Date today = new Date();
                        if (today.before(birthdayDate)) {
                            ToastUtil.showToastText("出生年月不能是今天");
                        } else if (TextUtils.isEmpty(gender)) {
                            ToastUtil.showToastText("性别未选择");
                        } else {
                            User user = new User();
                            user.setIdentityCard(identiyNumber);
                            user.setRealName(realName);
                            user.setBirthday(birthdayDate);
                            // The flag is true only for the exact text 男. Any other non-empty
                            // text, including 女, stores false.
                            user.setGender(gender.equals("男"));
                            // Nothing is returned yet. The User leaves this screen only if the
                            // user accepts the confirmation dialog.
                            showConfirmDialog(user);
                        }
                    }
                }
            }
        });
    }

    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or any other result code leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case scanRequestCode:
                    // The extra is used only when it is present and of the card-info type. Any
                    // other payload is ignored silently.
                    Serializable serializable = data.getSerializableExtra("extra_data_id_card_info");
                    if (serializable != null && serializable instanceof BaiduIDCardRecognitionResponse.IDCardInfo) {
                        BaiduIDCardRecognitionResponse.IDCardInfo idCardInfo = (BaiduIDCardRecognitionResponse.IDCardInfo) serializable;
                        String identifyNumber = idCardInfo.getIdCardNumber() == null ? "" : idCardInfo.getIdCardNumber().getWords();
                        // Setting the number fires the text watcher, which may fill birthday and
                        // gender from it. The scanned birthday and sex are written below, after
                        // this call, so the scan values replace anything the watcher derived.
                        this.identifyNumberEdit.setText(identifyNumber);
                        // Moves the cursor to the end of the inserted text so further typing
                        // appends to it.
                        this.identifyNumberEdit.setSelection(this.identifyNumberEdit.length());
                        String realName = idCardInfo.getName() == null ? "" : idCardInfo.getName().getWords();
                        this.realNameEdit.setText(realName);
                        this.realNameEdit.setSelection(this.realNameEdit.length());
                        String birthday = idCardInfo.getBirthDay() == null ? "" : idCardInfo.getBirthDay().getWords();
                        // yyyyMMdd
                        if (birthday.length() == 8) {
                            String year = birthday.substring(0, 4);
                            String month = birthday.substring(4, 6);
                            String day = birthday.substring(6, 8);
                            this.birthdayText.setText(year + "-" + month + "-" + day);
                        } else {
                            this.birthdayText.setText("");
                        }
                        String gender = idCardInfo.getSex() == null ? "" : idCardInfo.getSex().getWords();
                        // The recognised sex text is copied as is. The save check treats it as
                        // male only if it equals 男.
                        this.sexText.setText(gender);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Limits the choice to the years from 1960 through last year, based on the device clock. The
     * picker's formatted mTime string is shown directly, and the save handler later parses it.
     */
    private void showBirthdayPicker() {
        new DatePopupWindow.Builder(this, new DatePopupWindow.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, String mTime) {
                birthdayText.setText(mTime);
            }
        })
                .setMinYear(1960)
                .setMaxYear(Calendar.getInstance().get(Calendar.YEAR) - 1)
                .build()
                .showAtBottom(this);
    }

    /**
     * Offers only the two values the save handler compares against. Each item closes the menu
     * before updating the label.
     */
    private void showGenderPicker() {
        new QMUIDialog.MenuDialogBuilder(this)
                .addItem("男", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        sexText.setText("男");
                    }
                })
                .addItem("女", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        sexText.setText("女");
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_identify_info_editor);
        // Sets up the permission request before initListeners attaches the scan button, whose
        // click calls requestPermission.
        createPermissionRequest();
        // Binds the four input fields. It must run after setContentView and before
        // initListeners, which attaches listeners to those fields.
        initViews();
        initListeners();
        initData();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    /**
     * Save is tinted with the main orange and Cancel with the grey hint colour. The message warns
     * that the identity data cannot be changed after saving. Cancel only closes the dialog and
     * leaves the form editable.
     */
    private void showConfirmDialog(final User user) {
        SpannableString actionString = new SpannableString("保存");
        actionString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_main)), 0, actionString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString cancelString = new SpannableString("取消");
        cancelString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tv_gray_hint)), 0, cancelString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage((CharSequence) "由于保存之后无法修改, 请确保身份信息正确")
                .addAction(cancelString, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                })
                .addAction(actionString, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        dialog.cancel();
                        Intent intent = new Intent();
                        // The caller reads the result from the extra keyed User. RESULT_OK
                        // together with finish() ends this screen and hands the User back through
                        // onActivityResult.
                        intent.putExtra("User", user);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                })
                .show();
    }

}
