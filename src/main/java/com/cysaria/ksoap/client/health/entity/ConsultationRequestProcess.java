/*
 * Tracks the processing status of one consultation request and exposes its eleven properties to
 * ksoap2 by index. The status is held in four Integer stage flags, an overall Integer state, and
 * creation and update stamps. Indices 0 to 10 run in alphabetical order of property name, the same
 * in getProperty, getPropertyInfo and setProperty, with getPropertyCount returning 11. register
 * maps the element name consultationRequestProcess to this class. The level getters at the end
 * read the stage flags under a one-to-four numbering.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * 问诊流程
 */
public class ConsultationRequestProcess extends SoapEntity {

    private String id;

    /**
     * Id of the request this process belongs to, stored as text.
     */
    private String consultationRequestId;

    /**
     * The four be* flags and state are independent boxed Integers; nothing here enforces that only
     * one stage is set.
     */
    private Integer beWaiting;

    private Integer beRunning;

    private Integer beDone;

    private Integer beError;

    private Integer state;

    private Date createTime;

    private Date updateTime;

    private String createUser;

    private String updateUser;

    public String getId() {
        return id;
    }

    public void setBeWaiting(Integer beWaiting) {
        this.beWaiting = beWaiting;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getConsultationRequestId() {
        return consultationRequestId;
    }

    public void setBeRunning(Integer beRunning) {
        this.beRunning = beRunning;
    }

    public void setConsultationRequestId(String consultationRequestId) {
        this.consultationRequestId = consultationRequestId;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getBeWaiting() {
        return beWaiting;
    }

    public void setBeDone(Integer beDone) {
        this.beDone = beDone;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Integer getBeRunning() {
        return beRunning;
    }

    public void setBeError(Integer beError) {
        this.beError = beError;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Integer getBeDone() {
        return beDone;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getBeError() {
        return beError;
    }

    public Integer getState() {
        return state;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    /**
     * Index 0 is beDone and index 3 is beWaiting, so alphabetical order, not field order, decides
     * positions. Outside 0 to 10 the result is null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = getBeDone();
                break;
            case 1:
                result = getBeError();
                break;
            case 2:
                result = getBeRunning();
                break;
            case 3:
                result = getBeWaiting();
                break;
            case 4:
                result = getConsultationRequestId();
                break;
            case 5:
                result = getCreateTime();
                break;
            case 6:
                result = getCreateUser();
                break;
            case 7:
                result = getId();
                break;
            case 8:
                result = getState();
                break;
            case 9:
                result = getUpdateTime();
                break;
            case 10:
                result = getUpdateUser();
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Counts indices 0 to 10 and must grow with any new case in the three index methods.
        return 11;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The default type is string. The four flags and state switch to Integer, and the two
        // times switch to Date.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beDone";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beError";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beRunning";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "beWaiting";
                break;
            case 4:
                info.name = "consultationRequestId";
                break;
            case 5:
                info.type = new Date().getClass();
                info.name = "createTime";
                break;
            case 6:
                info.name = "createUser";
                break;
            case 7:
                info.name = "id";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            case 9:
                info.type = new Date().getClass();
                info.name = "updateTime";
                break;
            case 10:
                info.name = "updateUser";
                break;
        }
    }

    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // The element name consultationRequestProcess must match the service's element for this
        // mapping to apply.
        envelope.addMapping("http://ws.service.example", "consultationRequestProcess", getClass());
    }

    /**
     * Flags and state parse value.toString() with Integer.valueOf, so "0" gives 0. Times are cast
     * and must already be Date instances. A null value throws NullPointerException, and indices
     * above 10 change nothing.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                setBeDone(Integer.valueOf(value.toString()));
                break;
            case 1:
                setBeError(Integer.valueOf(value.toString()));
                break;
            case 2:
                setBeRunning(Integer.valueOf(value.toString()));
                break;
            case 3:
                setBeWaiting(Integer.valueOf(value.toString()));
                break;
            case 4:
                setConsultationRequestId(value.toString());
                break;
            case 5:
                setCreateTime((Date) value);
                break;
            case 6:
                setCreateUser(value.toString());
                break;
            case 7:
                setId(value.toString());
                break;
            case 8:
                // A non-integer string such as "1.5" throws NumberFormatException before setState
                // runs, leaving state as it was.
                setState(Integer.valueOf(value.toString()));
                break;
            case 9:
                setUpdateTime((Date) value);
                break;
            case 10:
                setUpdateUser(value.toString());
                break;
        }

    }

    // Callers read the four stage flags as levels one to four.
    public Integer getLevelOneFlag() { return getBeWaiting(); }
    /**
     * Level one reads beWaiting, level two beRunning, level three beDone and level four beError;
     * each returns null when that flag was never set.
     */
    public Integer getLevelTwoFlag() { return getBeRunning(); }
    public Integer getLevelThreeFlag() { return getBeDone(); }
    public Integer getLevelFourFlag() { return getBeError(); }
}
