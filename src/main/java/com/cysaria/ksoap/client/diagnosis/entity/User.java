/*
 * Holds one user account record of 29 values (strings, Integers and two Dates) and exposes them to
 * ksoap2 through one index numbering shared by getPropertyCount, getProperty, getPropertyInfo and
 * setProperty. Indices 0 to 25 follow alphabetical field order, skipping auditing, completed and
 * roType, which take 26 to 28. Among 0 to 25, orderNum (14) and state (20) are Integers and
 * createTime (5) and updateTime (22) are Dates. setProperty converts each incoming value according
 * to the type getPropertyInfo reports for that index: Integers are parsed from text, Dates are
 * cast, and strings are taken from toString(). register maps the element name "user" in the
 * service namespace to this class on a given envelope.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The rawtypes suppression is needed because getPropertyInfo takes a raw Hashtable parameter, and
 * that signature has to match the overridden method.
 */
@SuppressWarnings("rawtypes")
public class User extends SoapEntity implements Serializable {

    private String address;

    /**
     * Index 26, the first of the three Integers placed after the alphabetical run.
     */
    private Integer auditing;

    private String birthday;

    private String city;

    /**
     * Index 27, an Integer placed after the alphabetical run.
     */
    private Integer completed;

    private String contentId;

    private String contentSummary;

    /**
     * Index 5, one of the two Date properties. setProperty casts the incoming value to Date
     * instead of parsing text, so it must already arrive as a Date object.
     */
    private Date createTime;

    private String createUser;

    private String email;

    private String headImgId;

    private String hospitalId;

    private String id;

    private String identityCard;

    private String mainLaboratory;

    private String mobile;

    /**
     * Index 14, an Integer that keeps its alphabetical place, unlike auditing, completed and
     * roType.
     */
    private Integer orderNum;

    private String password;

    private String positionalTitles;

    private String province;

    private String realName;

    /**
     * Index 28, the last one, which is why getPropertyCount returns 29.
     */
    private Integer roType;

    private String sex;

    /**
     * Index 20, an Integer that keeps its alphabetical place.
     */
    private Integer state;

    private String town;

    /**
     * Index 22, the second Date property, handled the same way as createTime at index 5.
     */
    private Date updateTime;

    private String updateUser;

    private String userHospitalName;

    private String username;

    public String getAddress() {
        return address;
    }

    public Integer getAuditing() {
        return auditing;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public Integer getCompleted() {
        return completed;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentSummary() {
        return contentSummary;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller changing it changes this
     * record.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImgId() {
        return headImgId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMainLaboratory() {
        return mainLaboratory;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public String getPassword() {
        return password;
    }

    public String getPositionalTitles() {
        return positionalTitles;
    }

    @Override
    public Object getProperty(int index) {
        // Starts as null, so any index outside 0 to 28 falls through the default branch and the
        // method returns null.
        Object ret = null;
        switch (index) {
            case 0:
                ret = this.getAddress();
                break;
            case 1:
                ret = this.getBirthday();
                break;
            case 2:
                ret = this.getCity();
                break;
            case 3:
                ret = this.getContentId();
                break;
            case 4:
                ret = this.getContentSummary();
                break;
            case 5:
                // Index 5 returns a Date, matching the Date class that getPropertyInfo reports for
                // the same index.
                ret = this.getCreateTime();
                break;
            case 6:
                ret = this.getCreateUser();
                break;
            case 7:
                ret = this.getEmail();
                break;
            case 8:
                ret = this.getHeadImgId();
                break;
            case 9:
                ret = this.getHospitalId();
                break;
            case 10:
                ret = this.getId();
                break;
            case 11:
                ret = this.getIdentityCard();
                break;
            case 12:
                ret = this.getMainLaboratory();
                break;
            case 13:
                ret = this.getMobile();
                break;
            case 14:
                ret = this.getOrderNum();
                break;
            case 15:
                ret = this.getPassword();
                break;
            case 16:
                ret = this.getPositionalTitles();
                break;
            case 17:
                ret = this.getProvince();
                break;
            case 18:
                ret = this.getRealName();
                break;
            case 19:
                ret = this.getSex();
                break;
            case 20:
                ret = this.getState();
                break;
            case 21:
                ret = this.getTown();
                break;
            case 22:
                ret = this.getUpdateTime();
                break;
            case 23:
                ret = this.getUpdateUser();
                break;
            case 24:
                ret = this.getUserHospitalName();
                break;
            case 25:
                ret = this.getUsername();
                break;
            case 26:
                ret = this.getAuditing();
                break;
            case 27:
                ret = this.getCompleted();
                break;
            case 28:
                // Case 28 is the highest index. A new property needs a case with the same number
                // here, in getPropertyInfo and in setProperty, plus a matching increase in
                // getPropertyCount.
                ret = this.getRoType();
                break;
            default:

                break;
        }
        return ret;
    }

    @Override
    public int getPropertyCount() {
        // Must stay one more than the highest index the switches handle. With indices 0 to 28 that
        // is 29.
        return 29;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Every index first gets STRING_CLASS, and only the five Integer and two Date indices
        // override it. An unknown index keeps the string type and leaves info.name untouched.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "address";
                break;
            case 1:
                info.name = "birthday";
                break;
            case 2:
                info.name = "city";
                break;
            case 3:
                info.name = "contentId";
                break;
            case 4:
                info.name = "contentSummary";
                break;
            case 5:
                // new Date().getClass() yields the java.util.Date class object. That matches the
                // Date cast setProperty applies at index 5.
                info.type = new Date().getClass();
                info.name = "createTime";
                break;
            case 6:
                info.name = "createUser";
                break;
            case 7:
                info.name = "email";
                break;
            case 8:
                info.name = "headImgId";
                break;
            case 9:
                info.name = "hospitalId";
                break;
            case 10:
                info.name = "id";
                break;
            case 11:
                info.name = "identityCard";
                break;
            case 12:
                info.name = "mainLaboratory";
                break;
            case 13:
                info.name = "mobile";
                break;
            case 14:
                // orderNum is reported as INTEGER_CLASS here, and setProperty case 14 parses it
                // with Integer.parseInt. The same pairing holds at indices 20, 26, 27 and 28.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "orderNum";
                break;
            case 15:
                info.name = "password";
                break;
            case 16:
                info.name = "positionalTitles";
                break;
            case 17:
                info.name = "province";
                break;
            case 18:
                info.name = "realName";
                break;
            case 19:
                info.name = "sex";
                break;
            case 20:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            case 21:
                info.name = "town";
                break;
            case 22:
                // Same Date typing as index 5, paired with the Date cast in setProperty case 22.
                info.type = new Date().getClass();
                info.name = "updateTime";
                break;
            case 23:
                info.name = "updateUser";
                break;
            case 24:
                info.name = "userHospitalName";
                break;
            case 25:
                info.name = "username";
                break;
            case 26:
                // Indices 26 to 28 are all Integers appended after the alphabetical string run.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "auditing";
                break;
            case 27:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "completed";
                break;
            case 28:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "roType";
                break;
            default:
                break;
        }
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getRoType() {
        return roType;
    }

    public String getSex() {
        return sex;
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

    public String getUserHospitalName() {
        return userHospitalName;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // Binds the service namespace and the name "user" to this class on the given envelope. The
        // mapping has to be added before that envelope reads an element of this type.
        envelope.addMapping("http://ws.service.example", "user", this.getClass());

    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Unlike the setProperty path, which always produces a parsed Integer, this setter accepts
     * null directly.
     */
    public void setAuditing(Integer auditing) {
        this.auditing = auditing;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentSummary(String contentSummary) {
        this.contentSummary = contentSummary;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImgId(String headImgId) {
        this.headImgId = headImgId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setMainLaboratory(String mainLaboratory) {
        this.mainLaboratory = mainLaboratory;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPositionalTitles(String positionalTitles) {
        this.positionalTitles = positionalTitles;
    }

    @Override
    public void setProperty(int index, Object value) {
        // The string and Integer cases call value.toString(), so a null value throws
        // NullPointerException there. The two Date cases accept null through the cast and store
        // null. An index outside 0 to 28 is ignored.
        switch (index) {
            case 0:
                this.setAddress(value.toString());
                break;
            case 1:
                this.setBirthday(value.toString());
                break;
            case 2:
                this.setCity(value.toString());
                break;
            case 3:
                this.setContentId(value.toString());
                break;
            case 4:
                this.setContentSummary(value.toString());
                break;
            case 5:
                // This is a cast, not a conversion. A Date value is stored as is, null is stored
                // as null, and a String or any other type throws ClassCastException.
                this.setCreateTime((Date) value);
                break;
            case 6:
                this.setCreateUser(value.toString());
                break;
            case 7:
                this.setEmail(value.toString());
                break;
            case 8:
                this.setHeadImgId(value.toString());
                break;
            case 9:
                this.setHospitalId(value.toString());
                break;
            case 10:
                this.setId(value.toString());
                break;
            case 11:
                this.setIdentityCard(value.toString());
                break;
            case 12:
                this.setMainLaboratory(value.toString());
                break;
            case 13:
                this.setMobile(value.toString());
                break;
            case 14:
                // The text is parsed, so "12" becomes 12. Text that Integer.parseInt rejects
                // throws NumberFormatException before the setter runs, which leaves orderNum
                // unchanged.
                this.setOrderNum(Integer.parseInt(value.toString()));
                break;
            case 15:
                this.setPassword(value.toString());
                break;
            case 16:
                this.setPositionalTitles(value.toString());
                break;
            case 17:
                this.setProvince(value.toString());
                break;
            case 18:
                this.setRealName(value.toString());
                break;
            case 19:
                this.setSex(value.toString());
                break;
            case 20:
                // Same parsing rule as index 14, applied to state.
                this.setState(Integer.parseInt(value.toString()));
                break;
            case 21:
                this.setTown(value.toString());
                break;
            case 22:
                // Same cast rule as index 5: the value must already be a Date or null.
                this.setUpdateTime((Date) value);
                break;
            case 23:
                this.setUpdateUser(value.toString());
                break;
            case 24:
                this.setUserHospitalName(value.toString());
                break;
            case 25:
                this.setUsername(value.toString());
                break;
            case 26:
                this.setAuditing(Integer.parseInt(value.toString()));
                break;
            case 27:
                this.setCompleted(Integer.parseInt(value.toString()));
                break;
            case 28:
                // Index 28, the last case. It must stay in step with case 28 in getProperty and
                // getPropertyInfo.
                this.setRoType(Integer.parseInt(value.toString()));
                break;
            default:
                break;
        }
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoType(Integer roType) {
        this.roType = roType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Stores the same Date object that was passed in, so later changes to that object show up
     * through getUpdateTime.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserHospitalName(String userHospitalName) {
        this.userHospitalName = userHospitalName;
    }

    /**
     * The setProperty path reaches this through index 25, the last of the alphabetical string
     * indices.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
