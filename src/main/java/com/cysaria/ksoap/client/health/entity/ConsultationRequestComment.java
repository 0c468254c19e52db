/*
 * Holds one comment posted on a consultation request and exposes its ten properties to ksoap2 by
 * index. The properties include an attachment id, an Integer type and state, and creation and
 * update stamps. Indices 0 to 9 follow the alphabetical order of property names and are shared by
 * getProperty, getPropertyInfo and setProperty, so changing one table means changing all three and
 * getPropertyCount. register binds the element name consultationRequestComment to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * 问诊评论
 */
public class ConsultationRequestComment extends SoapEntity {

    private String id;

    private String consultationRequestId;

    private String commentContent;

    private String attachmentId;

    /**
     * type and state are boxed Integers declared as integers to ksoap2; their values are not
     * interpreted here.
     */
    private Integer type;

    private Integer state;

    private Date createTime;

    private Date updateTime;

    private String createUser;

    private String updateUser;

    public String getId() {
        return id;
    }

    public void setType(Integer type) {
        this.type = type;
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

    public void setState(Integer state) {
        this.state = state;
    }

    public void setConsultationRequestId(String consultationRequestId) {
        this.consultationRequestId = consultationRequestId;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public Integer getType() {
        return type;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Integer getState() {
        return state;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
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
     * Under the alphabetical order, index 5 is id and index 7 is type. An index outside 0 to 9
     * returns null, as does an unset field.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = getAttachmentId();
                break;
            case 1:
                result = getCommentContent();
                break;
            case 2:
                result = getConsultationRequestId();
                break;
            case 3:
                result = getCreateTime();
                break;
            case 4:
                result = getCreateUser();
                break;
            case 5:
                result = getId();
                break;
            case 6:
                result = getState();
                break;
            case 7:
                result = getType();
                break;
            case 8:
                result = getUpdateTime();
                break;
            case 9:
                result = getUpdateUser();
                break;
        }
        return result;
    }

    @Override
    public int getPropertyCount() {
        // Must stay equal to the number of indices handled below; 10 covers 0 to 9.
        return 10;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Only state and type (Integer) and the two times (Date) override the default string type.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "attachmentId";
                break;
            case 1:
                info.name = "commentContent";
                break;
            case 2:
                info.name = "consultationRequestId";
                break;
            case 3:
                info.type = new Date().getClass();
                info.name = "createTime";
                break;
            case 4:
                info.name = "createUser";
                break;
            case 5:
                info.name = "id";
                break;
            case 6:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "type";
                break;
            case 8:
                info.type = new Date().getClass();
                info.name = "updateTime";
                break;
            case 9:
                info.name = "updateUser";
                break;
        }
    }

    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // The element name consultationRequestComment has to match the service's element for
        // responses to decode into this class.
        envelope.addMapping("http://ws.service.example", "consultationRequestComment", getClass());
    }

    /**
     * String fields take value.toString(), times must already be Date instances, and state and
     * type are parsed with Integer.valueOf, so "2" becomes 2. A null value throws
     * NullPointerException, and indices beyond 9 do nothing.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                setAttachmentId(value.toString());
                break;
            case 1:
                setCommentContent(value.toString());
                break;
            case 2:
                setConsultationRequestId(value.toString());
                break;
            case 3:
                setCreateTime((Date) value);
                break;
            case 4:
                setCreateUser(value.toString());
                break;
            case 5:
                setId(value.toString());
                break;
            case 6:
                // A non-integer string such as "2.0" throws NumberFormatException, both here and
                // at type, leaving the field as it was.
                setState(Integer.valueOf(value.toString()));
                break;
            case 7:
                setType(Integer.valueOf(value.toString()));
                break;
            case 8:
                setUpdateTime((Date) value);
                break;
            case 9:
                setUpdateUser(value.toString());
                break;
        }

    }
}
