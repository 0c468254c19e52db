/*
 * A fixed pair of label and text, set once in the constructor and read through getters.
 */
package com.cysaria.health.drug.common.entity;

/**
 * 药品说明的一行：项目名与内容
 */
public class DrugInfoDetail {
    private String detailName;
    private String detailValue;

    public DrugInfoDetail(String detailName, String detailValue) {
        this.detailName = detailName;
        this.detailValue = detailValue;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getDetailValue() {
        return detailValue;
    }
}
