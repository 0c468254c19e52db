/*
 * Edits the user's profile through UserProfileModel and reports the outcome to an ActionView.
 * setBirthday writes the date into the shared login info held by App and sends that object.
 * submitInfo sends a HealthUser built by the caller, and uploadAvatar sends an image file.
 * isValidDate and isValidEmail check form input synchronously. The view is cast and called without
 * null checks, so a view must be attached whenever these methods or their callbacks run.
 */
package com.cysaria.health.presenter2;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.IdCardUtils;
import com.cysaria.health.mvp.model.UserProfileModel;
import com.cysaria.health.view.ActionView;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 个人资料
 */

public class PersonalInfoPresenter extends BasePresenter {
    public void setBirthday(int year, int monthOfYear, int dayOfMonth) {
        ((ActionView) view).hideLoading();

        // Calendar.getInstance starts at the current moment, so only year, month and day are
        // replaced and today's time of day is kept. Calendar.MONTH is zero-based, so passing 0
        // gives January.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The birthday is changed on the shared login info before the request, so the local value
        // stays changed even if updateUserProfile fails.
        App.getApp().getLoginInfo().setBirthday(calendar.getTime());
        ((UserProfileModel) model).updateUserProfile(App.getApp().getLoginInfo(), new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                ((ActionView) view).showError();
                ((ActionView) view).showUserInfoUpdated();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                ((ActionView) view).showError();
                ((ActionView) view).showUpdateFailed();
            }
        });
    }

    public void submitInfo(HealthUser healthUser) {
        ((ActionView) view).hideLoading();
        ((UserProfileModel) model).updateUserProfile(healthUser, new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                ((ActionView) view).showError();
                ((ActionView) view).showUserInfoUpdated();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                ((ActionView) view).showError();
                ((ActionView) view).showUpdateFailed();
            }
        });
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(File file) {
        ((UserProfileModel) model).uploadAvatar(file, new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                ((ActionView) view).showError();
                ((ActionView) view).showAvatarUpdated();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                ((ActionView) view).showError();
                ((ActionView) view).showAvatarUpdateFailed();
            }
        });
    }

    /**
     * A ParseException from IdCardUtils is caught and treated as invalid, so an unparseable string
     * yields false instead of throwing.
     */
    public boolean isValidDate(String value) {
        boolean isValid;
        try {
            isValid = IdCardUtils.isValidDate(value);
        } catch (ParseException e) {
            e.printStackTrace();
            isValid = false;
        }
        return isValid;
    }

    public boolean isValidEmail(String email) {
        boolean isValid = true;
        // A null or empty email counts as valid. Only a non-empty value is matched and can trigger
        // showEmailInvalid.
        if (!TextUtils.isEmpty(email)) {
            // The local part needs a letter or digit followed by at least one more, optionally
            // separated by single '-', '|' or '.' characters, so a one-character local part fails.
            // After the '@' come one or more dot-terminated labels and a final letters-only part
            // of at least two characters, so a domain without a dot fails.
            final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            boolean matches = EMAIL_ADDRESS_PATTERN.matcher(email).matches();
            if (!matches) {
                ((ActionView) view).showEmailInvalid();
                isValid = false;
            }
        }
        return isValid;
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected UserProfileModel newModel() {
        return new UserProfileModel();
    }
}
