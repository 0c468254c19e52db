package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;

/**
 * View that receives an address and express details, then the booked order number or a failure.
 */
public interface ExpressCallback extends BaseView{
    void setAddress(DeliveryAddress address);
    void setExpress(DrugExpress express);
    void onOrderBooked(String expressNo);
    void onTransportFailure();
    void onBookingFailure();
}
