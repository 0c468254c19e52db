/*
 * Holds a consultation request from a user to a doctor and exposes its thirteen properties to
 * ksoap2 by index. The properties are title, description, type, attachment id, fee, creation and
 * update stamps, and an isEvaluated flag. Indices 0 to 11 follow the alphabetical order of
 * property names, and isEvaluated sits after them at 12, so appending keeps existing indices
 * stable. Any renumbering must be done in getProperty, getPropertyInfo and setProperty together,
 * and getPropertyCount must equal the highest index plus one. register binds the element name
 * consultationRequest to this class, and getContent is a read-only alias for the description.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * 问诊请求记录
 */
public class ConsultationRequest extends SoapEntity {

    private String id;

    private String title;

    private String description;

    private String consultationType;

    private String attachmentId;

    /**
     * Boxed fee; it is null when unset and declared to ksoap2 as Float.class.
     */
    private Float expenses;

    private String toDoctorId;

    private String fromUserId;

    private Date createTime;

    private Date updateTime;

    private String createUser;

    private String updateUser;

    /**
     * Integer flag stored as given; its range is not checked here.
     */
    private Integer isEvaluated;

    public String getId() {
        return id;
    }

    public void setExpenses(Float expenses) {
        this.expenses = expenses;
    }

    public void setIsEvaluated(Integer isEvaluated) {
        this.isEvaluated = isEvaluated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public void setConsultationType(String consultationType) {
        this.consultationType = consultationType;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public Float getExpenses() {
        return expenses;
    }

    public void setToDoctorId(String toDoctorId) {
        this.toDoctorId = toDoctorId;
    }

    public String getToDoctorId() {
        return toDoctorId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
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

    public Integer getIsEvaluated() {
        return isEvaluated;
    }

    /**
     * Maps an index to its field; for example index 7 is id and index 12 is isEvaluated. Anything
     * outside 0 to 12 gives null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = getAttachmentId();
                break;
            case 1:
                result = getConsultationType();
                break;
            case 2:
                result = getCreateTime();
                break;
            case 3:
                result = getCreateUser();
                break;
            case 4:
                result = getDescription();
                break;
            case 5:
                result = getExpenses();
                break;
            case 6:
                result = getFromUserId();
                break;
            case 7:
                result = getId();
                break;
            case 8:
                result = getTitle();
                break;
            case 9:
                result = getToDoctorId();
                break;
            case 10:
                result = getUpdateTime();
                break;
            case 11:
                result = getUpdateUser();
                break;
            case 12:
                result = getIsEvaluated();
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // 13 covers indices 0 to 12; lowering it would stop isEvaluated from being counted as a
        // property.
        return 13;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // String is the default type. Only createTime and updateTime (Date), expenses (Float) and
        // isEvaluated (Integer) override it.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "attachmentId";
                break;
            case 1:
                info.name = "consultationType";
                break;
            case 2:
                // Date.class is obtained from a throwaway instance; case 10 does the same.
                info.type = new Date().getClass();
                info.name = "createTime";
                break;
            case 3:
                info.name = "createUser";
                break;
            case 4:
                info.name = "description";
                break;
            case 5:
                info.type = Float.class;
                info.name = "expenses";
                break;
            case 6:
                info.name = "fromUserId";
                break;
            case 7:
                info.name = "id";
                break;
            case 8:
                info.name = "title";
                break;
            case 9:
                info.name = "toDoctorId";
                break;
            case 10:
                info.type = new Date().getClass();
                info.name = "updateTime";
                break;
            case 11:
                info.name = "updateUser";
                break;
            case 12:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "isEvaluated";
                break;
        }
    }

    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // The name consultationRequest must match the element the service sends for responses to
        // decode into this class.
        envelope.addMapping("http://ws.service.example", "consultationRequest", getClass());
    }

    /**
     * Converts incoming values by index. String fields use toString and dates are cast. expenses
     * goes through Float.valueOf and isEvaluated through Integer.valueOf, so "30" gives expenses
     * 30.0f and "1" gives isEvaluated 1.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                setAttachmentId(value.toString());
                break;
            case 1:
                setConsultationType(value.toString());
                break;
            case 2:
                setCreateTime((Date) value);
                break;
            case 3:
                setCreateUser(value.toString());
                break;
            case 4:
                setDescription(value.toString());
                break;
            case 5:
                // A non-numeric fee string throws NumberFormatException. A null value at any index
                // throws NullPointerException from toString before any setter runs.
                setExpenses(Float.valueOf(value.toString()));
                break;
            case 6:
                setFromUserId(value.toString());
                break;
            case 7:
                setId(value.toString());
                break;
            case 8:
                setTitle(value.toString());
                break;
            case 9:
                setToDoctorId(value.toString());
                break;
            case 10:
                setUpdateTime((Date) value);
                break;
            case 11:
                setUpdateUser(value.toString());
                break;
            // Integer.valueOf accepts only whole numbers, so "1.0" fails here. Indices above 12
            // fall through without effect.
            case 12:
                setIsEvaluated(Integer.valueOf(value.toString()));
                break;
        }

    }

    // Callers read the description as the request's content.
    public String getContent() { return getDescription(); }
}
