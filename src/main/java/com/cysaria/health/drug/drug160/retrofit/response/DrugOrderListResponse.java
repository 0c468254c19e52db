/*
 * Reply for an order list. data.list holds DrugOrderDetail entries and data.total holds an int
 * count reported beside them.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

import java.util.List;

/**
 * {state, data}; state 1 = ok.
 */
public class DrugOrderListResponse {
    private int state;
    private Data data;

    public int getState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<DrugOrderDetail> list;
        /**
         * total is a separate number taken from the reply, not derived from list.size().
         */
        private int total;

        public List<DrugOrderDetail> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
