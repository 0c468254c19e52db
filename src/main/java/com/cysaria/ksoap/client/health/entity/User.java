/*
 * Maps a user record to and from ksoap2 SOAP properties under the type name user in the service
 * namespace. Its 26 fields use indexes 0 to 25, given in case-sensitive alphabetical order of the
 * property names, so address is 0 and username is 25. getProperty, setProperty and getPropertyInfo
 * must agree on each index, and getPropertyCount must equal the number of cases, or fields are
 * dropped or sent under the wrong name.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class User extends SoapEntity implements Serializable {
	
	private String id;
	private String username;
	private String password;
	private String realName;
	private String sex ;
	/**
	 * birthday is a String, unlike createTime and updateTime, so it is sent as text with a String
	 * property type.
	 */
	private String birthday;
	private String identityCard;
	private String headImgId;
	private String email;
	private String mobile;
	private String userHospitalName;
	private String positionalTitles;
	private String hospitalId;
	private String mainLaboratory;
	private String contentId;
	private String contentSummary;
	private String address;
	private String province;
	private String city;
	private String town;
	/**
	 * Only createTime and updateTime are Dates and only orderNum and state are Integers; every
	 * other field is a String.
	 */
	private Date createTime;
	private String createUser;
	private String updateUser;
	private Date updateTime;
	private Integer orderNum;
	private Integer state;
	
	
	public String getAddress() {
		return address;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getCity() {
		return city;
	}
	public String getContentId() {
		return contentId;
	}
	public String getContentSummary() {
		return contentSummary;
	}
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
	public String getProvince() {
		return province;
	}
	public String getRealName() {
		return realName;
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
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCity(String city) {
		this.city = city;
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
	public void setProvince(String province) {
		this.province = province;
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
	public void setTown(String town) {
		this.town = town;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public void setUserHospitalName(String userHospitalName) {
		this.userHospitalName = userHospitalName;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public void register(SoapSerializationEnvelope envelop) {
		// Binds the XML type user in the service namespace to the runtime class, so ksoap2 builds
		// this class for that type when reading a response.
		envelop.addMapping("http://ws.service.example", "user", getClass());
	}
	@Override
	public int getPropertyCount() {
		// 26 covers indexes 0 to 25. Each index is the property name's place in alphabetical
		// order, counting from 0; createTime comes sixth, so its index is 5.
		return 26;
	}
	
	@Override
	public Object getProperty(int location) {
		Object result = null;
		switch (location) {
		case 0:
			// address is the seventeenth field declared, yet it takes index 0 because its name
			// sorts first.
			result = this.getAddress();
			break;
		case 1:
			result = this.getBirthday();
			break;
		case 2:
			result = this.getCity();
			break;
		case 3:
			result = this.getContentId();
			break;
		case 4:
			result = this.getContentSummary();
			break;
		case 5:
			result = this.getCreateTime();
			break;
		case 6:
			result = this.getCreateUser();
			break;
		case 7:
			result = this.getEmail();
			break;
		case 8:
			result = this.getHeadImgId();
			break;
		case 9:
			result = this.getHospitalId();
			break;
		case 10:
			// id is the first field declared, but it lands at index 10, after hospitalId and
			// before identityCard.
			result = this.getId();
			break;
		case 11:
			result = this.getIdentityCard();
			break;
		case 12:
			result = this.getMainLaboratory();
			break;
		case 13:
			result = this.getMobile();
			break;
		case 14:
			result = this.getOrderNum();
			break;
		case 15:
			result = this.getPassword();
			break;
		case 16:
			result = this.getPositionalTitles();
			break;
		case 17:
			result = this.getProvince();
			break;
		case 18:
			result = this.getRealName();
			break;
		case 19:
			result = this.getSex();
			break;
		case 20:
			result = this.getState();
			break;
		case 21:
			result = this.getTown();
			break;
		case 22:
			result = this.getUpdateTime();
			break;
		case 23:
			result = this.getUpdateUser();
			break;
		case 24:
			result = this.getUserHospitalName();
			break;
		case 25:
			result = this.getUsername();
			break;
		default:
			// An index outside 0 to 25 returns null.
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int location, Object val) {
		switch (location) {
		case 0:
			// Text fields take val.toString(), so a null value throws NullPointerException at
			// these indexes.
			this.setAddress( val.toString() );
			break;
		case 1:
			this.setBirthday( val.toString() );
			break;
		case 2:
			this.setCity( val.toString() );
			break;
		case 3:
			this.setContentId( val.toString() );
			break;
		case 4:
			this.setContentSummary( val.toString() );
			break;
		case 5:
			// The Date indexes 5 and 22 cast instead of converting, so val must already be a Date
			// or null; a string value throws ClassCastException.
			this.setCreateTime( (Date) val);
			break;
		case 6:
			this.setCreateUser( val.toString() );
			break;
		case 7:
			this.setEmail( val.toString() );
			break;
		case 8:
			this.setHeadImgId( val.toString() );
			break;
		case 9:
			this.setHospitalId( val.toString() );
			break;
		case 10:
			this.setId( val.toString() );
			break;
		case 11:
			this.setIdentityCard( val.toString() );
			break;
		case 12:
			this.setMainLaboratory( val.toString() );
			break;
		case 13:
			this.setMobile(val.toString() );
			break;
		case 14:
			// orderNum here and state at 20 are parsed from text: "7" and Integer 7 both store 7,
			// while empty or non-numeric text throws NumberFormatException.
			this.setOrderNum( Integer.parseInt(val.toString()) );
			break;
		case 15:
			this.setPassword( val.toString() );
			break;
		case 16:
			this.setPositionalTitles( val.toString() );
			break;
		case 17:
			this.setProvince( val.toString());
			break;
		case 18:
			this.setRealName( val.toString() );
			break;
		case 19:
			this.setSex( val.toString() );
			break;
		case 20:
			this.setState( Integer.parseInt(val.toString()));
			break;
		case 21:
			this.setTown(val.toString());
			break;
		case 22:
			this.setUpdateTime( (Date) val);
			break;
		case 23:
			this.setUpdateUser(val.toString());
			break;
		case 24:
			this.setUserHospitalName(val.toString());
			break;
		case 25:
			this.setUsername(val.toString());
			break;
		// Unknown indexes are ignored without error.
		default:
			break;
		}
	}
	
	@Override
	public void getPropertyInfo(int location, Hashtable properties, PropertyInfo info) {
		// String is the default; only indexes 14 and 20 switch to Integer, and 5 and 22 switch to
		// Date.
		info.type = PropertyInfo.STRING_CLASS;
		switch (location) {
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
			// new Date().getClass() is Date.class, which matches the Date that the getter returns
			// at index 5.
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
			// Integer here matches the Integer.parseInt conversion that setProperty does at the
			// same index.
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
			// updateTime sorts after town and before updateUser, since T comes before U, hence
			// index 22.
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
			// username follows userHospitalName because the order is case-sensitive: uppercase H
			// sorts before lowercase n.
			info.name = "username";
			break;
		// Unknown indexes leave the name unset and the type String.
		default:
			break;
		}
	}
}
