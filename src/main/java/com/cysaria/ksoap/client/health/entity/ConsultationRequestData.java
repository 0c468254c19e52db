/*
 * Holds one item and value pair of detail data attached to a consultation request and exposes it
 * to ksoap2. All four properties are plain strings, indexed 0 to 3 in alphabetical order.
 * getProperty, getPropertyInfo and setProperty share that numbering, and getPropertyCount returns
 * 4. register maps the element name consultationRequestData under a namespace that differs from
 * the one the sibling entities here register under.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * 问诊请求详细数据
 */
public class ConsultationRequestData extends SoapEntity {

    private String id;

    private String consultationRequestId;

    /**
     * dataItem and dataValue are both strings, so any numeric detail is carried as text.
     */
    private String dataItem;

    private String dataValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsultationRequestId() {
        return consultationRequestId;
    }

    public void setConsultationRequestId(String consultationRequestId) {
        this.consultationRequestId = consultationRequestId;
    }

    public String getDataItem() {
        return dataItem;
    }

    public void setDataItem(String dataItem) {
        this.dataItem = dataItem;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    /**
     * Index 0 is consultationRequestId and index 3 is id; anything outside 0 to 3 returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = getConsultationRequestId();
                break;
            case 1:
                result = getDataItem();
                break;
            case 2:
                result = getDataValue();
                break;
            case 3:
                result = getId();
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every case is a string, so no case overrides this default type.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "consultationRequestId";
                break;
            case 1:
                info.name = "dataItem";
                break;
            case 2:
                info.name = "dataValue";
                break;
            case 3:
                info.name = "id";
                break;
        }
    }

    /**
     * Namespace and element name together form the mapping key, so both must match the incoming
     * items for them to decode into this class.
     */
    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // Same namespace as ConsultationListSerializer reads items under (was http://ws.service.example).
        envelope.addMapping("http://ws.service.cysaria.com", "consultationRequestData", getClass());
    }

    /**
     * Every field takes value.toString(), so any non-null value is accepted and a null one throws
     * NullPointerException. Indices above 3 are ignored.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                setConsultationRequestId(value.toString());
                break;
            case 1:
                setDataItem(value.toString());
                break;
            case 2:
                setDataValue(value.toString());
                break;
            case 3:
                setId(value.toString());
                break;
        }

    }

}
