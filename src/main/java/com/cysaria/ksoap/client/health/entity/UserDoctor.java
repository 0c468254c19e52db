/*
 * Holds a doctor user's account, contact, identity, hospital, role and audit values, and lets
 * ksoap2 serialize and parse them as 31 indexed properties. getProperty, getPropertyInfo and
 * setProperty all use one alphabetical index order, address at 0 through username at 30, and
 * getPropertyCount returns 31 to match. Adding a field means inserting it at the same index in all
 * three switches and raising the count. Most properties travel as strings, five as Integer, and
 * two, createTime and updateTime, as java.util.Date objects that setProperty stores by cast rather
 * than by parsing text.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** 
 * 医生用户
 */
public class UserDoctor extends SoapEntity {

	private String address;//联系地址
	/**
	 * auditing, completed, orderNum, roType and state are the Integer properties; each is parsed
	 * from the text form of the incoming value.
	 */
	private Integer auditing;//认证状态
	private String birthday;//出生日期
	private String city;//市
	private Integer completed;//用户信息完善度
	private String contentId;
	private String contentSummary;
	/**
	 * Unlike the other fields, the two timestamps are Date objects: getPropertyInfo declares them
	 * with the Date class and setProperty expects a Date instance, not text.
	 */
	private Date createTime;//创建时间 
	private String createUser;//创建者 
	private String email;//邮箱
	private String headImgId;//头像ID
	private String hospitalId;//所属医院ID
	private String id;//ID
	private String identityCard;//身份证号码
	private String mainLaboratory;//职业科室(主管科室)
	private  String mobile;//手机号码
	private String nickName;//昵称
	private Integer orderNum;//排序号
	/**
	 * Serialized as a plain string property at index 18, like any other text field.
	 */
	private String password;//登录密码
	private String positionalTitles;//职务
	private String professionLevel;//职业水平
	private String province;//省
	private String realName;//用户姓名
	private Integer roType;//角色类型
	private String sex;//性别
	private Integer state;//状态
	private String town;//镇
	private Date updateTime;//修改时间 
	private String updateUser;//修改者
	private String userHospitalName;//所属机构名称
	private String username;//用户名
	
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
	 * Returns the stored Date object itself, so a caller that changes it changes this entity's
	 * timestamp.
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
	public String getNickName() {
		return nickName;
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
	public String getProfessionLevel() {
		return professionLevel;
	}
	/**
	 * Reads the field for each index directly rather than through the getters, returning the Date
	 * objects as they are; any index outside 0 to 30 returns null.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.address;
		case 1:
			return this.auditing;
		case 2:
			return this.birthday;
		case 3:
			return this.city;
		case 4:
			return this.completed;
		case 5:
			return this.contentId;
		case 6:
			return this.contentSummary;
		case 7:
			// Returns the Date as stored; how it is written into XML depends on how the envelope
			// handles the Date type declared in getPropertyInfo.
			return this.createTime;
		case 8:
			return this.createUser;
		case 9:
			return this.email;
		case 10:
			return this.headImgId;
		case 11:
			return this.hospitalId;
		case 12:
			return this.id;
		case 13:
			return this.identityCard;
		case 14:
			return this.mainLaboratory;
		case 15:
			return this.mobile;
		case 16:
			return this.nickName;
		case 17:
			return this.orderNum;
		case 18:
			return this.password;
		case 19:
			return this.positionalTitles;
		case 20:
			return this.professionLevel;
		case 21:
			return this.province;
		case 22:
			return this.realName;
		case 23:
			return this.roType;
		case 24:
			return this.sex;
		case 25:
			return this.state;
		case 26:
			return this.town;
		case 27:
			return this.updateTime;
		case 28:
			return this.updateUser;
		case 29:
			return this.userHospitalName;
		case 30:
			return this.username;
		default:
			break;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		// Must stay equal to the highest case index plus one in the three switches, here 30 + 1 =
		// 31.
		return 31;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		// STRING_CLASS is the default, and the Integer and Date cases set info.type after
		// info.name. The order of the two assignments within a case does not matter, since they
		// set separate fields. An index outside 0 to 30 keeps this default and leaves info.name
		// untouched.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:		
			info.name = "address";
			break;
		case 1:
			info.name = "auditing";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 2:
			info.name = "birthday";
			break;
		case 3:
			info.name = "city";
			break;
		case 4:
			info.name = "completed";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 5:
			info.name = "contentId";
			break;
		case 6:
			info.name = "contentSummary";
			break;
		case 7:
			info.name = "createTime";
			// new Date().getClass() yields java.util.Date, so the envelope is told this element is
			// a Date rather than a string.
			info.type = new Date().getClass();
			break;
		case 8:
			info.name = "createUser";
			break;
		case 9:
			info.name = "email";
			break;
		case 10:
			info.name = "headImgId";
			break;
		case 11:
			info.name = "hospitalId";
			break;
		case 12:
			info.name = "id";
			break;
		case 13:
			info.name = "identityCard";
			break;
		case 14:
			info.name = "mainLaboratory";
			break;
		case 15:
			info.name = "mobile";
			break;
		case 16:
			info.name = "nickName";
			break;
		case 17:
			info.name = "orderNum";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 18:
			info.name = "password";
			break;
		case 19:
			info.name = "positionalTitles";
			break;
		case 20:
			info.name = "professionLevel";
			break;
		case 21:
			info.name = "province";
			break;
		case 22:
			info.name = "realName";
			break;
		case 23:
			info.name = "roType";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 24:
			info.name = "sex";
			break;
		case 25:
			info.name = "state";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 26:
			info.name = "town";
			break;
		case 27:
			info.name = "updateTime";
			info.type = new Date().getClass();
			break;
		case 28:
			info.name = "updateUser";
			break;
		case 29:
			info.name = "userHospitalName";
			break;
		case 30:
			info.name = "username";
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
		// Binds element type userDoctor in the service namespace to this class, so the envelope
		// builds a UserDoctor for that element type.
		envelope.addMapping("http://ws.service.cysaria.com", "userDoctor", this.getClass());
	}
	public void setAddress(String address) {
		this.address = address;
	}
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
	/**
	 * Keeps the caller's Date object, not a copy.
	 */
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
	public void setNickName(String nickName) {
		this.nickName = nickName;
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
	public void setProfessionLevel(String professionLevel) {
		this.professionLevel = professionLevel;
	}
	/**
	 * Stores each parsed element by index directly into its field, bypassing the setters. String
	 * cases use obj.toString(), so obj must not be null there; Integer cases parse that text; the
	 * two Date cases cast obj and need a Date instance.
	 */
	@Override
	public void setProperty(int index, Object obj) {
		switch (index) {
		case 0:
			this.address=obj.toString();
			break;
		case 1:
			// Parses text such as "1" to 1; empty or non-numeric text throws NumberFormatException
			// before the field is assigned.
			this.auditing=Integer.parseInt(obj.toString());
			break;
		case 2:
			this.birthday=obj.toString();
			break;
		case 3:
			this.city=obj.toString();
			break;
		case 4:
			this.completed=Integer.parseInt(obj.toString());
			break;
		case 5:
			this.contentId=obj.toString();
			break;
		case 6:
			this.contentSummary=obj.toString();
			break;
		case 7:
			// A direct cast: if the envelope delivers the time as a String rather than a Date,
			// this throws ClassCastException. A null obj is stored as null here, since no method
			// is called on it.
			this.createTime=(Date) obj;
			break;
		case 8:
			this.createUser=obj.toString();
			break;
		case 9:
			this.email=obj.toString();
			break;
		case 10:
			this.headImgId=obj.toString();
			break;
		case 11:
			this.hospitalId=obj.toString();
			break;
		case 12:
			this.id=obj.toString();
			break;
		case 13:
			this.identityCard=obj.toString();
			break;
		case 14:
			this.mainLaboratory=obj.toString();
			break;
		case 15:
			this.mobile=obj.toString();
			break;
		case 16:
			this.nickName=obj.toString();
			break;
		case 17:
			this.orderNum=Integer.parseInt(obj.toString());
			break;
		case 18:	
			this.password=obj.toString();
			break;
		case 19:
			this.positionalTitles=obj.toString();
			break;
		case 20:
			this.professionLevel=obj.toString();
			break;	
		case 21:
			this.province=obj.toString();
			break;
		case 22:
			this.realName=obj.toString();
			break;
		case 23:
			// Role type text such as "2" becomes 2; the same parse rule applies to auditing,
			// completed, orderNum and state.
			this.roType=Integer.parseInt(obj.toString());
			break;
		case 24:
			this.sex=obj.toString();
			break;
		case 25:
			this.state=Integer.parseInt(obj.toString());
			break;
		case 26:
			this.town=obj.toString();
			break;
		case 27:
			// Same cast as createTime at index 7: null is kept, and a non-Date value throws
			// ClassCastException.
			this.updateTime=(Date) obj;
			break;
		case 28:
			this.updateUser=obj.toString();
			break;
		case 29:
			this.userHospitalName=obj.toString();
			break;
		case 30:
			this.username=obj.toString();
			break;	
		// Any index outside 0 to 30 is ignored and changes no field.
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
	
	
}
