/*
 * Holds one expert record that a ksoap2 SOAP client reads and writes through index-based property
 * access instead of through field names. Each property has a fixed index from 0 to 26, and
 * getProperty, getPropertyInfo and setProperty must all use the same index-to-field mapping so
 * that an element's name, its declared type and its value stay paired. getPropertyCount sets how
 * many indices are visited. register must be called on the envelope before a response is parsed,
 * so that the expertInfo element is built as this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ExpertInfo extends SoapEntity implements Serializable{
	
	private String abstracts;
	private String birthday;
	private String city;
	private Long conditionEndTime;
	private Long conditionStartTime;
	private Date createTime;
	private String createUser;
	private String department;
	private String email;
	private String expertId;
	private String expertInfoContent;
	private String expertTitle;
	private String gender;
	private String hospitalName;
	private String id;
	private String idCard;
	private String mobile;
	/**
	 * Primitive, so an expert never given a value reads as 0 rather than null; getProperty boxes
	 * it to an Integer at index 26.
	 */
	private int online;
	private String pic;
	private String province;
	/**
	 * Primitive double, defaulting to 0.0 when never set; index 8 hands it out boxed as a Double.
	 */
	private double regMoney;
	/**
	 * Boxed, unlike online, so it stays null until set and getProperty can return null at index
	 * 21.
	 */
	private Integer state;
	private String town;
	private Date updateTime;
	private String updateUser;
	private String userName;
	private String userTagSkill;
	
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
	/**
	 * Returns the value for one property index by calling the matching getter, so a getter that is
	 * changed also changes what is serialized. An index outside 0..26 matches no case and yields
	 * null. The order here is the wire order and must match getPropertyInfo and setProperty index
	 * for index.
	 */
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0:
			result = getId();
			break;
		case 1:
			result = getExpertId();
			break;
		case 2:
			result = getUserName();
			break;
		case 3:
			result = getHospitalName();
			break;
		case 4:
			result = getExpertTitle();
			break;
		case 5:
			result = getDepartment();
			break;
		case 6:
			result = getPic();
			break;
		case 7:
			result = getAbstracts();
			break;
		case 8:
			result = getRegMoney();
			break;
		case 9:
			result = getMobile();
			break;
		case 10:
			result = getProvince();
			break;
		case 11:
			result = getCity();
			break;
		case 12:
			result = getTown();
			break;
		case 13:
			result = getEmail();
			break;
		case 14:
			result = getIdCard();
			break;
		case 15:
			result = getBirthday();
			break;
		case 16:
			result = getGender();
			break;
		case 17:
			result = getCreateUser();
			break;
		case 18:
			result = getUpdateUser();
			break;
		case 19:
			result = getCreateTime();
			break;
		case 20:
			result = getUpdateTime();
			break;
		case 21:
			result = getState();
			break;
		case 22:
			result = getExpertInfoContent();
			break;
		case 23:
			result = getConditionStartTime();
			break;
		case 24:
			result = getConditionEndTime();
			break;
		case 25:
			result = getUserTagSkill();
			break;
		case 26:
			result = getOnline();
			break;
		}
		return result;
	}
	/**
	 * Bounds the indices the envelope visits. If it is raised without adding cases to all three
	 * switch methods, the extra indices produce a null value and an unnamed property.
	 */
	public int getPropertyCount() {
		return 27;
	}
	/**
	 * Describes one property by filling the PropertyInfo passed in. The hashtable argument is not
	 * read.
	 */
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		// String is set first as the default, so only the non-string cases below need to override
		// it. An index with no case keeps this type but gets no name.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "expertId";
			break;
		case 2:
			info.name = "userName";
			break;
		case 3:
			info.name = "hospitalName";
			break;
		case 4:
			info.name = "expertTitle";
			break;
		case 5:
			info.name = "department";
			break;
		case 6:
			info.name = "pic";
			break;
		case 7:
			info.name = "abstracts";
			break;
		case 8:
			info.name = "regMoney";
			break;
		case 9:
			info.name = "mobile";
			break;
		case 10:
			info.name = "province";
			break;
		case 11:
			info.name = "city";
			break;
		case 12:
			info.name = "town";
			break;
		case 13:
			info.name = "email";
			break;
		case 14:
			info.name = "idCard";
			break;
		case 15:
			info.name = "birthday";
			break;
		case 16:
			info.name = "gender";
			break;
		case 17:
			info.name = "createUser";
			break;
		case 18:
			info.name = "updateUser";
			break;
		case 19:
			// A throwaway Date is created only to obtain the Date class for the two timestamp
			// properties.
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 20:
			info.type = new Date().getClass();
			info.name = "updateTime";
			break;
		case 21:
			// The type is declared as Integer to match the boxed state field that getProperty
			// returns at this index.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 22:
			info.name = "expertInfoContent";
			break;
		case 23:
			// Both condition times are declared as Long, matching the boxed Long fields and the
			// Long.parseLong in setProperty.
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "conditionStartTime";
			break;
		case 24:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "conditionEndTime";
			break;
		case 25:
			info.name = "userTagSkill";
			break;
		case 26:
			// Declared as Integer, which matches the boxed form of the primitive online field.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "online";
			break;
		}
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
	public void register(SoapSerializationEnvelope envelope) {
		// Maps the expertInfo element in the service namespace to this class, so that the envelope
		// instantiates ExpertInfo when it meets that element.
		envelope.addMapping("http://ws.service.example", "expertInfo", this.getClass());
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
	 * Stores a decoded value by index. Every case except the two dates goes through
	 * value.toString(), so a null value throws a NullPointerException. Numeric cases re-parse that
	 * text, so the incoming value may arrive either as a string or as a boxed number.
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.setId(value.toString());
			break;
		case 1:
			this.setExpertId(value.toString());
			break;
		case 2:
			this.setUserName(value.toString());
			break;
		case 3:
			this.setHospitalName(value.toString());
			break;
		case 4:
			this.setExpertTitle(value.toString());
			break;
		case 5:
			this.setDepartment(value.toString());
			break;
		case 6:
			this.setPic(value.toString());
			break;
		case 7:
			this.setAbstracts(value.toString());
			break;
		case 8:
			// A value such as "150.5" becomes 150.5. Text that is not a number throws a
			// NumberFormatException and leaves regMoney unchanged.
			this.setRegMoney(Double.parseDouble(value.toString()));
			break;
		case 9:
			this.setMobile(value.toString());
			break;
		case 10:
			this.setProvince(value.toString());
			break;
		case 11:
			this.setCity(value.toString());
			break;
		case 12:
			this.setTown(value.toString());
			break;
		case 13:
			this.setEmail(value.toString());
			break;
		case 14:
			this.setIdCard(value.toString());
			break;
		case 15:
			this.setBirthday(value.toString());
			break;
		case 16:
			this.setGender(value.toString());
			break;
		case 17:
			this.setCreateUser(value.toString());
			break;
		case 18:
			this.setUpdateUser(value.toString());
			break;
		case 19:
			// The value is cast directly rather than parsed, so it must already be a Date object;
			// any other type throws a ClassCastException.
			this.setCreateTime((Date)value);
			break;
		case 20:
			this.setUpdateTime((Date)value);
			break;
		case 21:
			// Integer.parseInt accepts only whole numbers, so "1" yields 1, while "1.0" throws a
			// NumberFormatException.
			this.setState(Integer.parseInt(value.toString()));
			break;
		case 22:
			this.setExpertInfoContent(value.toString());
			break;
		case 23:
			// Long.parseLong takes the full long range, so a millisecond count such as
			// "1700000000000" parses without overflow.
			this.setConditionStartTime(Long.parseLong(value.toString()));
			break;
		case 24:
			this.setConditionEndTime(Long.parseLong(value.toString()));
			break;
		case 25:
			this.setUserTagSkill(value.toString());
			break;
		case 26:
			// The parsed value is unboxed into the primitive field, so a value that parses leaves
			// no null state behind.
			this.setOnline(Integer.parseInt(value.toString()));
			break;
		
		}
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRegMoney(double regMoney) {
		this.regMoney = regMoney;
	}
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
