package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;

/**
 * View that receives an address, express details and an express number, then success or failure.
 */
public interface ExpressCallback extends BaseView{
    void setAddress(DeliveryAddress address);
    void setExpress(DrugExpress express);
    void setExpressNo(String expressNo);
    void onFailure();
    void onSuccess();
}
