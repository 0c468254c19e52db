/*
 * Holds eleven request values, two of them with paging defaults, and exposes them to ksoap2 as
 * indexed properties 0 to 10. getPropertyCount, getProperty, getPropertyInfo and setProperty share
 * one index order. The serializer asks for the count, then reads each index's name, type and
 * value, and parsing writes values back through setProperty by the same index. register adds the
 * mapping that ties the element diaCondtionInfo to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class DiaCondtionInfo extends SoapEntity implements Serializable {
	private String conditionEndTime;
	private String conditionStartTime;
	private String doctorHospitalId;
	private String doctorId;
	private String emrInstanceId;
	private String humanRealName;
	private String labCode;
	/**
	 * page starts at 1 and pageSize at 10, so an untouched instance still reports those two
	 * values. getProperty returns null for every other field until it is set.
	 */
	private Integer page=1;
	private Integer pageSize=10;
	private String processStatus;
	/**
	 * time is index 2 and, with page and pageSize, one of only three integer properties; the rest
	 * are strings.
	 */
	private Integer time;
	
	public String getConditionEndTime() {
		return this.conditionEndTime;
	}
	public String getConditionStartTime() {
		return this.conditionStartTime;
	}
	public String getDoctorHospitalId() {
		return this.doctorHospitalId;
	}
	public String getDoctorId() {
		return this.doctorId;
	}
	public String getEmrInstanceId() {
		return this.emrInstanceId;
	}
	public String getHumanRealName() {
		return this.humanRealName;
	}
	public String getLabCode() {
		return this.labCode;
	}
	public Integer getPage() {
		return this.page;
	}
	public Integer getPageSize() {
		return this.pageSize;
	}
	public String getProcessStatus() {
		return this.processStatus;
	}
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return getPage();
		case 1:
			return getPageSize();
		case 2:
			return getTime();
		case 3:
			return getProcessStatus();
		case 4:
			return getDoctorId();
		case 5:
			return getDoctorHospitalId();
		case 6:
			return getHumanRealName();
		case 7:
			return getLabCode();
		case 8:
			return getConditionStartTime();
		case 9:
			return getConditionEndTime();
		case 10:
			return getEmrInstanceId();
		default:
			break;
		}
		return null;
	}
	
	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty, because the serializer walks indices 0 up
		// to this count minus one.
		return 11;
	}
	
	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
		// Every index starts as a string, so only the integer cases 0, 1 and 2 override the type.
		// An unknown index keeps the string type and leaves the name untouched.
		propertyInfo.type = PropertyInfo.STRING_CLASS;
		switch (i) {
		case 0:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "page";
			break;
		case 1:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "pageSize";
			break;
		case 2:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "time";
			break;
		case 3:
			propertyInfo.name = "processStatus";
			break;
		case 4:
			propertyInfo.name = "doctorId";
			break;
		case 5:
			propertyInfo.name = "doctorHospitalId";
			break;
		case 6:
			propertyInfo.name = "humanRealName";
			break;
		case 7:
			propertyInfo.name = "labCode";
			break;
		case 8:
			propertyInfo.name = "conditionStartTime";
			break;
		case 9:
			propertyInfo.name = "conditionEndTime";
			break;
		case 10:
			propertyInfo.name = "emrInstanceId";
			break;
		default:
			break;
		}
	}
	public Integer getTime() {
		return this.time;
	}
	@Override
	public void register(org.ksoap2.serialization.SoapSerializationEnvelope registry) {
		// Ties the element name diaCondtionInfo in this namespace to this class on the given
		// envelope, so one mapping serves both writing and reading.
		registry.addMapping("http://ws.service.cysaria.com",
				"diaCondtionInfo", getClass());
	}
	public void setConditionEndTime(String conditionEndTime) {
		this.conditionEndTime = conditionEndTime;
	}
	public void setConditionStartTime(String conditionStartTime) {
		this.conditionStartTime = conditionStartTime;
	}
	public void setDoctorHospitalId(String doctorHospitalId) {
		this.doctorHospitalId = doctorHospitalId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public void setEmrInstanceId(String emrInstanceId) {
		this.emrInstanceId = emrInstanceId;
	}
	public void setHumanRealName(String humanRealName) {
		this.humanRealName = humanRealName;
	}
	public void setLabCode(String labCode) {
		this.labCode = labCode;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	public void setProcessStatus(String processStatus) {
		this.processStatus = processStatus;
	}
	@Override
	public void setProperty(int i, Object obj) {
		// Incoming values are turned to text and the integers re-parsed. For example,
		// setProperty(1, "20") sets pageSize to 20, while "20.0" makes Integer.parseInt throw
		// NumberFormatException. A null obj throws NullPointerException, and unknown indices are
		// ignored.
		switch (i) {
		case 0:
			setPage(Integer.parseInt(obj.toString()));
			break;
		case 1:
			setPageSize(Integer.parseInt(obj.toString()));
			break;
		case 2:
			setTime(Integer.parseInt(obj.toString()));
			break;
		case 3:
			setProcessStatus(obj.toString());
			break;
		case 4:
			setDoctorId(obj.toString());
			break;
		case 5:
			setDoctorHospitalId(obj.toString());
			break;
		case 6:
			setHumanRealName(obj.toString());
			break;
		case 7:
			setLabCode(obj.toString());
			break;
		case 8:
			setConditionStartTime(obj.toString());
			break;
		case 9:
			setConditionEndTime(obj.toString());
			break;
		case 10:
			setEmrInstanceId(obj.toString());
			break;
		default:
			break;
		}
	}
	public void setTime(Integer time) {
		this.time = time;
	}
}
