/*
 * Contract for one MedicationGuide and a request-error state; the AddressCallback methods are part
 * of the same contract.
 */
package com.cysaria.health.view;

import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.address.listener.AddressCallback;

public interface MedicationGuideView extends BaseView, AddressCallback{
    void showRequestError();

    void showMedicationGuide(MedicationGuide medicationGuide);
}
