/*
 * Models one reservation record with patient, hospital, doctor and timing fields, exchanged with
 * the SOAP service through ksoap2. The class has no getters or setters, so its 19 fields are
 * reachable only through the index-based methods, where indexes 0 to 18 follow the field
 * declaration order. register maps it under the element name reservationInfo, and
 * ReservationInfoResult2 calls that register so that the entries of a result page are built as
 * instances of this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ReservationInfo2 extends SoapEntity {
	// id
	// appUserId
	// hospitalId
	// doctorId
	// realName
	// identityCard
	// sex
	// birthday
	// age
	// mobile
	// address
	// socialNumber
	// reservationTime
	// reservationDate
	// reservationState
	// reservationType
	// createTime
	// updateTime
	// state

	private String id;
	private String appUserId;
	private String hospitalId;
	private String doctorId;
	private String realName;
	private String identityCard;
	private String sex;
	private String birthday;
	private String age;
	private String mobile;
	private String address;
	private String socialNumber;
	private Date reservationTime;
	private String reservationDate;
	private Integer reservationState;
	private String reservationType;
	private Date createTime;
	private Date updateTime;
	private Integer state;

	/**
	 * Returns the raw field for indexes 0 to 18. A field is null if the service never sent that
	 * element, and any other index also gives null.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.id;
		case 1:
			return this.appUserId;
		case 2:
			return this.hospitalId;
		case 3:
			return this.doctorId;
		case 4:
			return this.realName;
		case 5:
			return this.identityCard;
		case 6:
			return this.sex;
		case 7:
			return this.birthday;
		case 8:
			return this.age;
		case 9:
			return this.mobile;
		case 10:
			return this.address;
		case 11:
			return this.socialNumber;
		case 12:
			return this.reservationTime;
		case 13:
			return this.reservationDate;
		case 14:
			return this.reservationState;
		case 15:
			return this.reservationType;
		case 16:
			return this.createTime;
		case 17:
			return this.updateTime;
		case 18:
			return this.state;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		// 19 matches the indexes 0 to 18 that each of the three switch methods handles.
		return 19;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// String is preset, so only the date fields at 12, 16 and 17 and the integer fields at 14
		// and 18 override the type. birthday, age and reservationDate stay strings.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "appUserId";
			break;
		case 2:
			info.name = "hospitalId";
			break;
		case 3:
			info.name = "doctorId";
			break;
		case 4:
			info.name = "realName";
			break;
		case 5:
			info.name = "identityCard";
			break;
		case 6:
			info.name = "sex";
			break;
		case 7:
			info.name = "birthday";
			break;
		case 8:
			info.name = "age";
			break;
		case 9:
			info.name = "mobile";
			break;
		case 10:
			info.name = "address";
			break;
		case 11:
			info.name = "socialNumber";
			break;
		case 12:
			// Resolves to Date.class, marking reservationTime as a date element.
			info.type = new Date().getClass();
			info.name = "reservationTime";
			break;
		case 13:
			info.name = "reservationDate";
			break;
		case 14:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "reservationState";
			break;
		case 15:
			info.name = "reservationType";
			break;
		case 16:
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 17:
			info.type = new Date().getClass();
			info.name = "updateTime";
			break;
		case 18:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope soapRegister) {
		soapRegister.addMapping("http://ws.service.example",
				"reservationInfo", this.getClass());
	}

	/**
	 * The value must be non-null. Text fields copy value.toString(), the three Date fields need a
	 * Date instance or the cast throws, and reservationState and state parse text, so "0" gives 0
	 * while "x" throws NumberFormatException.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.id = value.toString();
			break;
		case 1:
			this.appUserId = value.toString();
			break;
		case 2:
			this.hospitalId = value.toString();
			break;
		case 3:
			this.doctorId = value.toString();
			break;
		case 4:
			this.realName = value.toString();
			break;
		case 5:
			this.identityCard = value.toString();
			break;
		case 6:
			this.sex = value.toString();
			break;
		case 7:
			this.birthday = value.toString();
			break;
		case 8:
			this.age = value.toString();
			break;
		case 9:
			this.mobile = value.toString();
			break;
		case 10:
			this.address = value.toString();
			break;
		case 11:
			this.socialNumber = value.toString();
			break;
		case 12:
			this.reservationTime = (Date) value;
			break;
		case 13:
			this.reservationDate = value.toString();
			break;
		case 14:
			this.reservationState = Integer.parseInt(value.toString());
			break;
		case 15:
			this.reservationType = value.toString();
			break;
		case 16:
			this.createTime = (Date) value;
			break;
		case 17:
			this.updateTime = (Date) value;
			break;
		case 18:
			this.state = Integer.parseInt(value.toString());
			break;
		default:
			break;
		}
	}

}
