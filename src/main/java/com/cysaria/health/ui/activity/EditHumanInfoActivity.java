/*
 * Lets the user add a new patient or edit an existing one: phone, real name, ID card, sex and
 * birthday. From the action menu the user can save the patient, delete it or open related screens,
 * and the presenter carries out save and delete. onCreate reads the "isupdate" flag, builds or
 * deserialises the Patient, fills each row from it and records today's date for birthday checks.
 * Phone, name and ID card are edited in EditUserInfoActivity and come back through
 * onActivityResult; sex and birthday are picked on this screen. The presenter reads values back
 * through the HumanInfoView getters, which swap in the stored full phone and ID card when the
 * shown text contains an asterisk.
 */
package com.cysaria.health.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.entity.TimeInfo;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.TwoButtonDialog;
import com.cysaria.health.data.CommonUtils;
import com.cysaria.health.data.Dictionary;
import com.cysaria.health.presenter2.PatientEditPresenter;
import com.cysaria.health.view.HumanInfoView;
import com.cysaria.health.widget.popup.BirthdayPopup;
import com.cysaria.health.widget.popupmenu.PatientPickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for every row, the dismiss listener of its own loading dialog and the
 * listener of the birthday popup.
 */
public class EditHumanInfoActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, HumanInfoView, BirthdayPopup.OnTimeSelectListener {

    private InputMethodManager inputMethodManager;

    /**
     * Birthday last reported by the popup or parsed from the shown text; null until one of those
     * happens.
     */
    private TimeInfo birthday;
    /**
     * Filled once in onCreate by initToday with a 1-based month, and used only as the upper bound
     * in checkBirthday.
     */
    private TimeInfo today;
    private TextView birthdayView;

    private BirthdayPopup datePicker;

    private RelativeLayout completeLayout;
    private LoadingDialog loadingDialog;
    private TextView phoneView;
    private TextView nameView;
    private TextView idCardView;
    private TextView sexView;
    /**
     * Sex picked on this screen, 1 for male and 0 for female; while null, getSex falls back to the
     * patient's stored value.
     */
    private Integer sex;


    /**
     * Patient being edited; a blank instance in add mode, or deserialised from the "person" extra
     * in update mode.
     */
    private Patient patient;
    /**
     * Read from the "isupdate" extra; it selects the menu options, the success and failure toasts,
     * and whether a successful save closes the screen.
     */
    private boolean isUpdate = false;

    /**
     * In update mode the "person" extra is a serialised patient string parsed by SerialiseHelper;
     * an empty extra or an unparseable one closes the activity.
     */
    private boolean loadPatient() {
        if (!isUpdate) {
            patient = new Patient();
        } else {
            String str = getIntent().getStringExtra("person");
            patient = SerialiseHelper.getPersonInfo(str);
            if (TextUtils.isEmpty(str) || patient == null) {
                // finish only schedules closing, so onCreate still runs to the end with patient
                // possibly null, which is why every show method checks patient for null.
                finish();
                return true;
            }
        }
        return true;
    }

    private void initViews() {
        // 获取输入法对象
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Must be read before loadPatient, because it decides whether the patient is created or
        // deserialised.
        isUpdate = getIntent().getBooleanExtra("isupdate", false);
        //创建用户对象
        loadPatient();
        phoneView = (TextView) findViewById(R.id.edit_phone);
        nameView = (TextView) findViewById(R.id.edit_name);
        sexView = (TextView) findViewById(R.id.edit_sex);
        birthdayView = (TextView) findViewById(R.id.edit_brithday);
        idCardView = (TextView) findViewById(R.id.edit_identity_card);
        completeLayout = (RelativeLayout) findViewById(R.id.rl_complete);
        completeLayout.setOnClickListener(this);
    }

    /**
     * Must run after initViews, since each show method writes into a view found there; a field the
     * patient lacks leaves its row untouched.
     */
    private void initFields() {
        showPhone();
        showName();
        showIdCard();
        showBirthday();
        showSex();
    }

    private void bindClickListeners() {
        findViewById(R.id.rl_sex).setOnClickListener(this);
        findViewById(R.id.rl_brithday).setOnClickListener(this);
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_idcard).setOnClickListener(this);
    }

    /**
     * 解析显示的出生日期
     */
    private void parseBirthday() {
        // Expects the shown text in year-month-day form split on "-"; for example "1990-5-3" gives
        // year 1990, month 5, day 3. showBirthday sets that text just before calling this.
        birthday = new TimeInfo();
        String mBirthday = getBirthday();
        String[] birthdays = mBirthday.split("-");
        birthday.setYear(Integer.parseInt(birthdays[0]));
        birthday.setMonth(Integer.parseInt(birthdays[1]));
        birthday.setDay(Integer.parseInt(birthdays[2]));
    }

    /**
     * 获取当前时间
     */
    private void initToday() {
        today = new TimeInfo();
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        today.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to give months 1 to 12, the same range as
        // the month parsed from the birthday text.
        today.setMonth(calendar.get(Calendar.MONTH) + 1);
        today.setDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Update mode lists every Dictionary.recordOptions entry; add mode offers only "保存".
     */
    private void showActionMenu() {
        final PatientPickerDialog pickerDialog = new PatientPickerDialog(this, false);
        List<String> data = new ArrayList<>();
        if (isUpdate) {
            data.addAll(Arrays.asList(Dictionary.recordOptions));
        } else {
            data.add("保存");
        }
        pickerDialog.addItems(data).setOnOptionSelectedListener(new PatientPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Object option) {
                String optionText = (String) option;
                // The chosen text is matched by position in Dictionary.recordOptions: entry 3
                // saves, entry 4 deletes, and entries 0, 1 and 2 open GetHumanEmrDataActivity,
                // SnapshotTypeActivity and MyConsultationPageActivity.
                if (optionText.equals(Dictionary.recordOptions[3])) {
                    // Saving needs a non-null result from collectPatient and a known sex; getSex
                    // shows the sex-required toast itself when it returns null.
                    if (((PatientEditPresenter) presenter).collectPatient(patient) != null && getSex() != null) {
                        ((PatientEditPresenter) presenter).savePatient(patient, isUpdate);
                    }
                } else if (optionText.equals(Dictionary.recordOptions[4])) {
                    ((PatientEditPresenter) presenter).deletePatient(patient);
                } else if (optionText.equals(Dictionary.recordOptions[0])) {
                    Intent intent = new Intent(EditHumanInfoActivity.this,
                            GetHumanEmrDataActivity.class);
                    // Here "person" carries only the patient id, unlike this screen's own "person"
                    // extra, which holds the whole serialised patient.
                    intent.putExtra("person", patient.getId());
                    startActivity(intent);
                } else if (optionText.equals(Dictionary.recordOptions[1])) {
                    Intent intent = new Intent(EditHumanInfoActivity.this,
                            SnapshotTypeActivity.class);
                    intent.putExtra("isHiddenTitleBar", false);
                    startActivity(intent);
                } else if (optionText.equals(Dictionary.recordOptions[2])) {
                    Intent intent = new Intent(EditHumanInfoActivity.this,
                            MyConsultationPageActivity.class);
                    intent.putExtra("person", patient.getId());
                    startActivity(intent);
                }
            }
        }).show(completeLayout);
    }

    /**
     * 选择性别
     */
    private void showSexPicker() {
        // The first button stores 1 and the second stores 0, matching showSex, which shows "女" for
        // 0.
        new TwoButtonDialog(this, "男", "女", true).setListener(new TwoButtonDialog.ButtonListener() {
            @Override
            public void onFirstClick() {
                sex = 1;
                sexView.setText("男");
            }

            @Override
            public void onSecondClick() {
                sex = 0;
                sexView.setText("女");
            }
        }).show();
    }

    /**
     * 判断生日 年份、月份、天数超过当日的时间
     */
    private void checkBirthday() {
        // Compares year, then month, then day, and shows the new text only if the birthday is not
        // after today. In the current year and month, a day equal to today's is accepted and a
        // later day is refused; any earlier year is always accepted.
        final int byear = birthday.getYear();
        final int bmonth = birthday.getMonth();
        final int bday = birthday.getDay();
        final int nyear = today.getYear();
        if (today.getYear() > byear) {
            updateBirthdayText();
        } else if (nyear == byear){
            // 选在今年
            final int nmonth = today.getMonth();
            if (nmonth > bmonth) {
                updateBirthdayText();
            } else if (nmonth == bmonth) {
                // 选在当月
                final int nday = today.getDay();
                if (nday >= bday) {
                    updateBirthdayText();
                } else {
                    // A refused pick leaves the shown birthday text as it was.
                    ToastUtil.showToast(this, getString(R.string.time_out_notify));
                }
            } else {
                ToastUtil.showToast(this, getString(R.string.time_out_notify));
            }
        } else {
            ToastUtil.showToast(this, getString(R.string.time_out_notify));
        }
    }

    private void updateBirthdayText() {
        int year = birthday.getYear();
        int month = birthday.getMonth();
        int day = birthday.getDay();
        // Numbers are not zero-padded, so year 1990, month 5, day 3 becomes "1990-5-3", the form
        // parseBirthday splits.
        birthdayView.setText(year + "-" + month + "-" + day);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideKeyboard() {
        // Skipped when the window asks for a hidden soft keyboard; otherwise it needs a focused
        // view to get the window token to hide.
        if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)) {
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // The dialog is created once and reused; because this activity is its dismiss listener,
        // every dismissal re-enables the complete row through onDismiss.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading),
                    false);
            loadingDialog.setOnDismissListener(this);
        }
        loadingDialog.show();
    }

    @Override
    public void onTimeSelected(TimeInfo timeInfo) {
        birthday = timeInfo;
        // Guards against a callback arriving before initViews has found the birthday view.
        if (birthdayView != null) {
            checkBirthday();
        }
    }

    @Override
    public void onPatientDeleted(Patient deletedPatient) {
        ToastUtil.showToast(getApplicationContext(), "删除成功");
        finish();
    }

    @Override
    public void setCompleteEnabled(boolean status) {
        completeLayout.setClickable(status);
    }

    @Override
    public void showError() {
        // Posted to the UI thread so the dialog is dismissed correctly even if the presenter
        // reports from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public String getPhone() {
        String phone = phoneView.getText().toString().trim();
        // After editing, the phone row shows a masked copy made by CommonUtils.maskText, so shown
        // text with "*" is replaced by the full number kept in patient; typed text without "*" is
        // returned as shown.
        if (phone.contains("*")
                && patient != null && !TextUtils.isEmpty(patient.getPhone())) {
            return patient.getPhone();
        }
        return phone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPatientEditPresenter();
    }

    @Override
    public String getName() {
        return nameView.getText().toString().trim();
    }

    @Override
    public String getIdCard() {
        String idCard = idCardView.getText().toString().trim();
        // Same rule as getPhone: a masked ID card is replaced by the full value stored in patient.
        if (idCard.contains("*") && patient != null && !TextUtils.isEmpty(patient.getIdentityCard())) {
            return patient.getIdentityCard();
        }
        return idCard;
    }

    @Override
    public String getBirthday() {
        // Blank text gives null, so the presenter sees an unset birthday as null, not as an empty
        // string.
        if (!TextUtils.isEmpty(birthdayView.getText().toString().trim())) {
            return birthdayView.getText().toString().trim();
        }
        return null;
    }

    @Override
    public Integer getSex() {
        // Order of precedence: the sex picked here, then the patient's stored non-negative sex;
        // with neither, this getter shows a toast as a side effect and returns null.
        if (sex != null) {
            return sex;
        } else if (patient != null && patient.getSex() != null && patient.getSex() >= 0) {
            return patient.getSex();
        } else {
            showSexRequiredToast();
            return null;
        }
    }

    @Override
    public void showPhoneEmpty() {
        ToastUtil.showToast(this, getString(R.string.phone_could_not_be_empty));
    }

    @Override
    public void showPhoneInvalid() {
        ToastUtil.showToast(this, getString(R.string.phone_was_error));
    }

    @Override
    public void showNameEmpty() {
        ToastUtil.showToast(this, getString(R.string.name_could_not_be_empty));
    }

    @Override
    public void showBirthdayEmpty() {
        ToastUtil.showToast(this, getString(R.string.birthday_could_not_be_empty));
    }

    @Override
    public void showIdCardInvalid() {
        ToastUtil.showToast(this, getString(R.string.identity_card_was_error));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes pair with onClick: 122 for phone, 4 for name, 6 for ID card. The extra
        // keys match those EditUserInfoActivity uses for title codes 1, 4 and 2.
        if (resultCode == RESULT_OK) {
            String result;
            switch (requestCode) {
                case 122:
                    if (data != null) {
                        result = data.getStringExtra("phone");
                        // EditUserInfoActivity returns RESULT_OK even for empty input, with no
                        // extra set, so an empty result is ignored and keeps the previous value.
                        if (!TextUtils.isEmpty(result)) {
                            // The patient keeps the full number while the view shows the masked
                            // form, which is what lets getPhone recover it.
                            patient.setPhone(result);
                            result = CommonUtils.maskText(result, 3, 7);
                            phoneView.setText(result);
                        }
                    }
                    break;
                case 4:
                    if (data != null) {
                        result = data.getStringExtra("realname");
                        if (!TextUtils.isEmpty(result)) {
                            patient.setRealName(result);
                            nameView.setText(result);
                        }
                    }
                    break;
                case 6:
                    if (data != null) {
                        result = data.getStringExtra("idcard");
                        if (!TextUtils.isEmpty(result)) {
                            patient.setIdentityCard(result);
                            // Same split as the phone: patient holds the full ID card and the row
                            // shows maskText with bounds 3 and 14.
                            result = CommonUtils.maskText(result, 3, 14);
                            idCardView.setText(result);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_complete:
                showActionMenu();
                break;
            case R.id.rl_phone:
                intent = new Intent(EditHumanInfoActivity.this,
                        EditUserInfoActivity.class);
                // The title extra is "code,label"; EditUserInfoActivity uses the code before the
                // comma to pick the input type, the length limit and the key of the returned
                // extra.
                intent.putExtra("title", "1,填写手机号");
                startActivityForResult(intent, 122);
                break;
            case R.id.rl_name:
                intent = new Intent(EditHumanInfoActivity.this,
                        EditUserInfoActivity.class);
                intent.putExtra("title", "4,填写真实姓名");
                startActivityForResult(intent, 4);
                break;
            case R.id.rl_idcard:
                intent = new Intent(EditHumanInfoActivity.this,
                        EditUserInfoActivity.class);
                intent.putExtra("title", "2,填写身份证");
                startActivityForResult(intent, 6);
                break;
            case R.id.rl_sex:
                showSexPicker();
                break;
            case R.id.rl_brithday:
                showBirthdayPicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_human_info);
        initViews();
        // 绑定事件
        bindClickListeners();
        initFields();
        initToday();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Re-enables the complete row each time the loading dialog closes.
        setCompleteEnabled(true);
    }

    @Override
    public void showSaveSuccess() {
        if (isUpdate) {
            ToastUtil.showToast(getApplicationContext(), "更新成功");
        } else {
            ToastUtil.showToast(getApplicationContext(), "添加成功");
            finish();
        }
    }

    @Override
    public void showSaveFailure() {
        // A missing network is reported first, taking precedence over the add or update failure
        // message.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(getApplicationContext(), "请打开网络");
        } else {
            if (isUpdate) {
                ToastUtil.showToast(getApplicationContext(), "更新失败，请重试");
            } else {
                ToastUtil.showToast(getApplicationContext(), "添加失败，请重试");
            }
        }
    }

    @Override
    public void showDeleteFailure() {
        ToastUtil.showToast(getApplicationContext(), "删除失败,请检查网络或重试");
    }

    /**
     * Supplied through createPresenter; the action menu casts presenter to PatientEditPresenter,
     * so an override must keep returning that type.
     */
    protected PatientEditPresenter createPatientEditPresenter() {
        return new PatientEditPresenter();
    }

    public void showPhone() {
        if (patient != null && !TextUtils.isEmpty(patient.getPhone())) {
            String text = patient.getPhone();
            text = CommonUtils.maskText(text, 3, 7);
            phoneView.setText(text);
        }
    }

    public void showName() {
        if (patient != null && !TextUtils.isEmpty(patient.getRealName())) {
            String text = patient.getRealName();
            nameView.setText(text);
        }
    }

    public void showIdCard() {
        if (patient != null && !TextUtils.isEmpty(patient.getIdentityCard())) {
            String text = patient.getIdentityCard();
            text = CommonUtils.maskText(text, 3, 14);
            idCardView.setText(text);
        }
    }

    public void showSex() {
        // 0 shows "女" and any positive value shows "男"; a null or negative sex leaves the row
        // blank.
        if (patient != null && patient.getSex() != null && patient.getSex() >= 0) {
            String text = patient.getSex() == 0 ? "女" : "男";
            sexView.setText(text);
        }
    }

    public void showBirthday() {
        if (patient != null && patient.getBirthday() != null) {
            String text = DateUtils.formatDate(patient.getBirthday());
            birthdayView.setText(text);
            // Parsing right after setting the text makes birthday non-null for an existing date
            // before any later pick.
            parseBirthday();
        }
    }

    public void showBirthdayPicker() {
        // The keyboard is hidden first so it does not cover the popup; the popup is built once,
        // and toggle anchored on the birthday view opens it or closes it.
        hideKeyboard();
        if (datePicker == null) {
            datePicker = new BirthdayPopup(this);
            datePicker.setListener(this);
        }
        datePicker.toggle(birthdayView);
    }

    public void showSexRequiredToast() {
        ToastUtil.showToast(this, getString(R.string.sex_could_not_be_empty));
    }

}
