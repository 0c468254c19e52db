/*
 * Holds the text of a diagnosis case, with complaints, examination, advice and names on a local
 * and a remote side, plus two nested DoctorSign objects. It exposes 25 positions to ksoap2 through
 * getProperty, getPropertyInfo and setProperty, and the position order differs from the field
 * order. Only indices 15 and 16 carry DoctorSign values; every other index is a string that is
 * stored without parsing. register maps instanceContent and DoctorSign on an envelope, so that
 * both can be built from a response.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Java serialization of an instance also writes the two DoctorSign fields whenever they are
 * non-null.
 */
public class InstanceContent extends SoapEntity implements Serializable {
    private String instanceId;
    private String localComplain;
    private String localPresentComplain;
    private String localTouch;
    private String localBaseTouch;//体一般检查
    private String remoteComplain;
    private String remoteTouch;
    private String remoteOffer;//专家初步考虑
    private String remoteOfferContent;//补充内容
    private String remoteDiagnosis;//专家诊断
    private String remoteRecipe;
    private String remoteAdvice;
    private String allergyHistory;//过敏史
    private String doctorType;
    private String diagnosisTime;
    private String userId;
    private String signId;
    /**
     * Exposed at index 15, separate from doctorSign at index 16; the two are never merged or
     * compared.
     */
    private DoctorSign localDoctorSign;
    private DoctorSign doctorSign;
    private String localHospitalName;
    private String remoteHospitalName;
    private String localUserName;
    private String remoteUserName;
    private String expertId;
    /**
     * Exposed under the exact property name "MAC" at index 23, so the capital letters must match
     * the service's element name.
     */
    private String MAC;

    /**
     * Overwrites the single doctorSign field just as setDoctorSign does, so a second call replaces
     * the first sign rather than adding a second one.
     */
    public void addDoctorSign(DoctorSign doctorSign) {
        this.doctorSign = doctorSign;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public DoctorSign getDoctorSign() {
        return doctorSign;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getLocalBaseTouch() {
        return localBaseTouch;
    }

    public String getLocalComplain() {
        return localComplain;
    }

    public DoctorSign getLocalDoctorSign() {
        return localDoctorSign;
    }

    public String getLocalHospitalName() {
        return localHospitalName;
    }

    public String getLocalPresentComplain() {
        return localPresentComplain;
    }

    public String getLocalTouch() {
        return localTouch;
    }

    public String getLocalUserName() {
        return localUserName;
    }

    public String getMAC() {
        return MAC;
    }

    /**
     * Positions follow their own order, not the declaration order. For example, index 24 returns
     * localPresentComplain although that field is declared fourth, and index 19 returns
     * diagnosisTime. A new field can take the next free index, 25, if the count and the other two
     * switches are changed to match.
     */
    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return getInstanceId();
            case 1:
                return getLocalComplain();
            case 2:
                return getLocalTouch();
            case 3:
                return getLocalBaseTouch();
            case 4:
                return getRemoteComplain();
            case 5:
                return getRemoteTouch();
            case 6:
                return getRemoteOffer();
            case 7:
                return getRemoteOfferContent();
            case 8:
                return getRemoteDiagnosis();
            case 9:
                return getRemoteRecipe();
            case 10:
                return getRemoteAdvice();
            case 11:
                return getAllergyHistory();
            case 12:
                return getDoctorType();
            case 13:
                return getUserId();
            case 14:
                return getSignId();
            case 15:
                return getLocalDoctorSign();
            case 16:
                return getDoctorSign();
            case 17:
                return getLocalHospitalName();
            case 18:
                return getRemoteHospitalName();
            case 19:
                return getDiagnosisTime();
            case 20:
                return getLocalUserName();
            case 21:
                return getRemoteUserName();
            case 22:
                return getExpertId();
            case 23:
                return getMAC();
            case 24:
                return getLocalPresentComplain();
        }
        // Any index outside 0 to 24 yields null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // The highest index, 24, plus one.
        return 25;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Default type for every case; only indices 15 and 16 replace it with DoctorSign.
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        switch (i) {
            case 0:
                propertyInfo.name = "instanceId";
                break;
            case 1:
                propertyInfo.name = "localComplain";
                break;
            case 2:
                propertyInfo.name = "localTouch";
                break;
            case 3:
                propertyInfo.name = "localBaseTouch";
                break;
            case 4:
                propertyInfo.name = "remoteComplain";
                break;
            case 5:
                propertyInfo.name = "remoteTouch";
                break;
            case 6:
                propertyInfo.name = "remoteOffer";
                break;
            case 7:
                propertyInfo.name = "remoteOfferContent";
                break;
            case 8:
                propertyInfo.name = "remoteDiagnosis";
                break;
            case 9:
                propertyInfo.name = "remoteRecipe";
                break;
            case 10:
                propertyInfo.name = "remoteAdvice";
                break;
            case 11:
                propertyInfo.name = "allergyHistory";
                break;
            case 12:
                propertyInfo.name = "doctorType";
                break;
            case 13:
                propertyInfo.name = "userId";
                break;
            case 14:
                propertyInfo.name = "signId";
                break;
            case 15:
                // Evaluates to DoctorSign.class. Paired with the DoctorSign registration in
                // register, it tells the envelope which class to build for localDoctorSign.
                propertyInfo.type = new DoctorSign().getClass();
                propertyInfo.name = "localDoctorSign";
                break;
            case 16:
                propertyInfo.type = new DoctorSign().getClass();
                propertyInfo.name = "doctorSign";
                break;
            case 17:
                propertyInfo.name = "localHospitalName";
                break;
            case 18:
                propertyInfo.name = "remoteHospitalName";
                break;
            case 19:
                propertyInfo.name = "diagnosisTime";
                break;
            case 20:
                propertyInfo.name = "localUserName";
                break;
            case 21:
                propertyInfo.name = "remoteUserName";
                break;
            case 22:
                propertyInfo.name = "expertId";
                break;
            case 23:
                propertyInfo.name = "MAC";
                break;
            case 24:
                // The last index, which must stay in step with getPropertyCount returning 25.
                propertyInfo.name = "localPresentComplain";
                break;
        }
    }

    public String getRemoteAdvice() {
        return remoteAdvice;
    }

    public String getRemoteComplain() {
        return remoteComplain;
    }

    public String getRemoteDiagnosis() {
        return remoteDiagnosis;
    }

    public String getRemoteHospitalName() {
        return remoteHospitalName;
    }

    public String getRemoteOffer() {
        return remoteOffer;
    }

    public String getRemoteOfferContent() {
        return remoteOfferContent;
    }

    public String getRemoteRecipe() {
        return remoteRecipe;
    }

    public String getRemoteTouch() {
        return remoteTouch;
    }

    public String getRemoteUserName() {
        return remoteUserName;
    }

    public String getSignId() {
        return signId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // Maps the instanceContent element in the service namespace to this class.
        envelope.addMapping("http://ws.service.cysaria.com", "instanceContent", getClass());
        // Registering DoctorSign on the same envelope lets the nested localDoctorSign and
        // doctorSign elements be built as DoctorSign objects.
        new DoctorSign().register(envelope);
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public void setDoctorSign(DoctorSign doctorSign) {
        this.doctorSign = doctorSign;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setLocalBaseTouch(String localBaseTouch) {
        this.localBaseTouch = localBaseTouch;
    }

    public void setLocalComplain(String localComplain) {
        this.localComplain = localComplain;
    }

    public void setLocalDoctorSign(DoctorSign localDoctorSign) {
        this.localDoctorSign = localDoctorSign;
    }

    public void setLocalHospitalName(String localHospitalName) {
        this.localHospitalName = localHospitalName;
    }

    public void setLocalPresentComplain(String localPresentComplain) {
        this.localPresentComplain = localPresentComplain;
    }

    public void setLocalTouch(String localTouch) {
        this.localTouch = localTouch;
    }

    public void setLocalUserName(String localUserName) {
        this.localUserName = localUserName;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    /**
     * Stores an incoming value by index. Indices 15 and 16 cast to DoctorSign, so a null passes
     * through and any other type throws ClassCastException. Every other index calls o.toString(),
     * so a null there throws NullPointerException. Indices outside 0 to 24 are ignored.
     */
    @Override
    public void setProperty(int i, Object o) {
        switch (i) {
            case 0:
                setInstanceId(o.toString());
                break;
            case 1:
                setLocalComplain(o.toString());
                break;
            case 2:
                setLocalTouch(o.toString());
                break;
            case 3:
                setLocalBaseTouch(o.toString());
                break;
            case 4:
                setRemoteComplain(o.toString());
                break;
            case 5:
                setRemoteTouch(o.toString());
                break;
            case 6:
                setRemoteOffer(o.toString());
                break;
            case 7:
                setRemoteOfferContent(o.toString());
                break;
            case 8:
                setRemoteDiagnosis(o.toString());
                break;
            case 9:
                setRemoteRecipe(o.toString());
                break;
            case 10:
                setRemoteAdvice(o.toString());
                break;
            case 11:
                setAllergyHistory(o.toString());
                break;
            case 12:
                setDoctorType(o.toString());
                break;
            case 13:
                setUserId(o.toString());
                break;
            case 14:
                setSignId(o.toString());
                break;
            case 15:
                setLocalDoctorSign((DoctorSign) o);
                break;
            case 16:
                // Uses setDoctorSign rather than addDoctorSign, though both end by assigning the
                // same field.
                setDoctorSign((DoctorSign) o);
                break;
            case 17:
                setLocalHospitalName(o.toString());
                break;
            case 18:
                setRemoteHospitalName(o.toString());
                break;
            case 19:
                // Kept as text exactly as received; no date parsing happens here, unlike the Date
                // fields of ExpertInfo.
                setDiagnosisTime(o.toString());
                break;
            case 20:
                setLocalUserName(o.toString());
                break;
            case 21:
                setRemoteUserName(o.toString());
                break;
            case 22:
                setExpertId(o.toString());
                break;
            case 23:
                setMAC(o.toString());
                break;
            case 24:
                // Index 24 writes the same field that getProperty reads at 24, keeping the three
                // switches aligned.
                setLocalPresentComplain(o.toString());
                break;
        }
    }

    public void setRemoteAdvice(String remoteAdvice) {
        this.remoteAdvice = remoteAdvice;
    }

    public void setRemoteComplain(String remoteComplain) {
        this.remoteComplain = remoteComplain;
    }

    public void setRemoteDiagnosis(String remoteDiagnosis) {
        this.remoteDiagnosis = remoteDiagnosis;
    }

    public void setRemoteHospitalName(String remoteHospitalName) {
        this.remoteHospitalName = remoteHospitalName;
    }

    public void setRemoteOffer(String remoteOffer) {
        this.remoteOffer = remoteOffer;
    }

    public void setRemoteOfferContent(String remoteOfferContent) {
        this.remoteOfferContent = remoteOfferContent;
    }

    public void setRemoteRecipe(String remoteRecipe) {
        this.remoteRecipe = remoteRecipe;
    }

    public void setRemoteTouch(String remoteTouch) {
        this.remoteTouch = remoteTouch;
    }

    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = remoteUserName;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
