/*
 * Holds one comment on a consultation request and exposes its seven fields to ksoap2 through the
 * indexed property methods at the bottom. getPropertyCount, getProperty, getPropertyInfo and
 * setProperty share one index table, 0 to 6 in field declaration order. A property's position must
 * therefore stay the same in all four methods when fields are added or moved. register binds the
 * element name conditionComment in the service namespace to this class so an envelope can build
 * instances from responses.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * 病情评论
 *
 */
public class ConditionComment extends SoapEntity {

    private String id;

    /**
     * Id of the consultation request this comment belongs to, sent and read as plain text.
     */
    private String consultationRequestId;

    private String commentContent;

    /**
     * createTime and updateTime are the only non-string properties; they are declared as Date in
     * getPropertyInfo cases 3 and 4, and setProperty expects Date instances for them.
     */
    private Date createTime;

    private Date updateTime;

    private String createUser;

    private String updateUser;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getConsultationRequestId() {
        return consultationRequestId;
    }

    public void setConsultationRequestId(String consultationRequestId) {
        this.consultationRequestId = consultationRequestId;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    /**
     * Returns the field at the given index; for example index 3 yields createTime. An index
     * outside 0 to 6 returns null, and so does a field that has not been set.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = getId();
                break;
            case 1:
                result = getConsultationRequestId();
                break;
            case 2:
                result = getCommentContent();
                break;
            case 3:
                result = getCreateTime();
                break;
            case 4:
                result = getUpdateTime();
                break;
            case 5:
                result = getCreateUser();
                break;
            case 6:
                result = getUpdateUser();
                break;
        }
        return result;
    }

    /**
     * Must equal the number of cases handled in getProperty, getPropertyInfo and setProperty.
     * Raising it without adding cases makes the extra indices read as null and leaves info.name as
     * the caller passed it.
     */
    @Override
    public int getPropertyCount() {
        return 7;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every property starts as a string type and only the two time cases override it, so a new
        // non-string field needs its own type line in its case.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "id";
                break;
            case 1:
                info.name = "consultationRequestId";
                break;
            case 2:
                info.name = "commentContent";
                break;
            case 3:
                // new Date().getClass() evaluates to Date.class, which marks createTime as a date
                // rather than text; case 4 does the same for updateTime.
                info.type = new Date().getClass();
                info.name = "createTime";
                break;
            case 4:
                info.type = new Date().getClass();
                info.name = "updateTime";
                break;
            case 5:
                info.name = "createUser";
                break;
            case 6:
                info.name = "updateUser";
                break;
        }
    }

    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // Registers the namespace plus the element name conditionComment against this class; the
        // name must match what the service sends for the mapping to apply.
        envelope.addMapping("http://ws.service.example", "conditionComment", getClass());
    }

    /**
     * Copies a decoded value into the field for the index. String fields take value.toString(), so
     * the value must be non-null, and indices outside 0 to 6 are ignored.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                setId(value.toString());
                break;
            case 1:
                setConsultationRequestId(value.toString());
                break;
            case 2:
                setCommentContent(value.toString());
                break;
            case 3:
                // The time cases cast rather than convert, so the value must already be a Date
                // instance; a string here throws ClassCastException.
                setCreateTime((Date) value);
                break;
            case 4:
                setUpdateTime((Date) value);
                break;
            case 5:
                setCreateUser(value.toString());
                break;
            case 6:
                setUpdateUser(value.toString());
                break;
        }

    }
}
