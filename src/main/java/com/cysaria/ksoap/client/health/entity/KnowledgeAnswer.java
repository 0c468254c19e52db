/*
 * Carries one answer record made of identifiers, counters, a state code and create/update stamps,
 * and maps it onto ksoap2 serialization through 13 indexed slots. getPropertyInfo gives each slot
 * a name and type, getProperty reads it, and setProperty converts incoming values back into the
 * field types: Strings via toString, Integers via parseInt, and Dates by cast. register adds the
 * knowledgeAnswer mapping to an envelope and must run before that envelope handles this type.
 * KnowledgeAnswerVO appends its own slots after these 13, so this numbering is also its base.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class KnowledgeAnswer extends SoapEntity implements Serializable
{
    private String id;
    private String questionId;
    private String userId;
    private String contentId;
    /**
     * Slot 4; setProperty fills it by parsing the incoming text as an int.
     */
    private Integer isAccept;
    /**
     * Slot 5; a Date object, so setProperty expects the envelope to hand over a Date instance
     * rather than text.
     */
    private Date createTime;
    private String createUser;
    /**
     * Slots 7 to 10 (likeNum, opposeNum, commentNum, state) are declared with the Integer type in
     * getPropertyInfo.
     */
    private Integer likeNum;
    private Integer opposeNum;
    private Integer commentNum;
    private Integer state;
    private String updateUser;
    private Date updateTime;

    public Integer getCommentNum() {
        return commentNum;
    }

    public String getContentId() {
        return contentId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getId() {
        return id;
    }

    public Integer getIsAccept() {
        return isAccept;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public Integer getOpposeNum() {
        return opposeNum;
    }

    /**
     * Returns the field for slots 0 to 12 and null for any other index; Integer and Date fields
     * come back as the stored objects, null when unset.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch(index)
        {
            case 0:
                result = getId();
                break;
            case 1:
                result = getQuestionId();
                break;
            case 2:
                result = getUserId();
                break;
            case 3:
                result = getContentId();
                break;
            case 4:
                result = getIsAccept();
                break;
            case 5:
                result = getCreateTime();
                break;
            case 6:
                result = getCreateUser();
                break;
            case 7:
                result = getLikeNum();
                break;
            case 8:
                result = getOpposeNum();
                break;
            case 9:
                result = getCommentNum();
                break;
            case 10:
                result = getState();
                break;
            case 11:
                result = getUpdateUser();
                break;
            case 12:
                result = getUpdateTime();
                break;
        }
        return result;
    }

    /**
     * KnowledgeAnswerVO reads this value through super to find where its own slots begin, so
     * changing it shifts every subclass index.
     */
    @Override
    public int getPropertyCount() {
        return 13;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info)
    {
        // Default type for slots that don't override it; slots 0 to 4, 6 and 11 keep it.
        info.type = PropertyInfo.STRING_CLASS;
        switch(index)
        {
            case 0:
                info.name  = "id";
                break;
            case 1:
                info.name = "questionId";
                break;
            case 2:
                info.name = "userId";
                break;
            case 3:
                info.name = "contentId";
                break;
            case 4:
                info.name = "isAccept";
                break;
            case 5:
                // The Date slots 5 and 12 set type and name in different orders; this makes no
                // difference, since both lines are plain field writes.
                info.type = new Date().getClass();
                info.name = "createTime";
                break;
            case 6:
                info.name = "createUser";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "likeNum";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "opposeNum";
                break;
            case 9:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "commentNum";
                break;
            case 10:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            case 11:
                info.name = "updateUser";
                break;
            case 12:
                info.name = "updateTime";
                info.type = new Date().getClass();
                break;
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public Integer getState() {
        return state;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Maps only this class under knowledgeAnswer; it adds no mapping for the subclass, which has
     * its own register.
     */
    @Override
    public void register(SoapSerializationEnvelope envelope)
    {
        envelope.addMapping("http://ws.service.provider.example","knowledgeAnswer",this.getClass());
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAccept(Integer isAccept) {
        this.isAccept = isAccept;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public void setOpposeNum(Integer opposeNum) {
        this.opposeNum = opposeNum;
    }

    /**
     * Numeric slots go through Integer.parseInt(object.toString()), so a value may arrive as an
     * Integer or as its text: "7" becomes 7. Non-numeric text throws NumberFormatException. A null
     * object throws NullPointerException at toString, except in the Date slots, where a null cast
     * simply clears the field. Indices outside 0 to 12 are ignored.
     */
    @Override
    public void setProperty(int index, Object object)
    {
        switch(index)
        {
            case 0:
                this.setId(object.toString());
                break;
            case 1:
                this.setQuestionId(object.toString());
                break;
            case 2:
                this.setUserId(object.toString());
                break;
            case 3:
                this.setContentId(object.toString());
                break;
            case 4:
                this.setIsAccept(Integer.parseInt(object.toString()));
                break;
            case 5:
                // Requires the envelope to deliver a Date instance here; any other type raises
                // ClassCastException.
                this.setCreateTime((Date)object);
                break;
            case 6:
                this.setCreateUser(object.toString());
                break;
            case 7:
                this.setLikeNum(Integer.parseInt(object.toString()));
                break;
            case 8:
                this.setOpposeNum(Integer.parseInt(object.toString()));
                break;
            case 9:
                this.setCommentNum(Integer.parseInt(object.toString()));
                break;
            case 10:
                this.setState(Integer.parseInt(object.toString()));
                break;
            case 11:
                this.setUpdateUser(object.toString());
                break;
            case 12:
                this.setUpdateTime((Date)object);
                break;
        }
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
