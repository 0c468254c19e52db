/*
 * Holds one snapshot record of 24 values, all strings except one Integer, and exposes them to
 * ksoap2 through a single index numbering. getPropertyCount, getProperty, getPropertyInfo and
 * setProperty all give the same index to the same value, from 0 for beComplete to 23 for data.
 * Because of that, reading index i and writing it back always touches the same field. register
 * maps the element name "snapshotInfo" in the service namespace to this class on a
 * SoapSerializationEnvelope, so the envelope can create instances of it when it meets that type.
 * Outside that path, the plain getters and setters read and write the same fields directly.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The rawtypes suppression is needed because getPropertyInfo takes a raw Hashtable parameter, and
 * that signature has to match the overridden method.
 */
@SuppressWarnings("rawtypes")
public class SnapshotInfo extends SoapEntity implements Serializable {

    /**
     * Index 0 in the shared numbering, and the only property reported as INTEGER_CLASS.
     * setProperty parses it from the incoming value's text, so text that Integer.parseInt rejects
     * throws NumberFormatException there.
     */
    private Integer beComplete;

    /**
     * Index 1. The creation time travels as a plain string, so this class never parses or formats
     * dates.
     */
    private String createTimeStr;

    private String diagnosisReason;

    private String diagnosisResult;

    private String diagnosisSign;

    private String diagnosisUser;

    private String humanAddress;

    /**
     * Index 7. The age is kept as text in both directions, so nothing here checks that it is
     * numeric.
     */
    private String humanAge;

    private String humanBirthday;

    private String humanEmail;

    private String humanIdentityCard;

    private String humanMobile;

    private String humanRealName;

    private String humanSex;

    /**
     * Index 14, in the middle of the numbering rather than first.
     */
    private String id;

    private String localHospitalName;

    private String remoteHospitalName;

    private String typeCode;

    /**
     * Index 18. Like createTimeStr, it is carried as an unparsed string.
     */
    private String updateTimeStr;

    /**
     * The four extend fields take indices 19 to 22 in alphabetical order (Four, One, Three, Two),
     * not in the order declared here. All three switches must keep that same order, or a value
     * read at one index would be written back into a different field.
     */
    private String extendFour;
    private String extendOne;
    private String extendThree;
    private String extendTwo;

    /**
     * Index 23, the last one, which is why getPropertyCount returns 24.
     */
    private String data;

    /**
     * Returns the boxed value, which is null until something sets it. getProperty hands it out as
     * is for index 0.
     */
    public Integer getBeComplete() {
        return beComplete;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getData() {
        return data;
    }

    public String getDiagnosisReason() {
        return diagnosisReason;
    }

    public String getDiagnosisResult() {
        return diagnosisResult;
    }

    public String getDiagnosisSign() {
        return diagnosisSign;
    }

    public String getDiagnosisUser() {
        return diagnosisUser;
    }

    public String getExtendFour() {
        return extendFour;
    }

    public String getExtendOne() {
        return extendOne;
    }

    public String getExtendThree() {
        return extendThree;
    }

    public String getExtendTwo() {
        return extendTwo;
    }

    public String getHumanAddress() {
        return humanAddress;
    }

    public String getHumanAge() {
        return humanAge;
    }

    public String getHumanBirthday() {
        return humanBirthday;
    }

    public String getHumanEmail() {
        return humanEmail;
    }

    public String getHumanIdentityCard() {
        return humanIdentityCard;
    }

    public String getHumanMobile() {
        return humanMobile;
    }

    public String getHumanRealName() {
        return humanRealName;
    }

    public String getHumanSex() {
        return humanSex;
    }

    public String getId() {
        return id;
    }

    public String getLocalHospitalName() {
        return localHospitalName;
    }

    @Override
    public Object getProperty(int index) {
        // Starts as null, so any index outside 0 to 23 falls through the default branch and the
        // method returns null.
        Object ret = null;
        switch (index) {
            case 0:
                ret = this.getBeComplete();
                break;
            case 1:
                ret = this.getCreateTimeStr();
                break;
            case 2:
                ret = this.getDiagnosisReason();
                break;
            case 3:
                ret = this.getDiagnosisResult();
                break;
            case 4:
                ret = this.getDiagnosisSign();
                break;
            case 5:
                ret = this.getDiagnosisUser();
                break;
            case 6:
                ret = this.getHumanAddress();
                break;
            case 7:
                ret = this.getHumanAge();
                break;
            case 8:
                ret = this.getHumanBirthday();
                break;
            case 9:
                ret = this.getHumanEmail();
                break;
            case 10:
                ret = this.getHumanIdentityCard();
                break;
            case 11:
                ret = this.getHumanMobile();
                break;
            case 12:
                ret = this.getHumanRealName();
                break;
            case 13:
                ret = this.getHumanSex();
                break;
            case 14:
                ret = this.getId();
                break;
            case 15:
                ret = this.getLocalHospitalName();
                break;
            case 16:
                ret = this.getRemoteHospitalName();
                break;
            case 17:
                ret = this.getTypeCode();
                break;
            case 18:
                ret = this.getUpdateTimeStr();
                break;
            case 19:
                ret = this.getExtendFour();
                break;
            case 20:
                ret = this.getExtendOne();
                break;
            case 21:
                ret = this.getExtendThree();
                break;
            case 22:
                ret = this.getExtendTwo();
                break;
            case 23:
                // Case 23 is the highest index. A new property needs a case with the same new
                // number here, in getPropertyInfo and in setProperty, plus a matching increase in
                // getPropertyCount.
                ret = this.getData();
                break;
            default:

                break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        // Must stay one more than the highest index the switches handle. With indices 0 to 23 that
        // is 24, and a larger count would make getProperty return null for the extra index.
        return 24;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every index first gets STRING_CLASS, so only index 0 has to override the type. An index
        // outside 0 to 23 keeps the string type and leaves info.name as it was.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                // This type agrees with setProperty case 0, which parses the value into an
                // Integer.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beComplete";
                break;
            case 1:
                // Each name here is spelled exactly as the matching field, so the element names
                // and the fields line up one for one.
                info.name = "createTimeStr";
                break;
            case 2:
                info.name = "diagnosisReason";
                break;
            case 3:
                info.name = "diagnosisResult";
                break;
            case 4:
                info.name = "diagnosisSign";
                break;
            case 5:
                info.name = "diagnosisUser";
                break;
            case 6:
                info.name = "humanAddress";
                break;
            case 7:
                info.name = "humanAge";
                break;
            case 8:
                info.name = "humanBirthday";
                break;
            case 9:
                info.name = "humanEmail";
                break;
            case 10:
                info.name = "humanIdentityCard";
                break;
            case 11:
                info.name = "humanMobile";
                break;
            case 12:
                info.name = "humanRealName";
                break;
            case 13:
                info.name = "humanSex";
                break;
            case 14:
                info.name = "id";
                break;
            case 15:
                info.name = "localHospitalName";
                break;
            case 16:
                info.name = "remoteHospitalName";
                break;
            case 17:
                info.name = "typeCode";
                break;
            case 18:
                info.name = "updateTimeStr";
                break;
            case 19:
                info.name = "extendFour";
                break;
            case 20:
                info.name = "extendOne";
                break;
            case 21:
                info.name = "extendThree";
                break;
            case 22:
                info.name = "extendTwo";
                break;
            case 23:
                info.name = "data";
                break;
            default:
                break;
        }
    }

    public String getRemoteHospitalName() {
        return remoteHospitalName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // Binds the service namespace and the name "snapshotInfo" to this class on the given
        // envelope. The mapping has to be added before that envelope reads an element of this
        // type, or the envelope has no class to build for it.
        envelope.addMapping("http://ws.service.example", "snapshotInfo", this.getClass());

    }

    /**
     * Unlike setProperty at index 0, which always produces a parsed Integer, this setter accepts
     * null directly.
     */
    public void setBeComplete(Integer beComplete) {
        this.beComplete = beComplete;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDiagnosisReason(String diagnosisReason) {
        this.diagnosisReason = diagnosisReason;
    }

    public void setDiagnosisResult(String diagnosisResult) {
        this.diagnosisResult = diagnosisResult;
    }

    public void setDiagnosisSign(String diagnosisSign) {
        this.diagnosisSign = diagnosisSign;
    }

    public void setDiagnosisUser(String diagnosisUser) {
        this.diagnosisUser = diagnosisUser;
    }

    public void setExtendFour(String extendFour) {
        this.extendFour = extendFour;
    }

    public void setExtendOne(String extendOne) {
        this.extendOne = extendOne;
    }

    public void setExtendThree(String extendThree) {
        this.extendThree = extendThree;
    }

    public void setExtendTwo(String extendTwo) {
        this.extendTwo = extendTwo;
    }

    public void setHumanAddress(String humanAddress) {
        this.humanAddress = humanAddress;
    }

    public void setHumanAge(String humanAge) {
        this.humanAge = humanAge;
    }

    public void setHumanBirthday(String humanBirthday) {
        this.humanBirthday = humanBirthday;
    }

    public void setHumanEmail(String humanEmail) {
        this.humanEmail = humanEmail;
    }

    public void setHumanIdentityCard(String humanIdentityCard) {
        this.humanIdentityCard = humanIdentityCard;
    }

    public void setHumanMobile(String humanMobile) {
        this.humanMobile = humanMobile;
    }

    public void setHumanRealName(String humanRealName) {
        this.humanRealName = humanRealName;
    }

    public void setHumanSex(String humanSex) {
        this.humanSex = humanSex;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalHospitalName(String localHospitalName) {
        this.localHospitalName = localHospitalName;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Every case starts from value.toString(), so a null value throws NullPointerException. An
        // index outside 0 to 23 is ignored without error.
        switch (index) {
            case 0:
                // The value's text is parsed, so "1" becomes 1. A non-numeric string throws
                // NumberFormatException before the setter runs, which leaves beComplete unchanged.
                this.setBeComplete(Integer.parseInt(value.toString()));
                break;
            case 1:
                // For the string indices the value's toString() result is stored, so a non-string
                // object is kept only as its text form.
                this.setCreateTimeStr(value.toString());
                break;
            case 2:
                this.setDiagnosisReason(value.toString());
                break;
            case 3:
                this.setDiagnosisResult(value.toString());
                break;
            case 4:
                this.setDiagnosisSign(value.toString());
                break;
            case 5:
                this.setDiagnosisUser(value.toString());
                break;
            case 6:
                this.setHumanAddress(value.toString());
                break;
            case 7:
                this.setHumanAge(value.toString());
                break;
            case 8:
                this.setHumanBirthday(value.toString());
                break;
            case 9:
                this.setHumanEmail(value.toString());
                break;
            case 10:
                this.setHumanIdentityCard(value.toString());
                break;
            case 11:
                this.setHumanMobile(value.toString());
                break;
            case 12:
                this.setHumanRealName(value.toString());
                break;
            case 13:
                this.setHumanSex(value.toString());
                break;
            case 14:
                this.setId(value.toString());
                break;
            case 15:
                this.setLocalHospitalName(value.toString());
                break;
            case 16:
                this.setRemoteHospitalName(value.toString());
                break;
            case 17:
                this.setTypeCode(value.toString());
                break;
            case 18:
                // Index 18 writes updateTimeStr, matching getProperty case 18 and the name
                // "updateTimeStr" in getPropertyInfo.
                this.setUpdateTimeStr(value.toString());
                break;
            case 19:
                this.setExtendFour(value.toString());
                break;
            case 20:
                this.setExtendOne(value.toString());
                break;
            case 21:
                this.setExtendThree(value.toString());
                break;
            case 22:
                this.setExtendTwo(value.toString());
                break;
            case 23:
                // Index 23, the last case. It must stay in step with case 23 in getProperty and
                // getPropertyInfo.
                this.setData(value.toString());
                break;
            default:
                break;
        }
    }

    public void setRemoteHospitalName(String remoteHospitalName) {
        this.remoteHospitalName = remoteHospitalName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * The setProperty path reaches this through index 18. Like every setter here, it stores the
     * reference with no checks.
     */
    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }
}
