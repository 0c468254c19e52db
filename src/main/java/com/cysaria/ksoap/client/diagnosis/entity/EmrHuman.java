/*
 * Holds a person record of sixteen fields and exposes them to ksoap2 serialization by index. Most
 * fields are strings, two are Integer counters and two are Date timestamps. getProperty,
 * getPropertyInfo and setProperty share one order, from id at 0 to updateUser at 15, and
 * getPropertyCount returns 16 to match. The envelope relies on this order to pair each name and
 * type with its value. Unlike the getters and setters, the index methods read and write the fields
 * directly. register maps the element name so that responses produce EmrHuman objects.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class EmrHuman extends SoapEntity implements Serializable {

    /**
     * Address is property 9, between mobile and orderNum, although it is declared first here.
     */
    private String address;

    /**
     * Age is a string property at index 5, not an integer, so it is sent and received as text.
     */
    private String age;

    /**
     * Birthday is plain text at index 4, unlike the Date-typed timestamps.
     */
    private String birthday;

    /**
     * Typed as Date both here and in the property info at index 12, so reading it expects a Date
     * object rather than text.
     */
    private Date createTime;

    private String createUser;

    private String email;

    private String emrInfoId;

    /**
     * id is property 0, the first value the envelope reads or writes for this class.
     */
    private String id;

    private String identityCard;

    private String mobile;

    /**
     * Handled as the integer property at index 10 and parsed from text when read.
     */
    private Integer orderNum;

    private String realName;

    private String sex;

    /**
     * Integer property at index 11, parsed from text like orderNum.
     */
    private Integer state;

    /**
     * Date property at index 13, cast rather than parsed when read.
     */
    private Date updateTime;

    /**
     * The last property, index 15, sent as a string.
     */
    private String updateUser;

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return the age
     */
    public String getAge() {
        return age;
    }

    /**
     * @return the birthday
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * @return the createTime
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * @return the createUser
     */
    public String getCreateUser() {
        return createUser;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @return the emrInfoId
     */
    public String getEmrInfoId() {
        return emrInfoId;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the identityCard
     */
    public String getIdentityCard() {
        return identityCard;
    }

    /**
     * @return the mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * @return the orderNum
     */
    public Integer getOrderNum() {
        return orderNum;
    }

    @Override
    public Object getProperty(int index) {
        // Returns the raw field, so the Date fields at 12 and 13 reach the envelope as Date
        // objects and unset fields as null. Indices outside 0 to 15 also yield null.
        Object _return = null;
        switch (index) {
            case 0:
                _return = this.id;
                break;
            case 1:
                _return = this.emrInfoId;
                break;
            case 2:
                _return = this.realName;
                break;
            case 3:
                _return = this.sex;
                break;
            case 4:
                _return = this.birthday;
                break;
            case 5:
                _return = this.age;
                break;
            case 6:
                _return = this.identityCard;
                break;
            case 7:
                _return = this.email;
                break;
            case 8:
                _return = this.mobile;
                break;
            case 9:
                _return = this.address;
                break;
            case 10:
                _return = this.orderNum;
                break;
            case 11:
                _return = this.state;
                break;
            case 12:
                _return = this.createTime;
                break;
            case 13:
                _return = this.updateTime;
                break;
            case 14:
                _return = this.createUser;
                break;
            case 15:
                _return = this.updateUser;
                break;
        }

        return _return;
    }

    @Override
    public int getPropertyCount() {
        // Equals the highest index handled in the switches, 15, plus one.
        return 16;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // String is the default type. Cases 10 and 11 switch it to Integer and cases 12 and 13 to
        // Date, and an index outside 0 to 15 leaves the name unset.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "id";
                break;
            case 1:
                info.name = "emrInfoId";
                break;
            case 2:
                info.name = "realName";
                break;
            case 3:
                info.name = "sex";
                break;
            case 4:
                info.name = "birthday";
                break;
            case 5:
                info.name = "age";
                break;
            case 6:
                info.name = "identityCard";
                break;
            case 7:
                info.name = "email";
                break;
            case 8:
                info.name = "mobile";
                break;
            case 9:
                info.name = "address";
                break;
            case 10:
                info.name = "orderNum";
                // The type is set after the name here, which overrides the string default assigned
                // before the switch.
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 11:
                info.name = "state";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 12:
                // A new Date is created only to take its class, which is the same type as
                // Date.class.
                Date dt = new Date();
                info.name = "createTime";
                info.type = dt.getClass();
                break;
            case 13:
                Date dt2 = new Date();
                info.name = "updateTime";
                info.type = dt2.getClass();
                break;
            case 14:
                info.name = "createUser";
                break;
            case 15:
                info.name = "updateUser";
                break;
        }

    }

    /**
     * @return the realName
     */
    public String getRealName() {
        return realName;
    }

    /**
     * @return the sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * @return the state
     */
    public Integer getState() {
        return state;
    }

    /**
     * @return the updateTime
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * @return the updateUser
     */
    public String getUpdateUser() {
        return updateUser;
    }

    @Override
    public void register(SoapSerializationEnvelope smd) {
        // Maps the emrHuman element in the service namespace to this class, so the envelope can
        // instantiate it while parsing a response.
        smd.addMapping("http://ws.service.example", "emrHuman",
                this.getClass());
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param age the age to set
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * @param birthday the birthday to set
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * @param createUser the createUser to set
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param emrInfoId the emrInfoId to set
     */
    public void setEmrInfoId(String emrInfoId) {
        this.emrInfoId = emrInfoId;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param identityCard the identityCard to set
     */
    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    /**
     * @param mobile the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @param orderNum the orderNum to set
     */
    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    @Override
    public void setProperty(int index, Object value) {
        // Fields are set directly, bypassing the setters. String cases keep value.toString(), and
        // a null value throws NullPointerException in every case except the two Date casts.
        switch (index) {
            case 0:
                this.id = value.toString();
                break;
            case 1:
                this.emrInfoId = value.toString();
                break;
            case 2:
                this.realName = value.toString();
                break;
            case 3:
                this.sex = value.toString();
                break;
            case 4:
                this.birthday = value.toString();
                break;
            case 5:
                this.age = value.toString();
                break;
            case 6:
                this.identityCard = value.toString();
                break;
            case 7:
                this.email = value.toString();
                break;
            case 8:
                this.mobile = value.toString();
                break;
            case 9:
                this.address = value.toString();
                break;
            case 10:
                // The value's text is parsed, so '5' gives 5, while non-numeric text throws
                // NumberFormatException.
                this.orderNum = Integer.parseInt(value.toString());
                break;
            case 11:
                // state is parsed the same way as orderNum at index 10.
                this.state = Integer.parseInt(value.toString());
                break;
            case 12:
                // Cast rather than parsed: a value that is not a Date throws ClassCastException,
                // while null is stored as null.
                this.createTime = (Date) value;
                break;
            case 13:
                // Uses the same cast as createTime, so updateTime also expects a Date object.
                this.updateTime = (Date) value;
                break;
            case 14:
                this.createUser = value.toString();
                break;
            case 15:
                this.updateUser = value.toString();
                break;
        }
    }

    /**
     * @param realName the realName to set
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * @param sex the sex to set
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * @param state the state to set
     */
    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * @param updateTime the updateTime to set
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * @param updateUser the updateUser to set
     */
    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

}
