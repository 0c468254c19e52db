/*
 * Reply to order creation whose data is a plain string rather than an object.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

/**
 * {state, data}; state 1 = ok.
 */
public class CreateDrugOrderResponse {
    private int state;
    private String data;

    public int getState() {
        return state;
    }

    public String getData() {
        return data;
    }
}
