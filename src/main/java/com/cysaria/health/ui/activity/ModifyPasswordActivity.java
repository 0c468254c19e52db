/*
 * Lets the logged-in user change their password. The view supplies the three trimmed field values
 * and the error and success callbacks that ChangePasswordPresenter drives. A tap on the change row
 * calls submitPasswordChange, which reads the values back through the getters. The loading
 * dialog's dismiss listener makes the row clickable again and calls the presenter's onDestroy. On
 * success the new password is written into the app's login info and saved through PrefsStore, and
 * then the screen closes.
 */
package com.cysaria.health.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.presenter2.ChangePasswordPresenter;
import com.cysaria.health.view.ModifyPasswordView;
import com.cysaria.health.data.PrefsStore;

public class ModifyPasswordActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ModifyPasswordView {

    private RelativeLayout changeLayout;

    /**
     * Package-private; the presenter reads them only through the getter methods below.
     */
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;

    private LoadingDialog loadingDialog;

    private void initViews() {

        changeLayout = (RelativeLayout) findViewById(R.id.rl_change_password);
        changeLayout.setOnClickListener(this);

        confirmPasswordEdit = (EditText) findViewById(R.id.et_confirm);
        newPasswordEdit = (EditText) findViewById(R.id.et_new);
        oldPasswordEdit = (EditText) findViewById(R.id.et_old);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Creates the dialog on first use, registers this activity as its dismiss listener, and
        // then shows it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), false);
            loadingDialog.setOnDismissListener(this);
        }
        loadingDialog.show();
    }

    @Override
    public void setChangeEnabled(boolean enabled) {
        // Passing false blocks further taps on the change row; onDismiss passes true again.
        changeLayout.setClickable(enabled);
    }

    @Override
    public void showError() {
        // runOnUiThread lets the presenter call this from any thread. Dismissing the dialog fires
        // onDismiss.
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
    public String getOldPassword() {
        // Trimmed, so a field containing only spaces reads as empty.
        return oldPasswordEdit.getText().toString().trim();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public String getNewPassword() {
        return newPasswordEdit.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return confirmPasswordEdit.getText().toString().trim();
    }

    @Override
    public void showOldEmptyError() {
        ToastUtil.showToast(this, getString(R.string.old_could_not_be_empty));
    }

    @Override
    public void showNewEmptyError() {
        ToastUtil.showToast(this, getString(R.string.new_could_not_be_empty));
    }

    @Override
    public void showConfirmEmptyError() {
        // Uses the same message text as an empty new password.
        ToastUtil.showToast(this, getString(R.string.new_could_not_be_empty));
    }

    @Override
    public void showPasswordMismatchError() {
        ToastUtil.showToast(this, getString(R.string.two_password_was_error));
    }

    @Override
    public void onChangeSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(ModifyPasswordActivity.this, "修改成功");
                // The new password is read from the field again at success time. The shared login
                // info is changed in place and then saved.
                App.get().getLoginInfo().setPassword(getNewPassword());
                PrefsStore.saveLogin(App.get().getLoginInfo());
                // showError is reused here to dismiss the dialog, which also triggers onDismiss
                // before the screen closes.
                showError();
                finish();
            }
        });
    }

    @Override
    public void onChangeFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no network the user is asked to turn it on; otherwise a plain failure toast
                // is shown.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(getApplicationContext(), "请打开网络");
                } else {
                    ToastUtil.showToast(ModifyPasswordActivity.this, "修改失败");
                }
            }
        });
    }

    public ChangePasswordPresenter newPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_password:
                ((ChangePasswordPresenter) presenter).submitPasswordChange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initViews();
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
        // Runs each time the dialog closes, whether the change succeeded or failed.
        setChangeEnabled(true);
        ((ChangePasswordPresenter) presenter).onDestroy();
    }

}
