/*
 * Holds a record of sixteen fields (twelve strings, two integers and two dates) and exposes it to
 * ksoap2 as indexed properties 0 to 15. getProperty and setProperty read and write the fields
 * directly, so the getters and setters are bypassed during serialization. getPropertyInfo declares
 * matching names and types in the same index order. register maps the element emrHuman to this
 * class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class EmrHuman extends SoapEntity implements Serializable {
	private String address;
	/**
	 * age and birthday are kept as text, so setProperty stores whatever string arrives without
	 * parsing it.
	 */
	private String age;
	private String birthday;
	/**
	 * createTime and updateTime, at indices 12 and 13, are the only Date fields. They are passed
	 * as Date objects, not as text.
	 */
	private Date createTime;
	private String createUser;
	private String email;
	private String emrInfoId;
	private String id;
	private String identityCard;
	private String mobile;
	private Integer orderNum;
	private String realName;
	private String sex;
	private Integer state;
	private Date updateTime;
	private String updateUser;

	public String getAddress() {
		return this.address;
	}

	public String getAge() {
		return this.age;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public String getEmail() {
		return this.email;
	}

	public String getEmrInfoId() {
		return this.emrInfoId;
	}

	public String getId() {
		return this.id;
	}

	public String getIdentityCard() {
		return this.identityCard;
	}

	public String getMobile() {
		return this.mobile;
	}

	public Integer getOrderNum() {
		return this.orderNum;
	}

	@Override
	public Object getProperty(int index) {
		// Returns the field for each index, in the same order as the names in getPropertyInfo. An
		// index of 16 or above, or a negative one, yields null.
		switch (index) {
		case 0:
			return this.id;
		case 1:
			return this.emrInfoId;
		case 2:
			return this.realName;
		case 3:
			return this.sex;
		case 4:
			return this.birthday;
		case 5:
			return this.age;
		case 6:
			return this.identityCard;
		case 7:
			return this.email;
		case 8:
			return this.mobile;
		case 9:
			return this.address;
		case 10:
			return this.orderNum;
		case 11:
			return this.state;
		case 12:
			return this.createTime;
		case 13:
			return this.updateTime;
		case 14:
			return this.createUser;
		case 15:
			return this.updateUser;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Matches the sixteen cases 0 to 15. Changing this count without the three switch methods
		// breaks the pairing of names with values.
		return 16;
	}

	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
		// The default type is string. Only orderNum and state (10, 11) switch to Integer, and
		// createTime and updateTime (12, 13) to Date.
		propertyInfo.type = PropertyInfo.STRING_CLASS;
		switch (i) {
		case 0:
			propertyInfo.name = "id";
			break;
		case 1:
			propertyInfo.name = "emrInfoId";
			break;
		case 2:
			propertyInfo.name = "realName";
			break;
		case 3:
			propertyInfo.name = "sex";
			break;
		case 4:
			propertyInfo.name = "birthday";
			break;
		case 5:
			propertyInfo.name = "age";
			break;
		case 6:
			propertyInfo.name = "identityCard";
			break;
		case 7:
			propertyInfo.name = "email";
			break;
		case 8:
			propertyInfo.name = "mobile";
			break;
		case 9:
			propertyInfo.name = "address";
			break;
		case 10:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "orderNum";
			break;
		case 11:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "state";
			break;
		case 12:
			// new Date().getClass() yields Date.class, building a throwaway Date just to read its
			// class.
			propertyInfo.type = new Date().getClass();
			propertyInfo.name = "createTime";
			break;
		case 13:
			propertyInfo.type = new Date().getClass();
			propertyInfo.name = "updateTime";
			break;
		case 14:
			propertyInfo.name = "createUser";
			break;
		case 15:
			propertyInfo.name = "updateUser";
			break;
		default:
			break;
		}
	}

	public String getRealName() {
		return this.realName;
	}

	public String getSex() {
		return this.sex;
	}

	public Integer getState() {
		return this.state;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public String getUpdateUser() {
		return this.updateUser;
	}

	@Override
	public void register(org.ksoap2.serialization.SoapSerializationEnvelope registry) {
		// Maps the element emrHuman in this namespace to this class on the envelope passed in.
		registry.addMapping("http://ws.service.cysaria.com",
				"emrHuman", getClass());
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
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

	public void setEmrInfoId(String emrInfoId) {
		this.emrInfoId = emrInfoId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	@Override
	public void setProperty(int i, Object obj) {
		// Strings are stored via toString and integers via Integer.parseInt(obj.toString()), so
		// "7" gives 7 but "7.5" throws NumberFormatException. Dates are stored by a cast that
		// throws ClassCastException unless obj is a Date. A null obj throws NullPointerException
		// in every case except the two dates, where the cast lets null through. There is no
		// default, so unknown indices do nothing.
		switch (i) {
		case 0:
			this.id = obj.toString();
			break;
		case 1:
			this.emrInfoId = obj.toString();
			break;
		case 2:
			this.realName = obj.toString();
			break;
		case 3:
			this.sex = obj.toString();
			break;
		case 4:
			this.birthday = obj.toString();
			break;
		case 5:
			this.age = obj.toString();
			break;
		case 6:
			this.identityCard = obj.toString();
			break;
		case 7:
			this.email = obj.toString();
			break;
		case 8:
			this.mobile = obj.toString();
			break;
		case 9:
			this.address = obj.toString();
			break;
		case 10:
			this.orderNum = Integer.parseInt(obj.toString());
			break;
		case 11:
			this.state = Integer.parseInt(obj.toString());
			break;
		case 12:
			this.createTime = ((Date) obj);
			break;
		case 13:
			this.updateTime = ((Date) obj);
			break;
		case 14:
			this.createUser = obj.toString();
			break;
		case 15:
			this.updateUser = obj.toString();
		}
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSex(String sex) {
		this.sex = sex;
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
}
