/*
 * View contract for a medication list screen: showing medications, an empty state or a load error,
 * and moving on to ordering, plus progress from ProgressView.
 */
package com.cysaria.health.drug.common.delivery.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.ProgressView;
import com.cysaria.health.drug.common.entity.Medication;

import java.util.List;

public interface MedicationListView extends BaseView, ProgressView {

    void showMedications(List<Medication> medications);

    void showEmptyState();

    void proceedToOrder();

    void showMedicationLoadError();

}
