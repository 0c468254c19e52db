/*
 * Wraps the attachment-info reply as a single list of PatientUrlData entries, read and replaced
 * through its getter and setter.
 */
package com.cysaria.health.retrofit.response;

import com.cysaria.health.bean.PatientUrlData;

import java.util.List;

public class UploadUrlDataResponse {

    private List<PatientUrlData> hashMapList;

    public List<PatientUrlData> getHashMapList() {
        return hashMapList;
    }

    public void setHashMapList(List<PatientUrlData> hashMapList) {
        this.hashMapList = hashMapList;
    }
}
