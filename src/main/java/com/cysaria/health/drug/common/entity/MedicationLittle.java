/*
 * Per-drug entry in MedicationGuideLittle's JSON, holding only the name, picture and prescription
 * flag that MedicationGuide copies from each Medication when it builds the attach string.
 */
package com.cysaria.health.drug.common.entity;

public class MedicationLittle {

    private String drugName;        //药品名称
    private String drugPicture;     //药品图片
    private boolean isPrescription; //是否为处方药




    public MedicationLittle() {
    }


    public String getDrugName() {
        return drugName;
    }

    public String getDrugPicture() {
        return drugPicture;
    }

    public boolean isPrescription() {
        return isPrescription;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugPicture(String drugPicture) {
        this.drugPicture = drugPicture;
    }

    public void setPrescription(boolean prescription) {
        isPrescription = prescription;
    }
}
