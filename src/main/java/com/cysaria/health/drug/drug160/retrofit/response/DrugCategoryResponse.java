/*
 * Reply whose data is a list of first-level drug categories. If the data field is missing, the
 * list is null.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

import com.cysaria.health.drug.drug160.entity.category.DrugFirstCategory;

import java.util.List;

/**
 * {state, data}; state 1 = ok.
 */
public class DrugCategoryResponse {
    private int state;
    private List<DrugFirstCategory> data;

    public int getState() {
        return state;
    }

    public List<DrugFirstCategory> getData() {
        return data;
    }
}
