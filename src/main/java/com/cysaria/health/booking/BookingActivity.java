/*
 * Screen that shows the hospital from a scanned code and books a visit there for the logged-in
 * user. onCreate asks BookingPresenter to look the hospital up; the presenter answers through the
 * AddressView callbacks, which show the name and address and enable the book button. A click first
 * checks that the user's identity fields are filled, then asks the presenter to submit. One lazily
 * built loading dialog serves both steps.
 */
package com.cysaria.health.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.address.view.AddressView;
import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.ui.activity.UserInfoActivity;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;

/**
 * 扫码挂号: the hospital of a registration code ("hospitalId"), booked for the logged-in user.
 */
public class BookingActivity extends BaseActivity implements AddressView, View.OnClickListener {

    /**
     * Read once from the intent; null when the extra is missing, and passed as is to both
     * presenter calls.
     */
    private String hospitalId;
    private TextView nameView, addressView;
    private View bookButton;
    private LoadingDialog loadingDialog;

    @Override
    protected BasePresenter createPresenter() {
        return new BookingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        setupTitleBar();
        hospitalId = getIntent().getStringExtra("hospitalId");
        nameView = (TextView) findViewById(R.id.tv_hospital_name);
        addressView = (TextView) findViewById(R.id.tv_hospital_address);
        bookButton = findViewById(R.id.btn_booking);
        // showHospital is the only place here that enables this button.
        bookButton.setOnClickListener(this);
        ((BookingPresenter) presenter).loadDoctorSchedule(hospitalId);
    }

    @Override
    public void onClick(View v) {
        // The booking sends the user's real name, sex and birthday: as the Mine tab does, an unfilled
        // identity sends the user to fill it in first.
        HealthUser user = App.getInstance().getLoginInfo();
        // getLoginInfo never returns null, so only the fields are checked; a missing real name,
        // birthday or sex stops the booking.
        if (TextUtils.isEmpty(user.getRealName()) || user.getBirthday() == null || user.getSex() == null) {
            ToastUtil.showToastText("请完善身份信息");
            startActivity(new Intent(this, UserInfoActivity.class));
            // Returns without booking; the user must click again after filling in the identity.
            return;
        }
        ((BookingPresenter) presenter).submitBooking(hospitalId);
    }

    private void showDialog() {
        // Built on first use and reused, so the lookup and the booking share one dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    private void dismissDialog() {
        // Null when no loading was ever shown, so a hide callback that comes before any show is
        // ignored.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The hospital is being looked up.
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showHospital(HospitalInfo hospitalInfo) {
        // Reads hospitalInfo without a null check, so the presenter must only call this with a
        // result.
        nameView.setText(hospitalInfo.getName());
        addressView.setText(hospitalInfo.getAddress());
        bookButton.setEnabled(true);
    }

    /**
     * The hospital lookup failed.
     */
    @Override
    public void showHospitalLoadFailed() {
        // Only a toast: the screen stays open.
        ToastUtil.showToast(this, getString(R.string.booking_hospital_failed));
    }

    /**
     * The booking is being sent.
     */
    @Override
    public void showBookingDialog() {
        showDialog();
    }

    /**
     * The booking has been answered.
     */
    @Override
    public void dismissBookingDialog() {
        dismissDialog();
    }

    /**
     * Booked: the service answered the new reservation's id.
     */
    @Override
    public void showBooked() {
        ToastUtil.showToast(this, getString(R.string.booking_success));
        // The screen closes after a successful booking, returning to whatever started it.
        finish();
    }

    /**
     * -5: the user already holds an open reservation at this hospital.
     */
    @Override
    public void showAlreadyBooked() {
        // Unlike showBooked, the screen stays open.
        ToastUtil.showToast(this, getString(R.string.booking_repeated));
    }

    @Override
    public void showError() {
    }
}
