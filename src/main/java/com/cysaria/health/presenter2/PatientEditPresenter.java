/*
 * Validates the patient form in a HumanInfoView and adds, updates or deletes patients through a
 * PatientManager model. collectPatient runs the field checks, each of which reads one field from
 * the view and reports its own error, then copies the form into the given Patient. The caller then
 * hands that object to savePatient, which chooses update or add by alreadyExist. While a save runs
 * the complete control is disabled, and both callback branches enable it again.
 */
package com.cysaria.health.presenter2;

import android.text.TextUtils;

import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.presenter.PatientManager;
import com.cysaria.health.view.HumanInfoView;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatientEditPresenter extends BasePresenter<HumanInfoView, PatientManager> {

    /**
     * Splits the text on '-' into year, month and day, so a month part of 5 becomes Calendar.MONTH
     * 4 because Calendar months start at 0. The time of day stays at the current moment. Fewer
     * than three parts returns the current date unchanged, and a non-numeric part throws
     * NumberFormatException.
     */
    private Calendar parseBirthday(String birthday) {
        String[] dates = birthday.split("-");
        Calendar calendar = Calendar.getInstance();
        if (dates.length >= 3) {
            calendar.set(Calendar.YEAR, Integer.parseInt(dates[0]));
            calendar.set(Calendar.MONTH, Integer.parseInt(dates[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dates[2]));
        }
        return calendar;
    }

    private boolean checkPhone() {
        boolean valid = true;
        String phone = view.getPhone();
        if (TextUtils.isEmpty(phone)) {
            view.showPhoneEmpty();
            valid = false;
        } else {
            // mainland China mobile number
            String regex = "^((13[0-9])|(14[5,7,9])|(15[^4,\\D])|(17[0,1,3,5-8])|(18[0-9]))\\d{8}$";
            if (!Pattern.matches(regex, phone)) {
                view.showPhoneInvalid();
                valid = false;
            }
        }
        return valid;
    }

    private boolean checkName() {
        boolean valid = true;
        String name = view.getName();
        if (TextUtils.isEmpty(name)) {
            view.showNameEmpty();
            valid = false;
        }
        return valid;
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    public Patient collectPatient(Patient patient) {
        // && stops at the first failing check, so only that field's error is shown, and the order
        // phone, name, id card, birthday decides which message appears. On failure null is
        // returned and the passed patient is left untouched. On success the same object is filled
        // in and returned.
        if (checkPhone() && checkName() && checkIdCardNumber() && checkBirthday()) {
            patient.setPhone(view.getPhone());
            patient.setIdentityCard(view.getIdCard());
            patient.setRealName(view.getName());
            patient.setSex(view.getSex());
            patient.setBirthday(parseBirthday(view.getBirthday()).getTime());
        } else {
            patient = null;
        }
        return patient;
    }

    public void savePatient(Patient patient, boolean alreadyExist) {
        if (view != null) {
            view.hideLoading();
            view.setCompleteEnabled(false);
        }
        // alreadyExist chooses updatePatient or addPatient, and the two branches report back to
        // the view the same way.
        if (alreadyExist) {
            model.updatePatient(patient, new SimpleCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    if (view != null) {
                        view.showSaveSuccess();
                        view.showError();
                        view.setCompleteEnabled(true);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    if (view != null) {
                        view.showError();
                        view.setCompleteEnabled(true);
                        view.showSaveFailure();
                    }
                }
            });
        } else {
            model.addPatient(patient, new SimpleCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    if (view != null) {
                        view.showSaveSuccess();
                        view.showError();
                        view.setCompleteEnabled(true);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    if (view != null) {
                        view.showError();
                        view.setCompleteEnabled(true);
                        view.showSaveFailure();
                    }
                }
            });
        }

    }

    /**
     * patient is final so the callback can hand the same instance to onPatientDeleted.
     */
    public void deletePatient(final Patient patient) {
        if (view != null) {
            view.hideLoading();
        }
        model.removePatient(patient, new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (view != null) {
                    view.showError();
                    view.onPatientDeleted(patient);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showError();
                    view.showDeleteFailure();
                }
            }
        });
    }

    protected PatientManager newModel() {
        return new PatientManager();
    }

    /**
     * An empty id number passes, so the field is optional. The 18-digit branch expects a six-digit
     * region starting 1-9 and a year beginning 18, 19, 2x or 3x. It then needs month 01 to 12, a
     * day, three digits and a final check character 0-9, X or x. The 15-digit branch uses a
     * two-digit year and has no check character.
     */
    public boolean checkIdCardNumber() {
        boolean valid = true;
        String input = view.getIdCard();
        if (!TextUtils.isEmpty(input)) {
            // 18-digit or 15-digit resident identity card number
            Pattern mobile18Pattern = Pattern.compile("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)");
            Matcher mobile18Matcher = mobile18Pattern.matcher(input);
            if (!mobile18Matcher.matches()) {
                view.showIdCardInvalid();
                valid = false;
            }
        }
        return valid;
    }

    public boolean checkBirthday() {
        boolean valid = true;
        String input = view.getBirthday();
        if (TextUtils.isEmpty(input)) {
            view.showBirthdayEmpty();
            valid = false;
        }
        return valid;
    }

}
