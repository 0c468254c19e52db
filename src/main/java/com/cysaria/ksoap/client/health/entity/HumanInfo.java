/*
 * Holds a person's identity card, mobile number, name, ids, sex and birthday, and exposes them to
 * ksoap2 serialization through a fixed index scheme. getPropertyCount bounds the indices.
 * getPropertyInfo names and types each slot, getProperty reads it and setProperty writes it, so
 * all three must keep the same order from 0 to 6. register maps the humanInfo element in the
 * service namespace to this class, so matching response elements are built as HumanInfo.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HumanInfo extends SoapEntity {
	protected String identityCard;
	protected String mobile;
	protected String name;
	protected Integer sex;
	protected Date birthday;
	private String id;
	private String userId;
	
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer integer) {
		this.sex = integer;
	}
	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	public Date getBirthday() {
		return birthday;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getIdentityCard() {
		return identityCard;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public String getId() {
		return id;
	}
	@Override
	public Object getProperty(int index)  {
		switch (index) {
		case 0:
			return getIdentityCard();
		case 1:
			return getMobile();
		case 2:
			return getName();
		case 3:
			return getId();
		case 4:
			return getUserId();
		case 5:
			return getSex();
		case 6:
			return getBirthday();
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in the switches below; a larger value would expose
		// indices that read as null and are ignored when set.
		return 7;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "identityCard";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mobile";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userId";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "sex";
			break;
		case 6:
			info.type = new Date().getClass();
			info.name = "birthday";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "humanInfo", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			setIdentityCard(value.toString());
			break;
		case 1:
			setMobile(value.toString());
			break;
		case 2:
			setName(value.toString());
			break;
		case 3:
			setId(value.toString());
			break;
		case 4:
			setUserId(value.toString());
			break;
		case 5:
			setSex(Integer.parseInt(value.toString()));
			break;
		case 6:
			setBirthday((Date) value);
			break;
		default:
			break;
		}
	}

	

}
