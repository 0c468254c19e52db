/*
 * Callbacks that DeliveryAddressListPresenter uses to show loaded addresses, the result of saving
 * one at a list position, and load or save errors.
 */
package com.cysaria.health.drug.common.delivery.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.ProgressView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

import java.util.List;

public interface DeliveryAddressListView extends BaseView, ProgressView {

    void showAddresses(List<DeliveryAddress> results);

    void showAddressSaved(DeliveryAddress address, int position);

    void showSaveError();

    void showLoadError();

}
