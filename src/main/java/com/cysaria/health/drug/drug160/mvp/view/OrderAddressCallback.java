/*
 * Receives address, order detail and express data. It then receives signals with no arguments:
 * medications checked, drug not available, express failure or order creation failure.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;

public interface OrderAddressCallback extends BaseView {
    void setAddress(DeliveryAddress address);

    void setOrderDetail(DrugOrderDetail detail);

    void setExpress(DrugExpress express);

    void onMedicationsChecked();

    void onDrugNotAvailable();

    void onExpressFailure();

    void onCreateOrderFailure();
}
