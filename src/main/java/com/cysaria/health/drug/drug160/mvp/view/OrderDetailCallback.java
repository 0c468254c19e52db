/*
 * Receives one order's detail, or a failure signal that carries no cause.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

public interface OrderDetailCallback extends BaseView{
    void setOrderDetail(DrugOrderDetail detail);
    void onFailure();
}
