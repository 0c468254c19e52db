/*
 * Turns JSON strings into the app's entity types and back, all through one shared Gson instance.
 * Each reader builds a TypeToken for its target type and hands it to gson.fromJson, so generic
 * element types survive erasure; toJson goes the other way with the same settings. Because the
 * instance is shared, its date format and null handling apply to every conversion here.
 */
package com.cysaria.health.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.retrofit.response.AdvertiseResponse;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: json序列化工具类
 */
public class SerialiseHelper {

    /**
     * Dates read or written through this instance use the pattern yyyy-MM-dd HH:mm:ss, and
     * serializeNulls makes toJson emit null fields as JSON null instead of dropping them.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")

            .serializeNulls().create();

    //病例履历列表
    public static  List<String>  fromJson_CaseHistory_List(String json){
        // Decodes a JSON array of strings, such as ["a","b"], into a List<String>; null or empty
        // input gives null, and malformed JSON makes Gson throw JsonSyntaxException.
        Type stringListType = new TypeToken<List<String>>(){}.getType();
        return gson.fromJson(json, stringListType);
    }

    public static AdvertiseResponse getAdvertiseResponse(String json) {
        Type HumanEmrDataType = new TypeToken<AdvertiseResponse>() {}.getType();
        return gson.fromJson(json, HumanEmrDataType);
    }

    public static ConsultationVo getConsultationInfo(String json) {
        Type consultationVoType = new TypeToken<ConsultationVo>() {
        }.getType();
        return gson.fromJson(json,consultationVoType);

    }

    public static ConsultationRequest getConsultationRequest(String json) {
        Type consultationRequestType = new TypeToken<ConsultationRequest>() {}.getType();
        return gson.fromJson(json, consultationRequestType);
    }

    public static CouponCodeVo getCoupon(String json) {
        Type couponCodeVoType = new TypeToken<CouponCodeVo>() {}.getType();
        return gson.fromJson(json, couponCodeVoType);
    }

    public static Doctor getDoctorFromJson(String json){
        return gson.fromJson(json,new TypeToken<Doctor>(){}.getType());
    }

    public static HumanEmrData getHumanEmrDataInfo(String json){
        Type HumanEmrDataType = new TypeToken<HumanEmrData>() {}.getType();
        return gson.fromJson(json, HumanEmrDataType);
    }

    public static Laboratory getLaboratoryInfo(String json) {
        Type laboratoryType = new TypeToken<Laboratory>() {}.getType();
        return gson.fromJson(json, laboratoryType);
    }

    /**
     *  功能描述:   科室药品
     */
    public  static Medication getMedication(String json){

        Type MedicationType = new TypeToken<Medication>() {}.getType();
        return gson.fromJson(json, MedicationType);
    }

    /**
     *  功能描述:   科室药品List
     */
    public  static List<Medication> getMedicationList(String json){

        // The anonymous TypeToken keeps the element type, so each item becomes a Medication object
        // rather than a generic map.
        Type MedicationListType = new TypeToken<List<Medication>>() {}.getType();
        return gson.fromJson(json, MedicationListType);
    }

    public static Map<String,String> getNumMap(String json) {
        // Reads a flat JSON object into a HashMap; Gson's string adapter also accepts number and
        // boolean values and stores their text.
        return gson.fromJson(json, new TypeToken<HashMap<String, String>>(){}.getType());
    }

    public static Map<String,String> getPayOrderMap(String json) {
        // Same conversion as getNumMap; the two give identical results for the same input.
        return gson.fromJson(json, new TypeToken<HashMap<String, String>>(){}.getType());
    }

    /**
     *  功能描述:  个人信息
     */
    public static Patient getPersonInfo(String json){

        Type PatientType = new TypeToken<Patient>() {}.getType();
        return gson.fromJson(json, PatientType);
    }

    public static Advertise getShareInfo(String json) {

        Type AdvertiseType = new TypeToken<Advertise>() {
        }.getType();
        return gson.fromJson(json, AdvertiseType);

    }

    public static UserAllInfo getUserDoctorInfo(String json) {
        Type UserAllInfoType = new TypeToken<UserAllInfo>() {}.getType();
        return gson.fromJson(json, UserAllInfoType);
    }



    /**
     * Serializes with the shared settings, so a null field appears as "key":null and Date values
     * use the fixed pattern.
     */
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }


}
