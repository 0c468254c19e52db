/*
 * Validates a reset-password form held by RegisterView, sends phone, password and typed code to
 * VerifyCodeModel, and maps the result codes onto view states. sendVerifyCode must succeed first,
 * since it makes the model store the ticket that verifyCode later sends. Field checks stop at the
 * first failure and show that field's message. The request-code and reset buttons are disabled
 * while their operations run.
 */
package com.cysaria.health.mvp.presenter;

import android.text.TextUtils;

import com.cysaria.health.R;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.WSResult;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.Callback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.mvp.model.VerifyCodeModel;
import com.cysaria.health.mvp.view.RegisterView;

import java.util.regex.Pattern;

/**
 * Drives registration: validates the form, sends phone, code and password in one verifyCode call,
 * and runs the send-code countdown.
 */
public class ResetPasswordPresenter extends BasePresenter {

    /**
     * The register button is disabled for the request, so a second submit cannot start while one
     * is pending. Only the failure paths turn it back on.
     */
    public void register() {
        // The && chain stops at the first failing check, so each attempt shows only that one
        // field's error.
        boolean isValid = validatePhone() && validateCode()
                && validatePassword();
        // On a failed check only that field's message is shown; loading and the button state are
        // left as they were.
        if (!isValid) {
            return;
        }

        ((RegisterView) view).setResetClickable(false);
        ((RegisterView) view).hideKeyboard();
        ((RegisterView) view).showLoading();

        // verifyCode takes (phone, password, code): the password (getPassword) goes before the code
        // (getVerifyCode); they were passed the other way round.
        ((VerifyCodeModel) model).verifyCode(((RegisterView) view).getPhone(), ((RegisterView) view).getPassword(),
                ((RegisterView) view).getVerifyCode(), new ObjectCallback<WSResult>() {
            @Override
            public void onSuccess(WSResult wsResult) {
                super.onSuccess(wsResult);

                if (wsResult.isSuccess()) {
                    ((RegisterView) view).showResetSuccess();
                } else {
                    // Codes are compared as text. For example, "204" shows the account-not-exist
                    // message, while any unlisted code such as "205" falls to default and shows
                    // the generic reset failure.
                    String errorCode = wsResult.getCode();
                    // Codes 202/203 and 204 hide loading, re-enable the button and show a
                    // field-specific error. Success does neither of the first two here.
                    switch (errorCode) {
                        case "202":
                        case "203":
                            ((RegisterView) view).hideLoading();
                            ((RegisterView) view).setResetClickable(true);
                            ((RegisterView) view).showCodeError();
                            break;
                        case "204":
                            ((RegisterView) view).hideLoading();
                            ((RegisterView) view).setResetClickable(true);
                            ((RegisterView) view).showAccountNotExist();
                            break;
                        default:
                            // Any other code goes through onFail, so the form is reset the same
                            // way as for a request failure.
                            onFail(new Throwable());
                            break;
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                // Reached both for request errors and from the default case above, so every
                // failure that isn't tied to a field ends with showResetFailed.
                super.onFail(e);
                ((RegisterView) view).hideLoading();
                ((RegisterView) view).setResetClickable(true);
                ((RegisterView) view).showResetFailed();
            }
        });
    }

    public void sendVerifyCode() {
        // Network is checked before the phone, so an offline tap shows only the network toast.
        if (!isNetworkAvailable()) {
            ToastUtil.showToastText(
                    GlobalApplication.getInstance().getResources().getString(
                            R.string.network_unconnected));
            return;
        }

        // Only the phone is checked here; code and password are not needed to request a code.
        boolean isValid = validatePhone();
        if (!isValid) {
            return;
        }

        // The send button stays disabled until the countdown of 60 reaches onFinish.
        final String phone = ((RegisterView) view).getPhone();

        ((RegisterView) view).hideKeyboard();
        ((RegisterView) view).setRequestCodeClickable(false);
        ((VerifyCodeModel) model).startCountdown(phone, 60, new Callback() {
            @Override
            public void onSuccess() {
                ((RegisterView) view).setRequestCodeClickable(true);
                ((RegisterView) view).resetRequestCodeButton();
            }

            @Override
            public void onFailure(int time) {
                ((RegisterView) view).showCountdown(time);
            }
        });
    }

    /**
     * Empty input shows the empty message, not the format one. A valid phone is 11 digits: a
     * listed prefix, then exactly eight digits. "13812345678" passes; "15412345678" fails because
     * 15 may not be followed by 4.
     */
    private boolean validatePhone() {
        boolean isValid = true;
        // The phone is matched as read, so leading or trailing spaces make the pattern fail.
        String phone = ((RegisterView) view).getPhone();
        if (TextUtils.isEmpty(phone)) {
            ((RegisterView) view).showPhoneEmpty();
            isValid = false;
        } else if (!Pattern.matches("^((13[0-9])|(14[5,7,9])|(15[^4,\\D])|(17[0,1,3,5-8])|(18[0-9]))\\d{8}$", phone)) {
            ((RegisterView) view).showPhoneError();
            isValid = false;
        }

        return isValid;
    }

    private boolean validateCode() {
        boolean isValid = true;
        // Only emptiness is checked. Whether the code is right is decided by the server and comes
        // back as 202 or 203.
        String code = ((RegisterView) view).getVerifyCode();
        if (TextUtils.isEmpty(code)) {
            ((RegisterView) view).showCodeEmpty();
            isValid = false;
        }
        return isValid;
    }

    private boolean validatePassword() {
        boolean isValid = true;
        // There is no length or strength rule, and the model hashes the password before sending.
        String password = ((RegisterView) view).getPassword();
        if (TextUtils.isEmpty(password)) {
            ((RegisterView) view).showPasswordEmpty();
            isValid = false;
        }
        return isValid;
    }

    @Override
    protected BaseModel createModel() {
        // register and sendVerifyCode cast model to VerifyCodeModel, so newModel must keep
        // returning that type.
        return newModel();
    }

    protected VerifyCodeModel newModel() {
        return new VerifyCodeModel();
    }
}
