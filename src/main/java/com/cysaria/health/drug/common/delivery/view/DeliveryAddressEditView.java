/*
 * Callbacks that DeliveryAddressEditPresenter uses to report the result of saving or deleting an
 * edited address.
 */
package com.cysaria.health.drug.common.delivery.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

public interface DeliveryAddressEditView extends BaseView {

    void showAddressUpdated(DeliveryAddress address);

    void showUpdateError();

    void showDeleteSuccess();

    void showDeleteError();

}
