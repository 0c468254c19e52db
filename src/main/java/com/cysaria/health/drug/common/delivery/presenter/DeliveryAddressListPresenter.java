/*
 * Presenter for the delivery address list. It asks an AddressLoader model to check and save a
 * single address or to load the address list, and passes the results to a DeliveryAddressListView.
 * Both requests run only when the network is available. The model is built by createModel through
 * createAddressLoader, and the casts to AddressLoader depend on that method returning one.
 */
package com.cysaria.health.drug.common.delivery.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.common.address.interactor.AddressLoader;
import com.cysaria.health.drug.common.delivery.view.DeliveryAddressListView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

import java.util.List;

/**
 * 地址
 */
public class DeliveryAddressListPresenter extends BasePresenter {

    /**
     * position is captured by the callback and handed back with the saved address, so the view
     * knows which list entry the asynchronous result belongs to.
     */
    public void saveAddress(final DeliveryAddress address, final int position) {
        if (isNetworkAvailable()) {
            ((DeliveryAddressListView) view).hideLoading();
            final AddressLoader loader = (AddressLoader) model;
            loader.checkAddress(address, new ObjectCallback<DeliveryAddress>() {
                @Override
                public void onSuccess(DeliveryAddress result) {
                    super.onSuccess(result);
                    ((DeliveryAddressListView) view).showError();
                    ((DeliveryAddressListView) view).showAddressSaved(result, position);
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((DeliveryAddressListView) view).showError();
                    ((DeliveryAddressListView) view).showSaveError();
                }
            });
        } else {
            ((DeliveryAddressListView) view).showLoading();
        }
    }

    /**
     * The md5 string is passed unchanged to loadAddressList. Progress updates are ignored, loaded
     * results go to showAddresses, completion calls showEmpty and failure calls showLoadError.
     */
    public void queryAddresses(final String md5) {
        if (isNetworkAvailable()) {
            final AddressLoader loader = (AddressLoader) model;
            loader.loadAddressList(md5, new ListCallback<DeliveryAddress>() {
                @Override
                public void onProgress(int progress, int max) {
                }

                @Override
                public void onLoaded(List<DeliveryAddress> results) {
                    super.onLoaded(results);
                    ((DeliveryAddressListView) view).showAddresses(results);
                }

                @Override
                public void onComplete() {
                    ((DeliveryAddressListView) view).showEmpty();
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((DeliveryAddressListView) view).showLoadError();
                }
            });
        } else {
            ((DeliveryAddressListView) view).showLoading();
        }
    }

    @Override
    protected BaseModel createModel() {
        return createAddressLoader();
    }

    /**
     * Subclasses can override this to supply a different AddressLoader.
     */
    protected AddressLoader createAddressLoader() {
        return new AddressLoader();
    }
}
