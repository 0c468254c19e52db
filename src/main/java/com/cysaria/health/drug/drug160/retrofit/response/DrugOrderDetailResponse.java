/*
 * Reply whose data is one DrugOrderDetail. DrugOrderModel hands the whole response, not just the
 * data, to its callback.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

/**
 * {state, data}; state 1 = ok.
 */
public class DrugOrderDetailResponse {
    private int state;
    private DrugOrderDetail data;

    public int getState() {
        return state;
    }

    public DrugOrderDetail getData() {
        return data;
    }
}
