/*
 * Reply for shipment tracking, in which data pairs an express number with a
 * DrugOrderTransportDetail. The nested type DrugOrderTransport is the wrapper, not the detail it
 * holds.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportDetail;

/**
 * {state, data}; state 1 = ok.
 */
public class OrderTransportResponse {
    private int state;
    private DrugOrderTransport data;

    public int getState() {
        return state;
    }

    public DrugOrderTransport getData() {
        return data;
    }

    public static class DrugOrderTransport {
        private String express_no;
        private DrugOrderTransportDetail detail;

        public String getExpress_no() {
            return express_no;
        }

        public DrugOrderTransportDetail getDetail() {
            return detail;
        }
    }
}
