/*
 * A plain data holder for 27 fields that ksoap2 reads and writes by position. getProperty reads,
 * setProperty writes, and getPropertyInfo names and types each index from 0 to 26, while
 * getPropertyCount gives the size of that range. Index n must mean the same field in all three
 * switches, so a new field needs a new case in each of them and a higher count. register maps the
 * SOAP type expertInfo in the service namespace to this class on an envelope. When parsing, the
 * envelope can then build an ExpertInfo. Values coming in by index are converted with toString and
 * parsing, except the two dates, which are cast.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Every field is a String, a primitive, a boxed Integer or Long, or a Date, and all of these are
 * serializable, so Java serialization can write a whole instance.
 */
public class ExpertInfo extends SoapEntity implements Serializable {
    private String id;
    private String expertId;
    private String userName;
    private String hospitalName;
    private String expertTitle;
    private String department;
    private String pic;
    private String abstracts;
    /**
     * Stays 0.0 until set, since it is a primitive; setProperty fills it by parsing text with
     * Double.parseDouble.
     */
    private double regMoney;
    private String mobile;
    private String province;
    private String city;
    private String town;
    private String email;
    private String idCard;
    private String birthday;
    private String gender;
    private String createUser;
    private String updateUser;
    private Date createTime;
    private Date updateTime;
    /**
     * Boxed, so it is null until set; the primitive online field below defaults to 0 instead.
     */
    private Integer state;
    private String expertInfoContent;
    /**
     * Boxed Long, null until set; this field and conditionEndTime are both filled through
     * Long.parseLong in setProperty.
     */
    private Long conditionStartTime;
    private Long conditionEndTime;
    private String userTagSkill;
    /**
     * Primitive int, so getProperty returns 0 for index 26 on a fresh instance rather than null.
     */
    private int online;

    /**
     * Returns the value stored at a position, using the same index order as getPropertyInfo and
     * setProperty; indices 8 and 26 come back autoboxed as Double and Integer.
     */
    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:
                return getId();
            case 1:
                return getExpertId();
            case 2:
                return getUserName();
            case 3:
                return getHospitalName();
            case 4:
                return getExpertTitle();
            case 5:
                return getDepartment();
            case 6:
                return getPic();
            case 7:
                return getAbstracts();
            case 8:
                // getRegMoney returns a primitive double, so this result is autoboxed, for example
                // 150.0 becomes Double 150.0.
                return getRegMoney();
            case 9:
                return getMobile();
            case 10:
                return getProvince();
            case 11:
                return getCity();
            case 12:
                return getTown();
            case 13:
                return getEmail();
            case 14:
                return getIdCard();
            case 15:
                return getBirthday();
            case 16:
                return getGender();
            case 17:
                return getCreateUser();
            case 18:
                return getUpdateUser();
            case 19:
                return getCreateTime();
            case 20:
                return getUpdateTime();
            case 21:
                return getState();
            case 22:
                return getExpertInfoContent();
            case 23:
                return getConditionStartTime();
            case 24:
                return getConditionEndTime();
            case 25:
                return getUserTagSkill();
            case 26:
                return getOnline();
        }
        // Reached for any index outside 0 to 26, including negatives, so callers get null rather
        // than an exception.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Equals the highest index, 26, plus one; the envelope only asks for indices below this
        // count.
        return 27;
    }

    /**
     * Fills in the caller's PropertyInfo with the name and Java type for one index; the hashtable
     * argument is never read.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // Sets the default before the switch, so each case only assigns a type when it differs
        // from String; an index outside 0 to 26 leaves the name untouched and the type String.
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        switch (i) {
            case 0:
                propertyInfo.name = "id";
                break;
            case 1:
                propertyInfo.name = "expertId";
                break;
            case 2:
                propertyInfo.name = "userName";
                break;
            case 3:
                propertyInfo.name = "hospitalName";
                break;
            case 4:
                propertyInfo.name = "expertTitle";
                break;
            case 5:
                propertyInfo.name = "department";
                break;
            case 6:
                propertyInfo.name = "pic";
                break;
            case 7:
                propertyInfo.name = "abstracts";
                break;
            case 8:
                propertyInfo.name = "regMoney";
                break;
            case 9:
                propertyInfo.name = "mobile";
                break;
            case 10:
                propertyInfo.name = "province";
                break;
            case 11:
                propertyInfo.name = "city";
                break;
            case 12:
                propertyInfo.name = "town";
                break;
            case 13:
                propertyInfo.name = "email";
                break;
            case 14:
                propertyInfo.name = "idCard";
                break;
            case 15:
                propertyInfo.name = "birthday";
                break;
            case 16:
                propertyInfo.name = "gender";
                break;
            case 17:
                propertyInfo.name = "createUser";
                break;
            case 18:
                propertyInfo.name = "updateUser";
                break;
            case 19:
                // new Date().getClass() evaluates to Date.class, matching the Date cast that
                // setProperty applies at the same index.
                propertyInfo.type = new java.util.Date().getClass();
                propertyInfo.name = "createTime";
                break;
            case 20:
                propertyInfo.type = new java.util.Date().getClass();
                propertyInfo.name = "updateTime";
                break;
            case 21:
                // Describes state as an Integer, matching Integer.parseInt in setProperty index
                // 21.
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "state";
                break;
            case 22:
                propertyInfo.name = "expertInfoContent";
                break;
            case 23:
                // Both time-window bounds at indices 23 and 24 are described as Long, matching
                // Long.parseLong in setProperty.
                propertyInfo.type = PropertyInfo.LONG_CLASS;
                propertyInfo.name = "conditionStartTime";
                break;
            case 24:
                propertyInfo.type = PropertyInfo.LONG_CLASS;
                propertyInfo.name = "conditionEndTime";
                break;
            case 25:
                propertyInfo.name = "userTagSkill";
                break;
            case 26:
                // Integer type for the primitive online field, whose value getProperty boxes.
                propertyInfo.type = PropertyInfo.INTEGER_CLASS;
                propertyInfo.name = "online";
                break;
        }
    }

    public String getAbstracts() {
        return abstracts;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public Long getConditionEndTime() {
        return conditionEndTime;
    }

    public Long getConditionStartTime() {
        return conditionStartTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDepartment() {
        return department;
    }

    public String getEmail() {
        return email;
    }

    public String getExpertId() {
        return expertId;
    }

    public String getExpertInfoContent() {
        return expertInfoContent;
    }

    public String getExpertTitle() {
        return expertTitle;
    }

    public String getGender() {
        return gender;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOnline() {
        return online;
    }

    public String getPic() {
        return pic;
    }

    public String getProvince() {
        return province;
    }

    public double getRegMoney() {
        return regMoney;
    }

    public Integer getState() {
        return state;
    }

    public String getTown() {
        return town;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTagSkill() {
        return userTagSkill;
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // Binds the namespace and the element name expertInfo to this class. Once this call has
        // been made on an envelope, incoming elements of that type are built as ExpertInfo objects
        // through setProperty.
        envelope.addMapping("http://ws.service.cysaria.com", "expertInfo", getClass());
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConditionEndTime(Long conditionEndTime) {
        this.conditionEndTime = conditionEndTime;
    }

    public void setConditionStartTime(Long conditionStartTime) {
        this.conditionStartTime = conditionStartTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpertId(String expertId) {
        this.expertId = expertId;
    }

    public void setExpertInfoContent(String expertInfoContent) {
        this.expertInfoContent = expertInfoContent;
    }

    public void setExpertTitle(String expertTitle) {
        this.expertTitle = expertTitle;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Stores an incoming value at a position. Every index except 19 and 20 calls o.toString(), so
     * o must not be null there. Indices 19 and 20 cast to Date, so a null passes through, while a
     * value of any other type throws ClassCastException. Indices outside 0 to 26 are ignored.
     */
    @Override
    public void setProperty(int i, Object o) {
        switch (i) {
            case 0:
                setId(o.toString());
                break;
            case 1:
                setExpertId(o.toString());
                break;
            case 2:
                setUserName(o.toString());
                break;
            case 3:
                setHospitalName(o.toString());
                break;
            case 4:
                setExpertTitle(o.toString());
                break;
            case 5:
                setDepartment(o.toString());
                break;
            case 6:
                setPic(o.toString());
                break;
            case 7:
                setAbstracts(o.toString());
                break;
            case 8:
                // Parses the text form, for example "150.5" becomes 150.5. Text such as "abc"
                // throws NumberFormatException, and regMoney keeps its old value.
                setRegMoney(Double.parseDouble(o.toString()));
                break;
            case 9:
                setMobile(o.toString());
                break;
            case 10:
                setProvince(o.toString());
                break;
            case 11:
                setCity(o.toString());
                break;
            case 12:
                setTown(o.toString());
                break;
            case 13:
                setEmail(o.toString());
                break;
            case 14:
                setIdCard(o.toString());
                break;
            case 15:
                setBirthday(o.toString());
                break;
            case 16:
                setGender(o.toString());
                break;
            case 17:
                setCreateUser(o.toString());
                break;
            case 18:
                setUpdateUser(o.toString());
                break;
            case 19:
                // A direct cast with no parsing, so the envelope must already deliver a Date
                // object here, not a string.
                setCreateTime((Date) o);
                break;
            case 20:
                setUpdateTime((Date) o);
                break;
            case 21:
                // Integer.parseInt accepts only whole-number text, for example "2" becomes 2. Text
                // such as "2.0" throws NumberFormatException.
                setState(Integer.parseInt(o.toString()));
                break;
            case 22:
                setExpertInfoContent(o.toString());
                break;
            case 23:
                // Long.parseLong turns text such as "1000" into a Long; the result is boxed on the
                // way into the Long setter.
                setConditionStartTime(Long.parseLong(o.toString()));
                break;
            case 24:
                setConditionEndTime(Long.parseLong(o.toString()));
                break;
            case 25:
                setUserTagSkill(o.toString());
                break;
            case 26:
                // Same whole-number parsing as state, but the result is stored in a primitive int.
                setOnline(Integer.parseInt(o.toString()));
                break;
        }
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegMoney(double regMoney) {
        this.regMoney = regMoney;
    }

    /**
     * Accepts null, after which getProperty returns null for index 21.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTagSkill(String userTagSkill) {
        this.userTagSkill = userTagSkill;
    }
}
