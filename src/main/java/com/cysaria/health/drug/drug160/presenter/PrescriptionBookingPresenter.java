/*
 * Books a prescription order for a BookPrescriptionView through PrescriptionBooker, and loads the
 * default delivery address. When the network check passes, bookPrescription sends the name,
 * address, province, city, country, mobile, prescription and medications in one request. On
 * success it hands the order number from the response data to onBookSuccess. A failed request
 * calls onBookFailure. The address lookup has no network check and ignores failures.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.mvp.view.BookPrescriptionView;
import com.cysaria.health.drug.drug160.datasource.PrescriptionBooker;
import com.cysaria.health.drug.drug160.retrofit.response.BookPrescriptionResponse;

import java.util.List;

public class PrescriptionBookingPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createBookingModel();
    }

    /**
     * Creates the booker that both request methods cast model to.
     */
    protected PrescriptionBooker createBookingModel() {
        return new PrescriptionBooker();
    }

    /**
     * All strings go to the model in the order received. None is trimmed or validated here, so an
     * empty mobile or address is sent as is.
     */
    public void bookPrescription(String name, String address, String province, String city, String country,
                                 String mobile, String prescription,
                                 List<Medication> medications) {
        if( isNetworkAvailable() ) {
            ((BookPrescriptionView) view).hideLoading();
            ((PrescriptionBooker) model).submitPrescription(name, address, province, city, country, mobile, prescription,
                    medications, new ObjectCallback<BookPrescriptionResponse>() {
                        @Override
                        public void onSuccess(BookPrescriptionResponse entity) {
                            super.onSuccess(entity);
                            ((BookPrescriptionView) view).showError();
                            ((BookPrescriptionView) view).onBookSuccess(entity.getData().getOrder_sn());
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            super.onFail(throwable);
                            ((BookPrescriptionView) view).showError();
                            ((BookPrescriptionView) view).onBookFailure();
                        }
                    });
        } else {
            ((BookPrescriptionView) view).showLoading();
        }
    }

    /**
     * Needs no network check. On failure only the base callback runs and setAddress is not called.
     */
    public void loadDefaultDeliveryAddress(){
        ((PrescriptionBooker) model).requestDefaultDeliveryAddress(new ObjectCallback<DeliveryAddress> (){
            @Override
            public void onSuccess(DeliveryAddress entity) {
                super.onSuccess(entity);
                ((BookPrescriptionView) view).setAddress(entity);
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
            }
        });
    }

}
