package com.cysaria.health.address.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;

/**
 * Booking screen: shows the hospital, then the booking's progress and outcome.
 */
public interface AddressView extends BaseView {
    void showHospital(HospitalInfo hospitalInfo);

    void showHospitalLoadFailed();

    void showBookingDialog();

    void dismissBookingDialog();

    void showBooked();

    void showAlreadyBooked();
}
