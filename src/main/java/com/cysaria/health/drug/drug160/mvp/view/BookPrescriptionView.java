/*
 * Implemented by BookPrescriptionDrugActivity, which fills its form from setAddress, ignores
 * addresses that have no id, and closes the screen on onBookSuccess.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

/**
 * Prescription booking screen: the default address, then the booked order number or a failure.
 */
public interface BookPrescriptionView extends BaseView {
    void setAddress(DeliveryAddress address);

    void onBookSuccess(String orderSn);

    void onBookFailure();
}
