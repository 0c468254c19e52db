package com.cysaria.health.view;

import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.health.address.listener.AddressCallback;

import java.util.List;

/**
 * Combines ProgressCallback and AddressCallback with its own progress-dialog, no-guides and delete
 * calls. Any method name shared by two parents must agree in return type.
 */
public interface MedicationGuideListView extends BaseView, ProgressCallback, AddressCallback{
    void showNoGuides();

    void onDeleteSuccess();

    void onDeleteFailed();

    void showProgress();

    void hideProgress();

    void showMedicationGuides(List<MedicationGuide> medicationGuides);
}
