/*
 * Holds one catalog row for a user's consultation type, with a Float fee and an Integer state, and
 * exposes its five properties to ksoap2 by index. Indices 0 to 4 follow the alphabetical order of
 * the property names. The same numbering must be kept in getProperty, getPropertyInfo and
 * setProperty, with getPropertyCount matching. register binds the element name consultationCatalog
 * to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * 问诊目录表
 */
public class ConsultationCatalog extends SoapEntity {

    private String id;

    private String userId;

    private String consultationType;

    /**
     * Boxed, so an unset fee reads as null rather than 0.0; it is declared to ksoap2 as
     * Float.class.
     */
    private Float expenses;

    private Integer state;

    public String getId() {
        return id;
    }

    public void setExpenses(Float expenses) {
        this.expenses = expenses;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public void setConsultationType(String consultationType) {
        this.consultationType = consultationType;
    }

    public Float getExpenses() {
        return expenses;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Index 0 is consultationType, not id, because the table is alphabetical rather than in field
     * order. Indices outside 0 to 4 return null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = getConsultationType();
                break;
            case 1:
                result = getExpenses();
                break;
            case 2:
                result = getId();
                break;
            case 3:
                result = getState();
                break;
            case 4:
                result = getUserId();
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The default type is string; only expenses (Float) and state (Integer) override it.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "consultationType";
                break;
            case 1:
                info.type = Float.class;
                info.name = "expenses";
                break;
            case 2:
                info.name = "id";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            case 4:
                info.name = "userId";
                break;
        }
    }

    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://ws.service.example", "consultationCatalog", getClass());
    }

    /**
     * Numbers are parsed from their text form, so either a boxed number or a numeric string is
     * accepted: "12.5" sets expenses to 12.5f and "2" sets state to 2.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                setConsultationType(value.toString());
                break;
            case 1:
                setExpenses(Float.valueOf(value.toString()));
                break;
            case 2:
                setId(value.toString());
                break;
            case 3:
                // Integer.valueOf rejects decimals, so a state arriving as "2.0" throws
                // NumberFormatException. A null value throws NullPointerException at toString in
                // every case.
                setState(Integer.valueOf(value.toString()));
                break;
            case 4:
                setUserId(value.toString());
                break;
        }

    }

}
