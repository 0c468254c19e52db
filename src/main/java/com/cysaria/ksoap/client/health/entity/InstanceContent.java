/*
 * Holds the identifiers, text fields and two DoctorSign objects of one consultation-form instance,
 * and exposes them to ksoap2 serialization through a fixed index scheme. getPropertyCount reports
 * 23 slots. getPropertyInfo names and types each slot, getProperty reads it and setProperty writes
 * it, all keyed by the same index from 0 to 22. register must be called on an envelope before that
 * envelope sends or receives this type, so it can map the namespaced element name to this class
 * and to DoctorSign. Every slot except the two DoctorSign ones carries a String.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/***
 * 会诊单实例对象内容
 */
public class InstanceContent extends SoapEntity implements Serializable
{

    /**
     * Slot 0 in the property scheme; the slots follow the field declaration order below, ending
     * with expertId at slot 22.
     */
    private String instanceId;
    private String localComplain;
    private String localTouch;
    private String localBaseTouch;
    private String remoteComplain;
    private String remoteTouch;
    private String remoteOffer;
    private String remoteOfferContent;
    private String remoteDiagnosis;
    private String remoteRecipe;
    private String remoteAdvice;
    private String allergyHistory;
    private String doctorType;
    private String userId;
    private String signId;

    /**
     * Slot 15; unlike the String slots around it, getPropertyInfo declares it with the DoctorSign
     * class and setProperty stores it by cast.
     */
    private DoctorSign localDoctorSign;
    /**
     * Slot 16, handled the same way as slot 15; both addDoctorSign and setDoctorSign write this
     * field.
     */
    private DoctorSign doctorSign;

    private String localHospitalName;
    private String remoteHospitalName;

    /**
     * Slot 19, kept as a String rather than a date type, so no parsing happens here; the value is
     * stored as the toString text of what the envelope delivers.
     */
    private String diagnosisTime;

    private String localUserName;
    private String remoteUserName;

    private String expertId;


    /**
     * Replaces the single sign held in slot 16 instead of collecting signs, so a second call
     * discards the first one, exactly as setDoctorSign does.
     */
    public void addDoctorSign(DoctorSign sign)
    {
        this.doctorSign = sign;
    }

    public String getAllergyHistory()
    {
        return allergyHistory;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public DoctorSign getDoctorSign()
    {
        return doctorSign;
    }


    public String getDoctorType()
    {
        return doctorType;
    }

    public String getExpertId() {
        return expertId;
    }


    public String getInstanceId()
    {
        return instanceId;
    }

    public String getLocalBaseTouch()
    {
        return localBaseTouch;
    }

    public String getLocalComplain()
    {
        return localComplain;
    }


    public DoctorSign getLocalDoctorSign()
    {
        return localDoctorSign;
    }

    public String getLocalHospitalName() {
        return localHospitalName;
    }

    public String getLocalTouch()
    {
        return localTouch;
    }

    public String getLocalUserName() {
        return localUserName;
    }

    /**
     * Maps a slot index to the current field value; an index outside 0 to 22 matches no case and
     * returns null, as does any field not yet set.
     */
    @Override
    public Object getProperty(int i)
    {
        Object result = null;
        // ksoap2 writes properties in index order, so these case numbers also fix the element
        // order in outgoing messages.
        switch (i)
        {
            case 0:
                result = this.getInstanceId();
                break;
            case 1:
                result = this.getLocalComplain();
                break;
            case 2:
                result = this.getLocalTouch();
                break;

            case 3:
                result = this.getLocalBaseTouch();
                break;

            case 4:
                result = this.getRemoteComplain();
                break;

            case 5:
                result = this.getRemoteTouch();
                break;

            case 6:
                result = this.getRemoteOffer();
                break;


            case 7:
                result = this.getRemoteOfferContent();
                break;

            case 8:
                result = this.getRemoteDiagnosis();
                break;

            case 9:
                result = this.getRemoteRecipe();
                break;


            case 10:
                result = this.getRemoteAdvice();
                break;

            case 11:
                result = this.getAllergyHistory();
                break;

            case 12:
                result = this.getDoctorType();
                break;

            case 13:
                result = this.getUserId();
                break;

            case 14:
                result = this.getSignId();
                break;

            case 15:
                result = this.getLocalDoctorSign();
                break;

            case 16:
                result = this.getDoctorSign();
                break;

            case 17:
                result = this.getLocalHospitalName();
                break;

            case 18:
                result = getRemoteHospitalName();
                break;

            case 19:
                result = getDiagnosisTime();
                break;

            case 20:
                result = getLocalUserName();
                break;

            case 21:
                result = getRemoteUserName();
                break;

            case 22:
                result = getExpertId();
                break;


        }
        return result;
    }

    /**
     * Must equal the number of indices handled in getProperty, getPropertyInfo and setProperty.
     * Adding a field means adding the same new index to all three switches and raising this count;
     * slots at or above the count are never visited by the serializer.
     */
    @Override
    public int getPropertyCount()
    {
        return 23;
    }




    /**
     * Fills the caller-supplied PropertyInfo with the element name and Java type for one slot; the
     * hashtable argument is not read.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo)
    {
        // String is set first as the default, so only the two DoctorSign slots need to override
        // it; an unknown index keeps this type and leaves the name unchanged.
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        // These names are the element names written out and matched against incoming elements, so
        // each must stay aligned with the same index in getProperty and setProperty.
        switch (i)
        {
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
                // new DoctorSign().getClass() yields DoctorSign.class, building a throwaway
                // instance on each call; it describes this slot as a nested DoctorSign object
                // rather than as text.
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

        }
    }

    public String getRemoteAdvice()
    {
        return remoteAdvice;
    }

    public String getRemoteComplain()
    {
        return remoteComplain;
    }

    public String getRemoteDiagnosis()
    {
        return remoteDiagnosis;
    }

    public String getRemoteHospitalName() {
        return remoteHospitalName;
    }

    public String getRemoteOffer()
    {
        return remoteOffer;
    }

    public String getRemoteOfferContent()
    {
        return remoteOfferContent;
    }

    public String getRemoteRecipe()
    {
        return remoteRecipe;
    }

    public String getRemoteTouch()
    {
        return remoteTouch;
    }

    public String getRemoteUserName() {
        return remoteUserName;
    }

    public String getSignId() {
        return signId;
    }

    public String getUserId()
    {
        return userId;
    }

    /**
     * Adds the mapping from the namespaced element name instanceContent to this class, then has a
     * temporary DoctorSign add its own mappings to the same envelope, since slots 15 and 16 hold
     * that type. Call it on each envelope before a request is serialized or a response parsed with
     * it.
     */
    @Override
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://ws.service.provider.example", "instanceContent", this.getClass());
        DoctorSign sign = new DoctorSign();
        sign.register(envelope);

    }

    public void setAllergyHistory(String allergyHistory)
    {
        this.allergyHistory = allergyHistory;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public void setDoctorSign(DoctorSign doctorSign)
    {
        this.doctorSign = doctorSign;
    }

    public void setDoctorType(String doctorType)
    {
        this.doctorType = doctorType;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }


    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    public void setLocalBaseTouch(String localBaseTouch)
    {
        this.localBaseTouch = localBaseTouch;
    }

    public void setLocalComplain(String localComplain)
    {
        this.localComplain = localComplain;
    }


    public void setLocalDoctorSign(DoctorSign localDoctorSign)
    {
        this.localDoctorSign = localDoctorSign;
    }

    public void setLocalHospitalName(String localHospitalName) {
        this.localHospitalName = localHospitalName;
    }

    public void setLocalTouch(String localTouch)
    {
        this.localTouch = localTouch;
    }

    public void setLocalUserName(String localUserName)
    {
        this.localUserName = localUserName;
    }

    /**
     * Stores a value the envelope decoded for one slot. The String slots take o.toString(), so any
     * non-null value is turned into text, while a null o throws NullPointerException there.
     * Indices outside 0 to 22 are ignored.
     */
    @Override
    public void setProperty(int i, Object o)
    {
        // Example: a primitive text value arriving for slot 0 is converted by toString and stored
        // in instanceId; the same value at slot 15 would go through the DoctorSign cast instead.
        switch (i)
        {
            case 0:
                this.setInstanceId(o.toString());
                break;
            case 1:
                this.setLocalComplain(o.toString());
                break;
            case 2:
                this.setLocalTouch(o.toString());
                break;
            case 3:
                this.setLocalBaseTouch(o.toString());
                break;
            case 4:
                this.setRemoteComplain(o.toString());
                break;

            case 5:
                this.setRemoteTouch(o.toString());
                break;

            case 6:
                this.setRemoteOffer(o.toString());
                break;

            case 7:
                this.setRemoteOfferContent(o.toString());
                break;

            case 8:
                this.setRemoteDiagnosis(o.toString());
                break;

            case 9:
                this.setRemoteRecipe(o.toString());
                break;

            case 10:
                this.setRemoteAdvice(o.toString());
                break;

            case 11:
                this.setAllergyHistory(o.toString());
                break;

            case 12:
                this.setDoctorType(o.toString());
                break;

            case 13:
                this.setUserId(o.toString());
                break;

            case 14:
                this.setSignId(o.toString());
                break;


            case 15:
                // The cast succeeds only when the envelope built a DoctorSign for this element,
                // which depends on the mappings added in register; any other object raises
                // ClassCastException, while null is stored as-is.
                this.setLocalDoctorSign((DoctorSign)o);
                break;


            case 16:
                this.setDoctorSign((DoctorSign)o);
                break;


            case 17:
                this.setLocalHospitalName(o.toString());
                break;


            case 18:
                this.setRemoteHospitalName(o.toString());
                break;

            case 19:
                this.setDiagnosisTime(o.toString());
                break;

            case 20:
                this.setLocalUserName(o.toString());
                break;

            case 21:
                this.setRemoteUserName(o.toString());
                break;

            case 22:
                this.setExpertId(o.toString());
                break;
        }


    }

    public void setRemoteAdvice(String remoteAdvice){
        this.remoteAdvice = remoteAdvice;
    }

    public void setRemoteComplain(String remoteComplain)
    {
        this.remoteComplain = remoteComplain;
    }

    public void setRemoteDiagnosis(String remoteDiagnosis)
    {
        this.remoteDiagnosis = remoteDiagnosis;
    }

    public void setRemoteHospitalName(String remoteHospitalName) {
        this.remoteHospitalName = remoteHospitalName;
    }

    public void setRemoteOffer(String remoteOffer)
    {
        this.remoteOffer = remoteOffer;
    }

    public void setRemoteOfferContent(String remoteOfferContent)
    {
        this.remoteOfferContent = remoteOfferContent;
    }

    public void setRemoteRecipe(String remoteRecipe)
    {
        this.remoteRecipe = remoteRecipe;
    }

    public void setRemoteTouch(String remoteTouch)
    {
        this.remoteTouch = remoteTouch;
    }

    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = remoteUserName;
    }

    public void setSignId(String signId)
    {
        this.signId = signId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
