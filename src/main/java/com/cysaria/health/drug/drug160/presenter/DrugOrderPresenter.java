/*
 * Drives the drug order confirmation steps for an OrderAddressCallback view through
 * DrugOrderSubmitter: placing the order, loading the default delivery address, loading express
 * options and checking medication prices. Every request except the address lookup is guarded by
 * isNetworkAvailable and reports back through view methods named for that step. No state is kept
 * between calls, so the view decides the order in which the steps run.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.mvp.view.OrderAddressCallback;
import com.cysaria.health.drug.drug160.datasource.DrugOrderSubmitter;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;

import java.util.ArrayList;
import java.util.List;

public class DrugOrderPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createOrderModel();
    }

    /**
     * Creates the submitter that every request method here casts model to.
     */
    protected DrugOrderSubmitter createOrderModel() {
        return new DrugOrderSubmitter();
    }

    /**
     * drugs, address and coupon go to placeOrder in one request. No argument is checked here, so
     * null values reach the model as given.
     */
    public void submitOrder(ArrayList<Medication> drugs, DeliveryAddress address, CouponCodeVo coupon) {
        if( isNetworkAvailable() ) {
            ((OrderAddressCallback) view).hideLoading();
            ((DrugOrderSubmitter) model).placeOrder(drugs, address, coupon, new ObjectCallback<DrugOrderDetailResponse>() {
                @Override
                public void onSuccess(DrugOrderDetailResponse entity) {
                    super.onSuccess(entity);
                    ((OrderAddressCallback) view).showError();
                    // A response with no data counts as a failed order: the view gets
                    // onCreateOrderFailure instead of an order detail, the same as when the
                    // request itself fails.
                    if( entity.getData() != null ){
                        ((OrderAddressCallback) view).setOrderDetail(entity.getData());
                    } else {
                        ((OrderAddressCallback) view).onCreateOrderFailure();
                    }

                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((OrderAddressCallback) view).showError();
                    ((OrderAddressCallback) view).onCreateOrderFailure();
                }

                @Override
                public void onComplete() {
                    ((OrderAddressCallback) view).showError();
                }
            });
        } else {
            ((OrderAddressCallback) view).onCreateOrderFailure();
        }
    }

    /**
     * Runs without a network check. A failure is left to the base callback and setAddress is not
     * called, so the view keeps whatever address it already shows.
     */
    public void loadDefaultDeliveryAddress() {
        ((DrugOrderSubmitter) model).requestDefaultDeliveryAddress(new ObjectCallback<DeliveryAddress>() {
            @Override
            public void onSuccess(DeliveryAddress entity) {
                super.onSuccess(entity);
                ((OrderAddressCallback) view).setAddress(entity);
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
            }
        });
    }

    /**
     * onExpressFailure is called from onFail, from onComplete and when there is no network; only
     * onSuccess calls setExpress with the loaded DrugExpress.
     */
    public void loadDrugExpress() {
        if( isNetworkAvailable()) {
            ((DrugOrderSubmitter) model).getDrugExpress(new ObjectCallback<DrugExpress>() {
                @Override
                public void onSuccess(DrugExpress entity) {
                    super.onSuccess(entity);
                    ((OrderAddressCallback) view).setExpress(entity);
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((OrderAddressCallback) view).onExpressFailure();
                }

                @Override
                public void onComplete() {
                    ((OrderAddressCallback) view).onExpressFailure();
                }
            });
        } else {
            ((OrderAddressCallback) view).onExpressFailure();
        }
    }

    /**
     * Asks the model to check the listed medications' prices. A failure reports
     * onDrugNotAvailable, and onComplete calls onMedicationsChecked after the base handling; no
     * result value is passed to the view.
     */
    public void reviewMedications(List<Medication> drugs) {
        if(isNetworkAvailable() ) {
            ((DrugOrderSubmitter) model).checkPrices(drugs, new SimpleCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((OrderAddressCallback) view).onDrugNotAvailable();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    ((OrderAddressCallback) view).onMedicationsChecked();
                }
            });
        } else {
            ((OrderAddressCallback) view).showLoading();
        }
    }
}
