/*
 * Reply whose data is a single Drug, the same entity type the drug list returns.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

import com.cysaria.health.drug.common.entity.Drug;

/**
 * {state, data}; state 1 = ok.
 */
public class DrugDetailResponse {
    private int state;
    private Drug data;

    public int getState() {
        return state;
    }

    public Drug getData() {
        return data;
    }
}
