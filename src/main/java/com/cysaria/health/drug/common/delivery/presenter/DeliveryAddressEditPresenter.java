/*
 * Presenter for editing one delivery address: it forwards save and delete requests to an
 * AddressUpdater model and reports each outcome to a DeliveryAddressEditView. Each request first
 * checks the network, and without it no request is made. The model comes from createModel, which
 * delegates to createAddressUpdater, so a subclass can supply another updater; the casts to
 * AddressUpdater rely on that hook returning one.
 */
package com.cysaria.health.drug.common.delivery.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.drug.common.address.interactor.AddressUpdater;
import com.cysaria.health.drug.common.delivery.view.DeliveryAddressEditView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

/**
 * 编辑地址
 */
public class DeliveryAddressEditPresenter extends BasePresenter {

    /**
     * Sends the edited address through AddressUpdater.saveAddress. On success the view receives
     * the object delivered by the callback, not the one passed in; on failure it gets
     * showUpdateError.
     */
    public void updateAddress(DeliveryAddress address) {
        if (isNetworkAvailable()) {
            ((DeliveryAddressEditView) view).hideLoading();
            final AddressUpdater updater = (AddressUpdater) model;
            updater.saveAddress(address, new ObjectCallback<DeliveryAddress>() {
                @Override
                public void onSuccess(DeliveryAddress result) {
                    super.onSuccess(result);
                    ((DeliveryAddressEditView) view).showError();
                    ((DeliveryAddressEditView) view).showAddressUpdated(result);
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((DeliveryAddressEditView) view).showError();
                    ((DeliveryAddressEditView) view).showUpdateError();
                }
            });
        } else {
            ((DeliveryAddressEditView) view).showLoading();
        }
    }

    /**
     * Deletion goes through checkAddressAndNotify with a SimpleCallback, which reports only
     * completion or failure, so showDeleteSuccess carries no data.
     */
    public void deleteAddress(DeliveryAddress address) {
        if (isNetworkAvailable()) {
            ((DeliveryAddressEditView) view).hideLoading();
            final AddressUpdater updater = (AddressUpdater) model;
            updater.checkAddressAndNotify(address, new SimpleCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    ((DeliveryAddressEditView) view).showError();
                    ((DeliveryAddressEditView) view).showDeleteSuccess();
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((DeliveryAddressEditView) view).showError();
                    ((DeliveryAddressEditView) view).showDeleteError();
                }
            });
        } else {
            ((DeliveryAddressEditView) view).showLoading();
        }
    }

    @Override
    protected BaseModel createModel() {
        return createAddressUpdater();
    }

    /**
     * Subclasses can override this to supply a different AddressUpdater; createModel returns
     * whatever this method gives.
     */
    protected AddressUpdater createAddressUpdater() {
        return new AddressUpdater();
    }

}
