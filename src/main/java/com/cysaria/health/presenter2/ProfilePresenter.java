/*
 * Saves the logged-in user's profile and photo through a PatientUploader model, and validates
 * id-card and email input for a ToggleView. saveInfo first stores the given HealthUser as App's
 * login info, then may overwrite its birthday from timeInfo. It then syncs whatever
 * App.getInstance().getLoginInfo() returns rather than the parameter itself. The toggle is
 * switched off while the sync runs and back on in both outcomes.
 */
package com.cysaria.health.presenter2;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.TimeInfo;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.presenter.PatientUploader;
import com.cysaria.health.view.ToggleView;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.io.File;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProfilePresenter extends BasePresenter<ToggleView, PatientUploader> {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    public void saveInfo(HealthUser healthUser, TimeInfo timeInfo) {
        if (view != null) {
            view.setToggled(false);
            view.hideLoading();
        }

        // This is stored before the request, so App holds the new user even if the sync later
        // fails.
        App.getInstance().setLoginInfo(healthUser);

        // A null timeInfo or a year of 0 or less keeps the existing birthday. Otherwise the month
        // is shifted to Calendar's 0-based form, so month 3 becomes Calendar.MONTH 2, and the time
        // of day stays at the current moment.
        if (timeInfo != null && timeInfo.getYear() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, timeInfo.getYear());
            calendar.set(Calendar.MONTH, timeInfo.getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, timeInfo.getDay());
            App.getInstance().getLoginInfo().setBirthday(calendar.getTime());
        }

        model.syncUserInfo(App.getInstance().getLoginInfo(), new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (view != null) {
                    view.showError();
                    view.setToggled(true);
                    view.onSaveSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showError();
                    view.setToggled(true);
                    view.onSaveFailed();
                }
            }
        });
    }

    public void uploadPhoto(File file) {
        model.uploadFile(file, new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (view != null) {
                    view.showError();
                    view.onPhotoUploaded();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showError();
                    view.onPhotoUploadFailed();
                }
            }
        });
    }

    /**
     * Same pattern as PatientEditPresenter.checkIdCardNumber. Empty input passes, so only a
     * filled-in number is checked, and a mismatch shows the view's id-card error.
     */
    public boolean checkIdCard(String input) {
        boolean passed = true;
        if (!TextUtils.isEmpty(input)) {
            // 18-digit or 15-digit resident identity card number
            Pattern mobile18Pattern = Pattern.compile("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)");
            Matcher mobile18Matcher = mobile18Pattern.matcher(input);
            if (!mobile18Matcher.matches()) {
                view.showIdCardError();
                passed = false;
            }
        }
        return passed;
    }

    public boolean checkEmail(String input) {
        boolean passed = true;
        if (!TextUtils.isEmpty(input)) {
            Pattern mobile18Pattern = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
            Matcher mobile18Matcher = mobile18Pattern.matcher(input);
            if (!mobile18Matcher.matches()) {
                view.showEmailError();
                passed = false;
            }
        }
        return passed;
    }

    protected PatientUploader newModel() {
        return new PatientUploader();
    }

}
