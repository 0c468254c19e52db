/*
 * Condensed form of a medication guide that MedicationGuide serializes with Gson into a template's
 * attach string and later parses back into its own fields. The field names are the JSON keys, so
 * renaming one here breaks that round trip unless MedicationGuide's matching field is renamed too.
 */
package com.cysaria.health.drug.common.entity;

import java.util.List;

public class MedicationGuideLittle {

    /**
     * Set by MedicationGuide to true when any listed medication is a prescription drug and to
     * false when the list is empty.
     */
    private boolean isPrescription;
    private String prescriptionPicture;
    private long prescriptionExpiryDate;
    private List<MedicationLittle> medicationList;

    public MedicationGuideLittle() {
    }


    public List<MedicationLittle> getMedicationList() {
        return medicationList;
    }

    public long getPrescriptionExpiryDate() {
        return prescriptionExpiryDate;
    }

    public String getPrescriptionPicture() {
        return prescriptionPicture;
    }

    public boolean isPrescription() {
        return isPrescription;
    }


    public void setMedicationList(List<MedicationLittle> medicationList) {
        this.medicationList = medicationList;
    }

    public void setPrescription(boolean prescription) {
        isPrescription = prescription;
    }

    public void setPrescriptionExpiryDate(long prescriptionExpiryDate) {
        this.prescriptionExpiryDate = prescriptionExpiryDate;
    }

    public void setPrescriptionPicture(String prescriptionPicture) {
        this.prescriptionPicture = prescriptionPicture;
    }


}
