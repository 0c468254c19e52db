/*
 * Reply to a prescription booking. On success, data holds the order_sn of the booking.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

/**
 * {state, data}; state 1 = ok.
 */
public class BookPrescriptionResponse {
    private int state;
    private Data data;

    public int getState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
