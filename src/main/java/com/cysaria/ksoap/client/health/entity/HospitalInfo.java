/*
 * Carries twenty properties to and from SOAP through ksoap2's indexed accessors: fifteen strings,
 * three Integers (state, beAudit, completed) and two Dates (createTime, updateTime). Indices 0 to
 * 16 follow the alphabetical order of the names, and beAudit, commissioner and completed follow at
 * 17 to 19; getProperty, getPropertyInfo and setProperty must keep that order in step. Only name,
 * address and state have plain getters, and only state has a setter, so the other fields are
 * reached only through the indexed methods.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HospitalInfo extends SoapEntity{
	private String id;
	private String	areaId;	// 所属行政区Id
	private String	name;	// 医院名称
	private String	rank;	//等级
	private String	nature;	//属性
	private String	address; //地址
	private String description; // 介绍
	/**
	 * Serialized at index 13 as an Integer.
	 */
	private Integer	state;
	private Date createTime;
	private Date updateTime;
	private String createUser;
	private String updateUser;
	private String runningMaster;
	private String installPerson;
	private String province;
	private String city;
	private String town;
	/**
	 * Index 17, the first of the three properties placed after the alphabetical block.
	 */
	private Integer beAudit;
	private String commissioner;
	private Integer completed;
	
	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
	
	public void setState(Integer state) {
		this.state = state;
	}
	
	public Integer getState() {
		return state;
	}
	
	@Override
	public Object getProperty(int index) {
		Object result=null;
		// Indices outside 0 to 19 return null.
		switch (index) {
		case 0:
			result=this.address;
			break;
		case 1:
			result=this.areaId;
			break;
		case 2:
			result=this.city;
			break;
		case 3:
			result=this.createTime;
			break;
		case 4:
			result=this.createUser;
			break;
		case 5:
			result=this.description;
			break;
		case 6:
			result=this.id;
			break;
		case 7:
			result=this.installPerson;
			break;
		case 8:
			result=this.name;
			break;
		case 9:
			result=this.nature;
			break;
		case 10:
			result=this.province;
			break;
		case 11:
			result=this.rank;
			break;
		case 12:
			result=this.runningMaster;
			break;
		case 13:
			result=this.state;
			break;
		case 14:
			result=this.town;
			break;
		case 15:
			result=this.updateTime;
			break;
		case 16:
			result=this.updateUser;
			break;
		case 17:
			result=this.beAudit;
			break;
		case 18:
			result=this.commissioner;
			break;
		case 19:
			result=this.completed;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the highest case, 19, plus one; a smaller value hides the trailing properties
		// from the envelope.
		return 20;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// The String default covers fifteen positions; indices 3, 13, 15, 17 and 19 overwrite it.
		info.type=PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name="address";
			break;
		case 1:
			info.name="areaId";
			break;
		case 2:
			info.name="city";
			break;
		case 3:
			info.name="createTime";
			info.type=new Date().getClass();
			break;
		case 4:
			info.name="createUser";
			break;
		case 5:
			info.name="description";
			break;
		case 6:
			info.name="id";
			break;
		case 7:
			info.name="installPerson";
			break;
		case 8:
			info.name="name";
			break;
		case 9:
			info.name="nature";
			break;
		case 10:
			info.name="province";
			break;
		case 11:
			info.name="rank";
			break;
		case 12:
			info.name="runningMaster";
			break;
		case 13:
			info.name="state";
			info.type=PropertyInfo.INTEGER_CLASS;
			break;
		case 14:
			info.name="town";
			break;
		case 15:
			info.name="updateTime";
			info.type=new Date().getClass();
			break;
		case 16:
			info.name="updateUser";
			break;
		case 17:
			info.name="beAudit";
			info.type=PropertyInfo.INTEGER_CLASS;
			break;
		case 18:
			info.name="commissioner";
			break;
		case 19:
			info.name="completed";
			info.type=PropertyInfo.INTEGER_CLASS;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Maps the hospitalInfo element name to this class; there are no nested types to register.
		envelope.addMapping("http://ws.service.cysaria.com", "hospitalInfo", this.getClass());
	}

	@Override
	public void setProperty(int index, Object object) {
		// Index positions match getProperty; an unknown index changes nothing.
		switch (index) {
		case 0:
			this.address=object.toString();
			break;
		case 1:
			this.areaId=object.toString();
			break;
		case 2:
			this.city=object.toString();
			break;
		case 3:
			// The value must already be a Date, or the cast throws ClassCastException.
			this.createTime=(Date)object;
			break;
		case 4:
			this.createUser=object.toString();
			break;
		case 5:
			this.description=object.toString();
			break;
		case 6:
			this.id=object.toString();
			break;
		case 7:
			this.installPerson=object.toString();
			break;
		case 8:
			this.name=object.toString();
			break;
		case 9:
			this.nature=object.toString();
			break;
		case 10:
			this.province=object.toString();
			break;
		case 11:
			this.rank=object.toString();
			break;
		case 12:
			this.runningMaster=object.toString();
			break;
		case 13:
			// Text such as "2" is parsed to 2 and auto-boxed into the field; non-numeric text
			// throws NumberFormatException.
			this.state=Integer.parseInt(object.toString());
			break;
		case 14:
			this.town=object.toString();
			break;
		case 15:
			this.updateTime=(Date)object;
			break;
		case 16:
			this.updateUser=object.toString();
			break;
		case 17:
			// Follows the same parsing rule as state at index 13.
			this.beAudit=Integer.parseInt(object.toString());
			break;
		case 18:
			this.commissioner=object.toString();
			break;
		case 19:
			this.completed=Integer.parseInt(object.toString());
			break;
		default:
			break;
		}
	}
}
