/*
 * Mutable form-style bean for a doctor's profile, filled field by field through setters and read
 * back through getters, with no checks or parceling. It links to other entities: a Hospital with
 * its own Area, a Laboratory from the picker widget, and a TimeInfo for the birthday. Every field
 * starts null except gender.
 */
package com.cysaria.health.common.entity;

import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;

public class DoctorInfo {
    private TimeInfo birthdayTime;
    private String email;
    private String firstImgPath;
    /**
     * Gender defaults to true, so a profile where it is never set still reports true from
     * getGender.
     */
    private boolean gender = true;
    private Hospital hospital;
    private String identityCard;
    private String introduce;
    private Laboratory laboratory;
    private String name;
    private String positionalTitle;
    /**
     * The two image paths are kept as separate strings rather than a list, so each has its own
     * getter and setter.
     */
    private String secondImgPath;
    /**
     * The telephone code and number are stored apart; nothing here joins or validates them.
     */
    private String telephoneCode;
    private String telephoneNumber;

    public TimeInfo getBirthdayTime() {
        return this.birthdayTime;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstImgPath() {
        return this.firstImgPath;
    }

    public boolean getGender() {
        return this.gender;
    }

    public Hospital getHospital() {
        return this.hospital;
    }

    public String getIdentityCard() {
        return this.identityCard;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public Laboratory getLaboratory() {
        return this.laboratory;
    }

    public String getName() {
        return this.name;
    }

    public String getPositionalTitle() {
        return this.positionalTitle;
    }

    public String getSecondImgPath() {
        return this.secondImgPath;
    }

    public String getTelephoneCode() {
        return this.telephoneCode;
    }

    public String getTelephoneNumber() {
        return this.telephoneNumber;
    }

    /**
     * Stores the reference as given, so later changes to the passed TimeInfo show through this
     * bean.
     */
    public void setBirthdayTime(TimeInfo birthdayTime) {
        this.birthdayTime = birthdayTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    /**
     * Stores the Hospital reference itself, so its name and area travel with the doctor.
     */
    public void setHospital(Hospital hospital) {
        this.hospital = hospital;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLaboratory(Laboratory laboratory) {
        this.laboratory = laboratory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPositionalTitle(String positionalTitle) {
        this.positionalTitle = positionalTitle;
    }

    public void setSecondImgPath(String secondImgPath) {
        this.secondImgPath = secondImgPath;
    }

    public void setTelephoneCode(String telephoneCode) {
        this.telephoneCode = telephoneCode;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }
}
