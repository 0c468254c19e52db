/*
 * Holds a user's account and profile fields and exposes thirteen of them to ksoap2 by index.
 * getProperty, getPropertyInfo and setProperty share one order: 0 to 7 for chatId through
 * realName, 8 for state, then mail, referral, sex and birthday at 9 to 12. The fields are
 * protected and getPropertyCount returns 13, so HealthUserVO can append its own property after
 * index 12. The alias accessors at the end only forward to the standard getters and setters and
 * add nothing to the serialized form.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HealthUser extends SoapEntity{
	protected String id;
	protected String password;
	protected String name;
	protected String realName;
	protected String mobile;
	protected String mail; // 邮箱
	protected String referral; // 推荐人
	protected String headPhotoId;
	protected String identityCard; // 身份证
	protected Integer state;
	protected String chatId;
	protected Integer sex; // 性别
	/**
	 * The last serialized property, at index 12, declared with the Date class.
	 */
	protected Date birthday; // 出生日期	
	
	public Integer getSex() {
		return sex;
	}
	
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}
	
	public Date getBirthday() {
		return birthday;
	}
	
	public void setState(Integer state) {
		this.state = state;
	}
	
	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}
	
	public String getId() {
		return id;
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
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getName() {
		return name;
	}
	
	public void setRealName(String realName) {
		this.realName = realName;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setChatId(String chatId) {
		this.chatId = chatId;
	}
	
	public String getRealName() {
		return realName;
	}
	
	public void setHeadPhotoId(String headPhotoId) {
		this.headPhotoId = headPhotoId;
	}
	
	public Integer getState() {
		return state;
	}
	
	public void setMail(String mail) {
		this.mail = mail;
	}
	
	public String getChatId() {
		return chatId;
	}
	
	public void setReferral(String referral) {
		this.referral = referral;
	}
	
	public String getHeadPhotoId() {
		return headPhotoId;
	}
	
	public String getMail() {
		return mail;
	}
	
	public String getReferral() {
		return referral;
	}

	@Override
	public Object getProperty(int index) {
		Object result=null;
		// The index order here must match getPropertyInfo and setProperty case by case. Add new
		// properties after 12 and raise getPropertyCount with them, because HealthUserVO computes
		// its own indices from that count.
		switch (index) {
		case 0:
			result=this.getChatId();
			break;
		case 1:
			result=this.getHeadPhotoId();
			break;
		case 2:
			result=this.getId();
			break;
		case 3:
			result=this.getIdentityCard();
			break;
		case 4:
			result=this.getMobile();
			break;
		case 5:
			result=this.getName();
			break;
		case 6:
			result=this.getPassword();
			break;
		case 7:
			result=this.getRealName();
			break;
		case 8:
			result=this.getState();
			break;
		case 9:
			result=this.getMail();
			break;
		case 10:
			result=this.getReferral();
			break;
		case 11:
			result=this.getSex();
			break;
		case 12:
			result=this.getBirthday();
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// HealthUserVO places appendData at this value, so raising it moves the subclass property
		// too.
		return 13;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// String is the default; state and sex switch to Integer and birthday to Date.
		info.type=PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name="chatId";
			break;
		case 1:
			info.name="headPhotoId";
			break;
		case 2:
			info.name="id";
			break;
		case 3:
			info.name="identityCard";
			break;
		case 4:
			info.name="mobile";
			break;
		case 5:
			info.name="name";
			break;
		case 6:
			info.name="password";
			break;
		case 7:
			info.name="realName";
			break;
		case 8:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="state";
			break;
		case 9:
			info.name="mail";
			break;
		case 10:
			info.name="referral";
			break;
		case 11:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="sex";
			break;
		case 12:
			info.type=new Date().getClass();
			info.name="birthday";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "healthUser", this.getClass());
	}

	@Override
	public void setProperty(int index, Object object) {
		switch (index) {
		case 0:
			// Every string property is stored through toString, so whatever object the parser
			// supplies is kept as its text.
			this.setChatId(object.toString());
			break;
		case 1:
			this.setHeadPhotoId(object.toString());
			break;
		case 2:
			this.setId(object.toString());
			break;
		case 3:
			this.setIdentityCard(object.toString());
			break;
		case 4:
			this.setMobile(object.toString());
			break;
		case 5:
			this.setName(object.toString());
			break;
		case 6:
			this.setPassword(object.toString());
			break;
		case 7:
			this.setRealName(object.toString());
			break;
		case 8:
			// Text such as "1" becomes 1; non-numeric text throws NumberFormatException and leaves
			// state unchanged.
			this.setState(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 9:
			this.setMail(object.toString());
			break;
		case 10:
			this.setReferral(object.toString());
			break;
		case 11:
			this.setSex(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 12:
			// Requires the parser to supply a Date here; any other type throws ClassCastException.
			this.setBirthday((Date)object);
			break;
		default:
			break;
		}
	}

	// Callers read these fields under other names: userId = id, nickName/userName = name,
	// phone = mobile, photoId/headImgId/avatar = headPhotoId, gender = sex.
	public String getUserId() { return getId(); }
	/**
	 * Writes the same field as setId, so the two names can never hold different values.
	 */
	public void setUserId(String userId) { setId(userId); }
	public String getNickName() { return getName(); }
	public void setNickName(String nickName) { setName(nickName); }
	/**
	 * The user-name, head-image, avatar and gender aliases have no setters; write through setName,
	 * setHeadPhotoId or setSex instead.
	 */
	public String getUserName() { return getName(); }
	public String getPhone() { return getMobile(); }
	public void setPhone(String phone) { setMobile(phone); }
	public String getPhotoId() { return getHeadPhotoId(); }
	public void setPhotoId(String photoId) { setHeadPhotoId(photoId); }
	public String getHeadImgId() { return getHeadPhotoId(); }
	public String getAvatar() { return getHeadPhotoId(); }
	public Integer getGender() { return getSex(); }
}
