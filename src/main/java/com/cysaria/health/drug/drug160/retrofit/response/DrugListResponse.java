/*
 * Reply whose drugs sit one level down, in data.list. DrugOrderModel treats a null data or a null
 * list as having no stock information.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

import com.cysaria.health.drug.common.entity.Drug;

import java.util.List;

/**
 * {state, data}; state 1 = ok.
 */
public class DrugListResponse {
    private int state;
    private Data data;

    public int getState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Drug> list;

        public List<Drug> getList() {
            return list;
        }
    }
}
