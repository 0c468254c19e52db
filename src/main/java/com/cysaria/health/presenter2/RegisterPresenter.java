/*
 * Validates a registration form read from a RegisterView, requests an SMS verification code and
 * registers the user through a RegisterModel. sendVerificationCode records the phone number in
 * sentPhone, and register later refuses a form whose phone differs from it, so a code must be
 * requested first. register maps the server's result code to a specific view message, and on
 * success stores the new user id in the app's login info and persists it.
 */
package com.cysaria.health.presenter2;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.WSResult;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.Callback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.mvp.model.RegisterModel;
import com.cysaria.health.view.RegisterView;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.util.regex.Pattern;

public class RegisterPresenter extends BasePresenter {
    // phone number the last verification code was requested for
    private String sentPhone = "";

    /**
     * Runs the checks with &&, so they stop at the first failure and only that check's message
     * reaches the user; returns null if any check fails, otherwise a HealthUser filled from the
     * form.
     */
    private HealthUser buildUserInfo() {
        HealthUser user = null;
        if (checkPhoneValid()
                && checkPasswordNotEmpty()
                && checkNameNotEmpty()
                && checkVerifyCodeNotEmpty()
                && checkContactPhoneValid()
                && checkPhoneMatchesSent()) {
            user = new HealthUser();
            user.setMobile(((RegisterView) view).getPhone());
            user.setName(((RegisterView) view).getName());
            user.setPassword(((RegisterView) view).getPassword());
            // The referral is taken from the refer-phone field, which checkContactPhoneValid has
            // already required to be a valid phone number.
            user.setReferral(((RegisterView) view).getReferPhone());
        }
        return user;
    }

    /**
     * Fails, showing the real-name-empty message, when the view's name field is empty.
     */
    private boolean checkPasswordNotEmpty() {
        if (TextUtils.isEmpty(((RegisterView) view).getName())) {
            ((RegisterView) view).showRealNameEmpty();
            return false;
        }

        return true;
    }

    /**
     * Empty shows the phone-empty message; otherwise the whole string must be a 3-digit prefix
     * from the listed ranges followed by 8 digits. For example 13812345678 passes, while
     * 15412345678 fails because the 15 branch excludes a third digit of 4, and 10 digits fail the
     * length.
     */
    private boolean checkPhoneValid() {
        String phone = ((RegisterView) view).getPhone();
        if (TextUtils.isEmpty(phone)) {
            ((RegisterView) view).showPhoneEmpty();
            return false;
        } else {
            if (Pattern.matches("^((13[0-9])|(14[5,7,9])|(15[^4,\\D])|(17[0,1,3,5-8])|(18[0-9]))\\d{8}$", phone)) {
                return true;
            } else {
                ((RegisterView) view).showPhoneFormatError();
                return false;
            }
        }
    }

    /**
     * Applies the same empty check and phone pattern to the refer phone, so a form without a
     * referrer cannot register.
     */
    private boolean checkContactPhoneValid() {
        String phone = ((RegisterView) view).getReferPhone();
        if (TextUtils.isEmpty(phone)) {
            ((RegisterView) view).showReferEmpty();
            return false;
        } else {
            if (Pattern.matches("^((13[0-9])|(14[5,7,9])|(15[^4,\\D])|(17[0,1,3,5-8])|(18[0-9]))\\d{8}$", phone)) {
                return true;
            } else {
                ((RegisterView) view).showReferError();
                return false;
            }
        }
    }

    /**
     * Fails, showing the password-empty message, when the view's password field is empty.
     */
    private boolean checkNameNotEmpty() {
        if (TextUtils.isEmpty(((RegisterView) view).getPassword())) {
            ((RegisterView) view).showPasswordEmpty();
            return false;
        }

        return true;
    }

    private boolean checkVerifyCodeNotEmpty() {
        if (TextUtils.isEmpty(((RegisterView) view).getIdentificationCode())) {
            ((RegisterView) view).showIdentificationEmpty();
            return false;
        }
        return true;
    }

    /**
     * An empty sentPhone means no code has been requested yet; otherwise the form's phone must
     * equal the number the code went to, so changing the number after requesting a code blocks
     * registration.
     */
    private boolean checkPhoneMatchesSent() {
        if (TextUtils.isEmpty(sentPhone)) {
            ToastUtil.showToastText("还未获取手机验证码");
            return false;
        } else if (!((RegisterView) view).getPhone().equals(sentPhone)) {
            ToastUtil.showToastText("当前手机号和获取短信验证码的手机号不是同一个");
            return false;
        }
        return true;
    }

    @Override
    protected BaseModel createModel() {
        return buildModel();
    }

    /**
     * Checks the network first and then the phone format, so an invalid number never reaches the
     * model.
     */
    public void sendVerificationCode(int countDownSeconds) {
        if (!isNetworkAvailable()) {
            ToastUtil.showToastText("网络连接不可用, 请检查您的手机网络");
        } else if (checkPhoneValid()) {
            // sentPhone is set before the request is made, so later checks compare against this
            // number even if the request itself fails.
            String phone = sentPhone = ((RegisterView) view).getPhone();
            ((RegisterView) view).showLoading();
            ((RegisterView) view).setRequestCodeEnabled(false);
            ((RegisterModel) model).startCountdown(phone, countDownSeconds, new Callback() {
                // The countdown has ended, so the request button is enabled and reset for another
                // request.
                @Override
                public void onSuccess() {
                    if(view != null) {
                        ((RegisterView) view).setRequestCodeEnabled(true);
                        ((RegisterView) view).resetRequestCodeButton();
                    }
                }

                // Receives the seconds still left and shows them on the resend countdown.
                @Override
                public void onFailure(int secondsRemained) {
                    if (view != null) {
                        ((RegisterView) view).showResendCountdown(secondsRemained);
                    }
                }
            });
        }
    }

    /**
     * Factory whose return type guarantees the RegisterModel casts in this presenter.
     */
    protected RegisterModel buildModel() {
        return new RegisterModel();
    }

    /**
     * Does nothing when validation fails; the failing check has already shown its message.
     */
    public void register() {
        HealthUser userInfo = buildUserInfo();
        if (userInfo != null) {
            ((RegisterView) view).setRegisterEnabled(false);
            ((RegisterView) view).showLoading();
            ((RegisterView) view).hideLoading();
            ((RegisterModel) model).registerUser(userInfo, ((RegisterView) view).getIdentificationCode(), new ObjectCallback<WSResult>() {
                @Override
                public void onSuccess(WSResult wsResult) {
                    super.onSuccess(wsResult);
                    ((RegisterView) view).showError();
                    ((RegisterView) view).setRegisterEnabled(true);
                    // Error codes map to messages, for example 202, 203 and 204 all mean a bad SMS
                    // code and 205 a bad inviter; any code not listed gets the generic failure.
                    if (wsResult.isError()) {
                        String errorCode = wsResult.getCode();
                        switch (errorCode) {
                            case "USER_EXISTED":
                                ((RegisterView) view).showUsernameExists();
                                break;
                            case "202":
                            case "203":
                            case "204":
                                ((RegisterView) view).onInvalidSmsCode();
                                break;
                            case "205":
                                ((RegisterView) view).onInvalidInviter();
                                break;
                            case "302":
                                ((RegisterView) view).showPhoneRecentlyRegistered();
                                break;
                            default:
                                ((RegisterView) view).onRegisterFailed();
                                break;
                        }
                    } else if (wsResult.isSuccess()) {
                        // on success the result code carries the new user id
                        String id = wsResult.getCode();
                        // Stores the id in the shared login info and then persists that object, so
                        // the saved login carries the new id.
                        App.getInstance().getLoginInfo().setId(id);
                        PrefsStore.saveLogin(App.getInstance().getLoginInfo());

                        ((RegisterView) view).onRegisterSuccess();
                    }
                }

                // A failed call re-enables the register button and reports the generic
                // registration failure.
                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    ((RegisterView) view).showError();
                    ((RegisterView) view).setRegisterEnabled(true);
                    ((RegisterView) view).onRegisterFailed();
                }
            });
        }
    }
}
