/*
 * Models one record exchanged over SOAP with the kSOAP2 library: 23 values, mostly text, plus two
 * integer flags, two timestamps and a money amount. The serializer reads and writes the values by
 * position rather than by name. getPropertyCount gives the range 0 to 22; getPropertyInfo names
 * and types each position, getProperty reads it and setProperty writes it through the ordinary
 * accessors. The three switches must keep the same numbering, or values land in the wrong field.
 * register ties the XML element to this class so replies can be built into instances.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Plain accessors hold the state; only the overridden index methods and register take part in SOAP
 * encoding. Every field type here is Serializable, so whole instances can also go through Java
 * serialization.
 */
public class EmrInstance extends SoapEntity implements Serializable {
    /**
     * Declaration order does not match wire order: the switches fix the positions, e.g. id is 0,
     * createUser is 16 and allergyHistory is 22.
     */
    private String id,emrInfoId,localComplain,localBaseTouch,localTouch,remoteComplain,createUser,updateUser,comeFrom,emrInfoSystemCode,outTradeNo,allergyHistory;
    /**
     * The remote text fields occupy positions 5 through 11 in the switches, with remoteComplain,
     * declared on the line above, at 5.
     */
    private String remoteTouch,remoteOffer,remoteOfferContent,remoteDiagnosis,remoteAdvice,remoteRecipe;
    /**
     * Boxed so an absent value stays null; sent at position 12 and declared to the serializer as
     * an integer.
     */
    private Integer beComplete;
    private Integer state;
    /**
     * Positions 14 and 15; setProperty stores these by cast and does no text parsing.
     */
    private Date createTime,updateTime;
    /**
     * Position 20; read back from text with Double.parseDouble.
     */
    private Double regMoney;

    public EmrInstance()
    {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoteComplain() {return remoteComplain;}

    public void setRemoteComplain(String remoteComplain) {this.remoteComplain = remoteComplain;}

    public String getRemoteTouch() {return remoteTouch;}

    public void setRemoteTouch(String remoteTouch) {this.remoteTouch = remoteTouch;}

    public String getRemoteOffer() {return remoteOffer;}

    public void setRemoteOffer(String remoteOffer) {this.remoteOffer = remoteOffer;}

    public String getRemoteOfferContent() {return remoteOfferContent;}

    public void setRemoteOfferContent(String remoteOfferContent) {this.remoteOfferContent = remoteOfferContent;}

    public String getRemoteDiagnosis() {return remoteDiagnosis;}

    public void setRemoteDiagnosis(String remoteDiagnosis) {this.remoteDiagnosis = remoteDiagnosis;}

    public String getRemoteAdvice() {return remoteAdvice;}

    public void setRemoteAdvice(String remoteAdvice) {this.remoteAdvice = remoteAdvice;}

    public String getRemoteRecipe() {return remoteRecipe;}

    public void setRemoteRecipe(String remoteRecipe) {this.remoteRecipe = remoteRecipe;}

    public Integer getBeComplete() {
        return beComplete;
    }

    public void setBeComplete(Integer beComplete) {
        this.beComplete = beComplete;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getEmrInfoId() {
        return emrInfoId;
    }

    public void setEmrInfoId(String emrInfoId) {
        this.emrInfoId = emrInfoId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getEmrInfoSystemCode() {
        return emrInfoSystemCode;
    }

    public void setEmrInfoSystemCode(String emrInfoSystemCode) {
        this.emrInfoSystemCode = emrInfoSystemCode;
    }

    public Double getRegMoney() {
        return regMoney;
    }

    public void setRegMoney(Double regMoney) {
        this.regMoney = regMoney;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAllergyHistory() {
        return allergyHistory;
    }

    public void setAllergyHistory(String allergyHistory) {
        this.allergyHistory = allergyHistory;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getLocalComplain() {
        return localComplain;
    }

    public void setLocalComplain(String localComplain)
    {
        this.localComplain = localComplain;
    }
    public String getLocalBaseTouch()
    {
        return localBaseTouch;
    }

    public void setLocalBaseTouch(String localBaseTouch)
    {
        this.localBaseTouch = localBaseTouch;
    }
    public String getLocalTouch()
    {
        return localTouch;
    }

    public void setLocalTouch(String localTouch)
    {
        this.localTouch = localTouch;
    }
    @Override
    public Object getProperty(int i) {
        // Starts as null so an index with no matching case returns null.
        Object sd=null;
        switch(i)
        {
            case 0:
                sd= getId();
                break;
            case 1:
                sd=getEmrInfoId();
                break;
            case 2:
                sd= getLocalComplain();
                break;
            case 3:
                sd=getLocalBaseTouch();
                break;
            case 4:
                sd=getLocalTouch();
                break;
            case 5:
                sd= getRemoteComplain();
                break;
            case 6:
                sd= getRemoteTouch();
                break;
            case 7:
                sd=getRemoteOffer();
                break;
            case 8:
                sd=getRemoteOfferContent();
                break;
            case 9:
                sd=getRemoteDiagnosis();
                break;
            case 10:
                sd=getRemoteAdvice();
                break;
            case 11:
                sd=getRemoteRecipe();
                break;
            case 12:
                sd=getBeComplete();
                break;
            case 13:
                sd=getState();
                break;
            case 14:
                sd=getCreateTime();
                break;
            case 15:
                sd=getUpdateTime();
                break;
            case 16:
                sd=getCreateUser();
                break;
            case 17:
                sd=getUpdateUser();
                break;
            case 18:
                sd=getComeFrom();
                break;
            case 19:
                sd=getEmrInfoSystemCode();
                break;
            case 20:
                sd=getRegMoney();
                break;
            case 21:
                sd=getOutTradeNo();
                break;
            case 22:
                sd=getAllergyHistory();
                break;
        }
        return sd;
    }

    @Override
    public void setProperty(int i, Object value) {

        switch(i) {
            case 0:
                // Text fields keep value.toString(), so a non-String value is stored as its string
                // form.
                setId(value.toString());
                break;
            case 1:
                setEmrInfoId(value.toString());
                break;
            case 2:
                setLocalComplain(value.toString());
                break;
            case 3:
                setLocalBaseTouch(value.toString());
                break;
            case 4:
                setLocalTouch(value.toString());
                break;
            case 5:
                setRemoteComplain(value.toString());
                break;
            case 6:
                setRemoteTouch(value.toString());
                break;
            case 7:
                setRemoteOffer(value.toString());
                break;
            case 8:
                setRemoteOfferContent(value.toString());
                break;
            case 9:
                setRemoteDiagnosis(value.toString());
                break;
            case 10:
                setRemoteAdvice(value.toString());
                break;
            case 11:
                setRemoteRecipe(value.toString());
                break;
            case 12:
                // Parses the text form, e.g. "7" gives 7, while "7.0" or "" throws
                // NumberFormatException and leaves the field unchanged.
                setBeComplete(Integer.valueOf(value.toString()));
                break;
            case 13:
                // Same parsing as position 12, so the text must be a plain whole number.
                setState(Integer.valueOf(value.toString()));
                break;
            case 14:
                // Direct cast: the value must already be a Date, or ClassCastException is thrown;
                // the same holds for position 15.
                setCreateTime((Date)value);
                break;
            case 15:
                setUpdateTime((Date)value);
                break;
            case 16:
                setCreateUser(value.toString());
                break;
            case 17:
                setUpdateUser(value.toString());
                break;
            case 18:
                setComeFrom(value.toString());
                break;
            case 19:
                setEmrInfoSystemCode(value.toString());
                break;
            case 20:
                // Parses the text form and autoboxes it, e.g. "12.50" gives 12.5; text that is not
                // a number throws NumberFormatException.
                setRegMoney(Double.parseDouble(value.toString()));
                break;
            case 21:
                setOutTradeNo(value.toString());
                break;
            case 22:
                setAllergyHistory(value.toString());
                break;
        }
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of cases in each switch, since the serializer asks for positions 0
        // to 22 only.
        return 23;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {


        // Sets text as the default type before the switch, so only the five non-text positions
        // need to override it; an unknown index keeps this type and gets no name.
        info.type=PropertyInfo.STRING_CLASS;
        switch(index) {
            case 0:
                info.name="id";
                break;
            case 1:
                info.name = "emrInfoId";
                break;
            case 2:
                info.name = "localComplain";
                break;
            case 3:
                info.name = "localBaseTouch";
                break;
            case 4:
                info.name = "localTouch";
                break;
            case 5:
                info.name = "remoteComplain";
                break;
            case 6:
                info.name = "remoteTouch";
                break;
            case 7:
                info.name = "remoteOffer";
                break;
            case 8:
                info.name = "remoteOfferContent";
                break;
            case 9:
                info.name = "remoteDiagnosis";
                break;
            case 10:
                info.name = "remoteAdvice";
                break;
            case 11:
                info.name = "remoteRecipe";
                break;
            case 12:
                info.name = "beComplete";
                // Marks position 12 as an integer to match the Integer stored by setProperty.
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 13:
                info.name = "state";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 14:
                info.name = "createTime";
                // Evaluates to Date.class, so both timestamps are declared as java.util.Date.
                info.type = new Date().getClass();
                break;
            case 15:
                info.name = "updateTime";
                info.type = new Date().getClass();
                break;
            case 16:
                info.name = "createUser";
                break;
            case 17:
                info.name = "updateUser";
                break;
            case 18:
                info.name = "comeFrom";
                break;
            case 19:
                info.name = "emrInfoSystemCode";
                break;
            case 20:
                info.name = "regMoney";
                // Declared as Double to match the Double produced by parseDouble in setProperty.
                info.type = Double.class;
                break;
            case 21:
                info.name = "outTradeNo";
                break;
            case 22:
                info.name = "allergyHistory";
                break;
        }
    }
    @Override
    public void register(SoapSerializationEnvelope mf) {


        // getClass() registers the runtime class, so a subclass instance maps the element to the
        // subclass instead.
        mf.addMapping("http://ws.service.vendor.example","emrInstance", getClass());
    }

}
