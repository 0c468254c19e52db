/*
 * Holds one reservation record, covering the patient's personal details, the linked user, hospital
 * and doctor, the reservation's time, date, state and type, record timestamps and the hospital
 * name. It exposes all twenty fields as indexed SOAP properties 0 to 19, and getProperty,
 * getPropertyInfo and setProperty share one index order that follows the field declarations. Most
 * fields are strings; the three Date and two Integer fields get their own type in getPropertyInfo
 * and their own conversion in setProperty. register maps the reservationInfo element name to this
 * class so an envelope can build instances when parsing.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 预约表
 */
public class ReservationInfo extends SoapEntity {

	/**
	 * id
	 */
	private String id;

	/**
	 * The linked ids are kept as strings and travel as string properties 1 to 3.
	 */
	private String appUserId;

	private String hospitalId;

	private String doctorId;

	/**
	 * 病人姓名
	 */
	private String realName;

	/**
	 * 身份证号
	 */
	private String identityCard;

	/**
	 * 性别
	 */
	private String sex;

	/**
	 * 出生日期
	 */
	private String birthday;

	/**
	 * 年龄
	 */
	private String age;

	/**
	 * 手机号
	 */
	private String mobile;

	/**
	 * 地址
	 */
	private String address;

	/**
	 * 社保卡号
	 */
	private String socialNumber;

	/**
	 * 预约时间
	 */
	private Date reservationTime;

	/**
	 * 预约日期
	 */
	private String reservationDate;

	/**
	 * 预约状态
	 */
	private Integer reservationState;

	/**
	 * 预约方式
	 */
	private String reservationType;

	/**
	 * 创建时间
	 */
	private Date createTime;

	/**
	 * 修改时间
	 */
	private Date updateTime;

	/**
	 * 状态
	 */
	private Integer state;
	
	/**
	 * 所属医院名称
	 */
	private String hospitalName;

	public String getAddress() {
		return address;
	}

	/**
	 * 年龄
	 * 
	 * @return String 年龄
	 */
	public String getAge() {
		return age;
	}

	public String getAppUserId() {
		return appUserId;
	}

	/**
	 * 出生日期
	 * 
	 * @return String 出生日期
	 */
	public String getBirthday() {
		return birthday;
	}

	/**
	 * 创建时间
	 * 
	 * @return Date 创建时间
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	/**
	 * id
	 * 
	 * @return String id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 身份证号
	 * 
	 * @return String 身份证号
	 */
	public String getIdentityCard() {
		return identityCard;
	}

	/**
	 * 手机号
	 * 
	 * @return String 手机号
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * 病人姓名
	 * 
	 * @return String 病人姓名
	 */
	public String getRealName() {
		return realName;
	}

	/**
	 * 预约日期
	 * 
	 * @return String 预约日期
	 */
	public String getReservationDate() {
		return reservationDate;
	}

	/**
	 * 预约状态
	 * 
	 * @return Integer 预约状态
	 */
	public Integer getReservationState() {
		return reservationState;
	}

	/**
	 * 预约时间
	 * 
	 * @return Date 预约时间
	 */
	public Date getReservationTime() {
		return reservationTime;
	}

	/**
	 * 预约方式
	 * 
	 * @return String 预约方式
	 */
	public String getReservationType() {
		return reservationType;
	}

	/**
	 * 性别
	 * 
	 * @return String 性别
	 */
	public String getSex() {
		return sex;
	}

	/**
	 * 社保卡号
	 * 
	 * @return String 社保卡号
	 */
	public String getSocialNumber() {
		return socialNumber;
	}

	/**
	 * 状态
	 * 
	 * @return Integer 状态
	 */
	public Integer getState() {
		return state;
	}

	/**
	 * 修改时间
	 * 
	 * @return Date 修改时间
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 年龄
	 * 
	 * @param age
	 *            年龄
	 */
	public void setAge(String age) {
		this.age = age;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	/**
	 * 出生日期
	 * 
	 * @param birthday
	 *            出生日期
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * 创建时间
	 * 
	 * @param createTime
	 *            创建时间
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	/**
	 * id
	 * 
	 * @param id
	 *            id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 身份证号
	 * 
	 * @param identityCard
	 *            身份证号
	 */
	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}

	/**
	 * 手机号
	 * 
	 * @param mobile
	 *            手机号
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * 病人姓名
	 * 
	 * @param realName
	 *            病人姓名
	 */
	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * 预约日期
	 * 
	 * @param reservationDate
	 *            预约日期
	 */
	public void setReservationDate(String reservationDate) {
		this.reservationDate = reservationDate;
	}

	/**
	 * 预约状态
	 * 
	 * @param reservationState
	 *            预约状态
	 */
	public void setReservationState(Integer reservationState) {
		this.reservationState = reservationState;
	}

	/**
	 * 预约时间
	 * 
	 * @param reservationTime
	 *            预约时间
	 */
	public void setReservationTime(Date reservationTime) {
		this.reservationTime = reservationTime;
	}

	/**
	 * 预约方式
	 * 
	 * @param reservationType
	 *            预约方式
	 */
	public void setReservationType(String reservationType) {
		this.reservationType = reservationType;
	}

	/**
	 * 性别
	 * 
	 * @param sex
	 *            性别
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * 社保卡号
	 * 
	 * @param socialNumber
	 *            社保卡号
	 */
	public void setSocialNumber(String socialNumber) {
		this.socialNumber = socialNumber;
	}

	/**
	 * 状态
	 * 
	 * @param state
	 *            状态
	 */
	public void setState(Integer state) {
		this.state = state;
	}

	/**
	 * 修改时间
	 * 
	 * @param updateTime
	 *            修改时间
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public Object getProperty(int index) {
		// Returns each field as it is, so dates come back as Date and states as Integer. A
		// negative index or one of 20 or more returns null.
		switch(index){
			case 0: return this.id;
			case 1: return this.appUserId;
			case 2: return this.hospitalId;
			case 3: return this.doctorId;
			case 4: return this.realName;
			case 5: return this.identityCard;
			case 6: return this.sex;
			case 7: return this.birthday;
			case 8: return this.age;
			case 9: return this.mobile;
			case 10: return this.address;
			case 11: return this.socialNumber;
			case 12: return this.reservationTime;
			case 13: return this.reservationDate;
			case 14: return this.reservationState;
			case 15: return this.reservationType;
			case 16: return this.createTime;
			case 17: return this.updateTime;
			case 18: return this.state;
			case 19: return this.hospitalName;
		}
		return null;
	}

	/**
	 * Must equal the number of cases in the three index methods. Adding a field means raising this
	 * count and adding the same new index to each of those methods.
	 */
	@Override
	public int getPropertyCount() {
		return 20;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		// Every index is a string unless its case overrides the type, so indexes 12, 16 and 17
		// become Date and 14 and 18 become Integer.
		info.type = PropertyInfo.STRING_CLASS;
		switch(index){
			// Each name is the element name the envelope uses for that index. A spelling change
			// alters what is written and which incoming element is stored at that index.
			case 0: info.name="id" ;
				break;
			case 1: info.name="appUserId";
				break;
			case 2: info.name="hospitalId";
				break;
			case 3: info.name="doctorId";
				break;
			case 4: info.name="realName";
				break;
			case 5: info.name="identityCard";
				break;
			case 6: info.name="sex";
				break;
			case 7: info.name="birthday";
				break;
			case 8: info.name="age";
				break;
			case 9: info.name="mobile";
				break;
			case 10: info.name="address";
				break;
			case 11: info.name="socialNumber";
				break;
			// new Date().getClass() yields Date.class, the same type used for indexes 16 and 17.
			case 12: info.type=new Date().getClass() ;info.name="reservationTime";
				break;
			case 13: info.name="reservationDate";
				break;
			case 14: info.type=PropertyInfo.INTEGER_CLASS;info.name="reservationState";
				break;
			case 15: info.name="reservationType";
				break;
			case 16:  info.type=new Date().getClass();info.name="createTime";
				break;
			case 17: info.type=new Date().getClass();info.name="updateTime";
				break;
			case 18: info.type=PropertyInfo.INTEGER_CLASS;info.name="state";
				break;
			case 19: info.name="hospitalName";
				break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Maps the reservationInfo element name in the service namespace to this class.
		// ReservationInfoResult calls this so its nested data items are built as ReservationInfo.
		envelope.addMapping("http://ws.service.vendor.example", "reservationInfo",
				getClass());
	}

	@Override
	public void setProperty(int index, Object v) {
		// Each value is converted by its field's type: strings through toString, dates by cast and
		// states by parsing text. A null value throws NullPointerException on every string or
		// Integer index, and unknown indexes are ignored.
		switch(index){
			// Property 0 is stored as text even if the incoming value is another type.
			case 0:  this.id = v.toString();
			break;
			case 1:  this.appUserId = v.toString();
			break;
			case 2:  this.hospitalId  =	 v.toString();
			break;
			case 3:  this.doctorId		=v.toString();
			break;
			case 4:  this.realName = v.toString();
			break;
			case 5:  this.identityCard=v.toString();
			break;
			case 6:  this.sex  =  v.toString();
			break;
			case 7:  this.birthday =v.toString();
			break;
			case 8:  this.age  =  v.toString();
			break;
			case 9:  this.mobile =v.toString();
			break;
			case 10: this.address = v.toString();
			break;
			case 11:  this.socialNumber	=v.toString();
			break;
			// The value must already be a Date, and a plain string here throws ClassCastException.
			// reservationDate at index 13 takes any text.
			case 12:  this.reservationTime	=(Date)v;
			break;
			case 13:  this.reservationDate= v.toString();
			break;
			// A value whose text is "1" stores Integer 1. Text such as "1.0" or a blank string
			// throws NumberFormatException.
			case 14:  this.reservationState = Integer.parseInt(v.toString()) ;
			break;
			case 15:  this.reservationType= v.toString();
			break;
			// Same cast rule as reservationTime: only a Date object is accepted.
			case 16: this.createTime= (Date)v;
			break;
			case 17: this.updateTime	=	(Date)v;
			break;
			// Parsed like reservationState, so it also needs whole-number text.
			case 18: this.state = Integer.parseInt(v.toString()) ;
			break;
			// This is the last index, so setProperty handles exactly the indexes 0 to 19 that
			// getPropertyCount reports.
			case 19: this.hospitalName = v.toString();
			break;
		}
	}

	/**
	 * hospitalName is property 19, the last index, even though its accessors sit after the SOAP
	 * methods.
	 */
	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

}
