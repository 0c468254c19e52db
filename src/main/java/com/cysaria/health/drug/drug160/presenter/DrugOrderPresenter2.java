/*
 * Drives the order screen through a DrugOrderModel: a stock check for a list of medications, order
 * submission with a delivery address and coupon, express delivery info, and the default delivery
 * address. Each method casts mModel to DrugOrderModel and mView to OrderActionCallback, then maps
 * the model's callback events onto view calls. The first three methods check isNetworkAvailable
 * and, offline, call showLoading without sending a request; submitMedications also calls showError
 * before it. loadDefaultDeliveryAddress sends its request without any connectivity check.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.datasource.DrugOrderModel;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.health.drug.drug160.mvp.view.OrderActionCallback;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;

import java.util.List;

/**
 * 订单Presenter
 */
public class DrugOrderPresenter2 extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * hideLoading is called before the connectivity check, so the view gets it whether or not
     * checkStock is sent.
     */
    public void submitMedications(List<Medication> medications) {
        ((OrderActionCallback) mView).hideLoading();
        if (isNetworkAvailable()) {
            ((DrugOrderModel) mModel).checkStock(medications, new SimpleCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    ((OrderActionCallback) mView).showError();
                    ((OrderActionCallback) mView).onConfirmSuccess();
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((OrderActionCallback) mView).showError();
                    ((OrderActionCallback) mView).onPaySuccess();
                }
            });
        } else {
            ((OrderActionCallback) mView).showError();
            ((OrderActionCallback) mView).showLoading();
        }
    }

    /**
     * 提交订单
     */
    public void submitOrder(List<Medication> medicationList, DeliveryAddress deliveryAddress, CouponCodeVo couponCodeVo) {
        // onFailure is called on the view before submitOrder is sent. onRefresh is then called
        // from each of the three callbacks below.
        if (isNetworkAvailable()) {
            ((OrderActionCallback) mView).onFailure();
            ((DrugOrderModel) mModel).submitOrder(medicationList, deliveryAddress, couponCodeVo, new ObjectCallback<DrugOrderDetailResponse>() {
                // If ObjectCallback also fires onComplete after onSuccess, onRefresh reaches the
                // view twice for one submit.
                @Override
                public void onSuccess(DrugOrderDetailResponse response) {
                    super.onSuccess(response);
                    ((OrderActionCallback) mView).onRefresh();
                    // A response whose data is null is handled like a failed submit: the view gets
                    // onCreateOrderFailure instead of an order detail.
                    if (response.getData() != null) {
                        ((OrderActionCallback) mView).setOrderDetail(response.getData());
                    } else {
                        ((OrderActionCallback) mView).onCreateOrderFailure();
                    }
                }

                @Override
                public void onComplete() {
                    ((OrderActionCallback) mView).onRefresh();
                }

                // A failed submit and a response with null data both end in onCreateOrderFailure,
                // so that call alone does not tell the view which of the two happened.
                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((OrderActionCallback) mView).onRefresh();
                    ((OrderActionCallback) mView).onCreateOrderFailure();
                }
            });
        } else {
            ((OrderActionCallback) mView).showLoading();
        }
    }

    /**
     * Its declared type is DrugOrderModel, so overrides keep every cast of mModel in this class
     * valid.
     */
    protected DrugOrderModel newModel() {
        return new DrugOrderModel();
    }

    /**
     * 加载快递信息
     */
    public void loadDrugExpress() {
        // onReceiveSuccess is called from both onComplete and onFail, so the view gets it whether
        // the express request finishes or fails. The express data itself only reaches the view
        // through setExpress in onSuccess.
        if (isNetworkAvailable()) {
            ((DrugOrderModel) mModel).getDrugExpress(new ObjectCallback<DrugExpress>() {
                @Override
                public void onSuccess(DrugExpress drugExpress) {
                    super.onSuccess(drugExpress);
                    ((OrderActionCallback) mView).setExpress(drugExpress);
                }

                @Override
                public void onComplete() {
                    ((OrderActionCallback) mView).onReceiveSuccess();
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((OrderActionCallback) mView).onReceiveSuccess();
                }
            });
        } else {
            ((OrderActionCallback) mView).showLoading();
        }
    }

    /**
     * 加载默认收货地址
     */
    public void loadDefaultDeliveryAddress() {
        ((DrugOrderModel) mModel).requestDefaultDeliveryAddress(new ObjectCallback<DeliveryAddress>() {
            // Only a successful request reaches the view. onFail runs just the inherited handler,
            // so after a failure the view receives no call at all.
            @Override
            public void onSuccess(DeliveryAddress deliveryAddress) {
                super.onSuccess(deliveryAddress);
                ((OrderActionCallback) mView).setAddress(deliveryAddress);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
