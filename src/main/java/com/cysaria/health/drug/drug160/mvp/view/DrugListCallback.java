/*
 * Receives a drug list in one call, or a failure signal that carries no cause.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.common.entity.Drug;

import java.util.List;

// 药品列表
public interface DrugListCallback extends BaseView {
    void setDrugs(List<Drug> drugList);

    void onFailure();
}
