/*
 * Loads express options and the default delivery address, and books a prescription order with or
 * without a photo, for an ExpressCallback view through the PrescriptionPresenter data source. Both
 * booking methods build one delivery address string from the area address and the detail. They
 * pass the recipient fields, an attachment path and the medications to the model, then report the
 * order number or a failure. loadExpress and both bookings check view for null before each view
 * call, while loadDefaultDeliveryAddress does not. No network check is made in this class.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.mvp.view.ExpressCallback;
import com.cysaria.health.drug.drug160.datasource.PrescriptionPresenter;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.retrofit.response.BookPrescriptionResponse;

import java.io.File;
import java.util.List;

public class TransportOrderPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createTransportModel();
    }

    /**
     * Creates the data source that every request method here casts model to.
     */
    protected PrescriptionPresenter createTransportModel() {
        return new PrescriptionPresenter();
    }

    /**
     * hideLoading is called only when a view is set; the request is sent either way.
     */
    public void loadExpress() {
        if( view != null ) {
            ((ExpressCallback) this.view).hideLoading();
        }
        ((PrescriptionPresenter) model).loadExpress(new ObjectCallback<DrugExpress>() {
            @Override
            public void onSuccess(DrugExpress entity) {
                super.onSuccess(entity);
                // view is read again when the reply arrives, so a view set to null in the meantime
                // gets no call.
                if( view != null ) {
                    ((ExpressCallback) view).showError();
                    ((ExpressCallback) view).setExpress(entity);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                if( view != null ) {
                    ((ExpressCallback) view).showError();
                    ((ExpressCallback) view).onTransportFailure();
                }
            }

            // Completion is ignored; results reach the view only through onSuccess and onFail.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * address must be non-null, because its getters are read before the request. A null address
     * throws NullPointerException after hideLoading and before anything is sent.
     */
    public void bookPrescription(DeliveryAddress address, List<Medication> medication, String attachmentPath) {
        if( view != null ) {
            ((ExpressCallback) view).hideLoading();
        }
        // Joins the area address and the detail with one space, so area "A" and detail "B" give "A
        // B". Province, city and district codes are passed to the model as separate arguments as
        // well.
        String deliveryAddress = address.getAreaAddress() + " " + address.getDeliveryAddressDetail();
        ((PrescriptionPresenter) model).bookPrescription(address.getName(), deliveryAddress, address.getProvinceCode(),
                address.getCityCode(), address.getDistrictCode(), address.getPhone(),
                attachmentPath, medication, new ObjectCallback<BookPrescriptionResponse>() {
                    @Override
                    public void onSuccess(BookPrescriptionResponse entity) {
                        super.onSuccess(entity);
                        if( view != null ) {
                            ((ExpressCallback) view).onOrderBooked(entity.getData().getOrder_sn());
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        if( view != null ) {
                            ((ExpressCallback) view).showError();
                            ((ExpressCallback) view).onBookingFailure();
                        }
                    }
                });

    }

    /**
     * Same as bookPrescription, except that the file's absolute path goes to
     * bookPrescriptionWithPhoto. file must be non-null.
     */
    public void bookPrescriptionWithPhoto(DeliveryAddress address, List<Medication> medication, File file) {
        if( view != null ) {
            ((ExpressCallback) view).hideLoading();
        }
        // Builds the address string the same way bookPrescription does. A null file fails at
        // getAbsolutePath after hideLoading has already run, so no request is sent.
        String deliveryAddress = address.getAreaAddress() + " " + address.getDeliveryAddressDetail();
        ((PrescriptionPresenter) model).bookPrescriptionWithPhoto(address.getName(), deliveryAddress, address.getProvinceCode(),
                address.getCityCode(), address.getDistrictCode(), address.getPhone(),
                file.getAbsolutePath(), medication, new ObjectCallback<BookPrescriptionResponse>() {
                    @Override
                    public void onSuccess(BookPrescriptionResponse entity) {
                        super.onSuccess(entity);
                        // The success path is the same as in bookPrescription: only the order
                        // number is passed on, and only when view is set.
                        if( view != null ) {
                            ((ExpressCallback) view).onOrderBooked(entity.getData().getOrder_sn());
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        if( view != null ) {
                            ((ExpressCallback) view).showError();
                            ((ExpressCallback) view).onBookingFailure();
                        }
                    }
                });

    }

    /**
     * view is cast and used without a null check, unlike the other methods of this class, so a
     * view must be set when the address arrives. A failure reaches only the base callback.
     */
    public void loadDefaultDeliveryAddress() {
        ((PrescriptionPresenter) model).requestDefaultDeliveryAddress(new ObjectCallback<DeliveryAddress>() {
            @Override
            public void onSuccess(DeliveryAddress entity) {
                super.onSuccess(entity);
                ((ExpressCallback) view).setAddress(entity);
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
            }
        });
    }
}
