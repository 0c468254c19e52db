/*
 * Lists medications page by page and submits a chosen list for a price sync, reporting to a
 * MedicationListView through MedicationRepository. loadMedications has no network check and maps
 * loaded, failed and completed events to showMedications, showMedicationLoadError and showEmpty.
 * submitMedications runs only when the network check passes; a failed sync calls showEmptyState
 * and a completed one calls proceedToOrder.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.common.delivery.view.MedicationListView;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.datasource.MedicationRepository;

import java.util.List;

public class MedicationPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createMedicationModel();
    }

    /**
     * Creates the repository that both loadMedications and submitMedications cast model to.
     */
    protected MedicationRepository createMedicationModel() {
        return new MedicationRepository();
    }

    /**
     * page is forwarded to the repository. This presenter keeps no page count or combined list, so
     * the view gets each page's list separately and must merge pages itself if it shows more than
     * one.
     */
    public void loadMedications( int page) {
        ((MedicationRepository) model).loadMedications(page, new ListCallback<Medication>() {
            @Override
            public void onProgress(int page, int total) {
            }

            @Override
            public void onLoaded(List<Medication> list) {
                super.onLoaded(list);
                ((MedicationListView) view).showMedications(list);
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                ((MedicationListView) view).showMedicationLoadError();
            }

            @Override
            public void onComplete() {
                ((MedicationListView) view).showEmpty();
            }

        });
    }

    /**
     * The list goes to syncMedicationPrices as given. Which step the view takes next depends on
     * the callback: proceedToOrder after onComplete, showEmptyState after onFail.
     */
    public void submitMedications(List<Medication> medicationList) {
        if( isNetworkAvailable() ) {
            ((MedicationListView) view).hideLoading();
            ((MedicationRepository) model).syncMedicationPrices(medicationList, new SimpleCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((MedicationListView) view).showError();
                    ((MedicationListView) view).showEmptyState();
                }

                @Override
                public void onComplete() {
                    // The base completion handling runs before the view moves on to the order
                    // step.
                    super.onComplete();
                    ((MedicationListView) view).showError();
                    ((MedicationListView) view).proceedToOrder();
                }
            });
        } else {
            ((MedicationListView) view).showLoading();
        }
    }
}
