/*
 * Adds an appendData string to Doctor through a plain getter and setter; Doctor supplies
 * everything else.
 */
package com.cysaria.health.bean;

import android.os.Parcelable;

import com.cysaria.health.common.entity.user.Doctor;

/**
 * Function: 带附加信息的家庭医生
 */
public class FamilyDoctor extends Doctor implements Parcelable {


    private String appendData;


    public String getAppendData() {
        return appendData;
    }

    public void setAppendData(String appendData) {
        this.appendData = appendData;
    }
}
