/*
 * Checks the old, new and confirmation password fields of the attached view and, when all pass,
 * sends the old and new values to a SubmitTask model, then passes the outcome back to the view.
 * createModel gets that SubmitTask from an overridable factory, and submitPasswordChange relies on
 * this when it casts model to SubmitTask. The checks run in a fixed order and stop at the first
 * failure, so each attempt shows only one error.
 */
package com.cysaria.health.presenter2;

import android.text.TextUtils;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.presenter.SubmitTask;
import com.cysaria.health.view.ModifyPasswordView;

public class ChangePasswordPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newChangePasswordModel();
    }

    /**
     * Subclasses may return a SubmitTask subtype, which keeps the cast in submitPasswordChange
     * valid.
     */
    protected SubmitTask newChangePasswordModel() {
        return new SubmitTask();
    }

    private boolean isOldPasswordEntered() {
        if (TextUtils.isEmpty(((ModifyPasswordView) this.view).getOldPassword())) {
            ((ModifyPasswordView) this.view).showOldEmptyError();
            return false;
        }
        return true;
    }

    private boolean isNewPasswordEntered() {
        if (TextUtils.isEmpty(((ModifyPasswordView) this.view).getNewPassword())) {
            ((ModifyPasswordView) this.view).showNewEmptyError();
            return false;
        }
        return true;
    }

    private boolean isConfirmPasswordEntered() {
        if (TextUtils.isEmpty(((ModifyPasswordView) this.view).getConfirmPassword())) {
            ((ModifyPasswordView) this.view).showConfirmEmptyError();
            return false;
        }
        return true;
    }

    /**
     * Runs last in the chain, after the emptiness checks have rejected a null or empty new
     * password. equals compares exactly, so "abc" against "abc " counts as a mismatch.
     */
    private boolean isPasswordMatching() {
        if (!((ModifyPasswordView) this.view).getNewPassword().equals(((ModifyPasswordView) this.view).getConfirmPassword())) {
            ((ModifyPasswordView) this.view).showPasswordMismatchError();
            return false;
        }
        return true;
    }

    public void submitPasswordChange() {
        // && short-circuits: with both old and new fields empty, only showOldEmptyError fires.
        if (isOldPasswordEntered() && isNewPasswordEntered() && isConfirmPasswordEntered() && isPasswordMatching()) {
            // Read only after every check has passed, so both values are non-empty here.
            String oldPassword = ((ModifyPasswordView) this.view).getOldPassword(), newPassword = ((ModifyPasswordView) this.view).getNewPassword();
            if (this.view != null) {
                ((ModifyPasswordView) this.view).hideLoading();
                ((ModifyPasswordView) this.view).setChangeEnabled(false);
            }
            ((SubmitTask) model).submitAndNotify(oldPassword, newPassword, new SimpleCallback() {
                // Re-enables the change control before reporting success, so the form can be used
                // again.
                @Override
                public void onComplete() {
                    super.onComplete();
                    // The view may have detached while the request was in flight, so each callback
                    // checks it before use.
                    if (view != null) {
                        ((ModifyPasswordView) view).showError();
                        ((ModifyPasswordView) view).setChangeEnabled(true);
                        ((ModifyPasswordView) view).onChangeSuccess();
                    }
                }

                // Like onComplete, turns the change control back on so the user can retry, then
                // reports the failure.
                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    if (view != null) {
                        ((ModifyPasswordView) view).showError();
                        ((ModifyPasswordView) view).setChangeEnabled(true);
                        ((ModifyPasswordView) view).onChangeFailed();
                    }
                }
            });
        }
    }

}
