/*
 * Reply whose data is one DrugExpress. DrugOrderModel passes that data on only when state is 1.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;

/**
 * {state, data}; state 1 = ok.
 */
public class DrugExpressResponse {
    private int state;
    private DrugExpress data;

    public int getState() {
        return state;
    }

    public DrugExpress getData() {
        return data;
    }
}
