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

    protected SubmitTask newChangePasswordModel() {
        return new SubmitTask();
    }

    private boolean isOldPasswordEntered() {
        if (TextUtils.isEmpty(((ModifyPasswordView) this.view).getOldPassword())) {
            ((ModifyPasswordView) this.view).showOldPasswordError();
            return false;
        }
        return true;
    }

    private boolean isNewPasswordEntered() {
        if (TextUtils.isEmpty(((ModifyPasswordView) this.view).getNewPassword())) {
            ((ModifyPasswordView) this.view).showNewPasswordError();
            return false;
        }
        return true;
    }

    private boolean isConfirmPasswordEntered() {
        if (TextUtils.isEmpty(((ModifyPasswordView) this.view).getConfirmPassword())) {
            ((ModifyPasswordView) this.view).showConfirmPasswordError();
            return false;
        }
        return true;
    }

    private boolean isPasswordMatching() {
        if (!((ModifyPasswordView) this.view).getNewPassword().equals(((ModifyPasswordView) this.view).getConfirmPassword())) {
            ((ModifyPasswordView) this.view).showPasswordMismatch();
            return false;
        }
        return true;
    }

    public void submitPasswordChange() {
        if (isOldPasswordEntered() && isNewPasswordEntered() && isConfirmPasswordEntered() && isPasswordMatching()) {
            String oldPassword = ((ModifyPasswordView) this.view).getOldPassword(), newPassword = ((ModifyPasswordView) this.view).getNewPassword();
            if (this.view != null) {
                ((ModifyPasswordView) this.view).showLoading();
                ((ModifyPasswordView) this.view).setSubmitEnabled(false);
            }
            ((SubmitTask) model).submitAndNotify(oldPassword, newPassword, new SimpleCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    if (view != null) {
                        ((ModifyPasswordView) view).hideLoading();
                        ((ModifyPasswordView) view).setSubmitEnabled(true);
                        ((ModifyPasswordView) view).finishView();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    if (view != null) {
                        ((ModifyPasswordView) view).hideLoading();
                        ((ModifyPasswordView) view).setSubmitEnabled(true);
                        ((ModifyPasswordView) view).showSubmitError();
                    }
                }
            });
        }
    }

}
