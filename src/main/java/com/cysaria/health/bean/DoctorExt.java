/*
 * Extends the UserDoctor entity with three extra string fields, for consultation type, laboratory
 * and skill type, each held as plain state behind a getter and setter with no checks.
 */
package com.cysaria.health.bean;

import com.cysaria.ksoap.client.health.entity.UserDoctor;

public class DoctorExt extends UserDoctor{


    /**
     * All three stay null until set.
     */
    private String consultationType;
    private String laboratory;
    private String skillType;

    public String getConsultationType() {
        return consultationType;
    }

    public String getLaboratory() {
        return laboratory;
    }

    public String getSkillType() {
        return skillType;
    }

    public void setConsultationType(String consultationType) {
        this.consultationType = consultationType;
    }

    public void setLaboratory(String laboratory) {
        this.laboratory = laboratory;
    }

    public void setSkillType(String skillType) {
        this.skillType = skillType;
    }


}
