/*
 * Pairs a goods id with a quantity. There are no getters, so only whatever serializes the object
 * reads the fields.
 */
package com.cysaria.health.drug.drug160.retrofit.response;

/**
 * One prescribed drug of a booking, sent as JSON in goods_desc.
 */
public class PrescribedDrugBuyInfo {
    private String goods_id;
    private int goods_num;

    public PrescribedDrugBuyInfo(String goodsId, int goodsNum) {
        goods_id = goodsId;
        goods_num = goodsNum;
    }
}
