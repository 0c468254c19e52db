/*
 * Holds one snapshot record with sixteen person, hospital, timing and diagnosis values, and lets
 * ksoap2 write it to and read it from SOAP XML. The serializer walks indices 0 to
 * getPropertyCount() - 1. For each index it asks getPropertyInfo for the element name and type and
 * getProperty for the value. When a response is parsed, setProperty receives each value by the
 * same index. The three switches and the count share one index order, which here follows field
 * declaration order, so a new field must go into all four at the same position.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** 
 * 快照
 */
public class SnapshotInfo extends SoapEntity {

	private String id;
	private String typeCode;
	/**
	 * This is the only numeric property: index 2 is declared INTEGER_CLASS in getPropertyInfo and
	 * parsed with Integer.parseInt in setProperty, while every other field travels as a string.
	 */
	private Integer beComplete;
	private String humanRealName;
	private String humanSex;
	private String humanBirthday;
	private String humanAge;
	private String humanIdentityCard;
	private String humanEmail;
	private String humanMobile;
	private String humanAddress;
	private String localHospitalName;
	private String remoteHospitalName;
	/**
	 * Creation and update times are kept as the text received, with no date parsing, unlike the
	 * Date fields of UserDoctor.
	 */
	private String createTimeStr;
	private String updateTimeStr;
	private String diagnosisResult;

	public String getId() {
		return id;
	}
	public void setBeComplete(Integer beComplete) {
		this.beComplete = beComplete;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public Integer getBeComplete() {
		return beComplete;
	}
	public void setHumanRealName(String humanRealName) {
		this.humanRealName = humanRealName;
	}
	public String getHumanRealName() {
		return humanRealName;
	}
	public void setHumanSex(String humanSex) {
		this.humanSex = humanSex;
	}
	public String getHumanSex() {
		return humanSex;
	}
	public void setHumanBirthday(String humanBirthday) {
		this.humanBirthday = humanBirthday;
	}
	public String getHumanBirthday() {
		return humanBirthday;
	}
	public void setHumanAge(String humanAge) {
		this.humanAge = humanAge;
	}
	public String getHumanAge() {
		return humanAge;
	}
	public void setHumanIdentityCard(String humanIdentityCard) {
		this.humanIdentityCard = humanIdentityCard;
	}
	public String getHumanIdentityCard() {
		return humanIdentityCard;
	}
	public void setHumanEmail(String humanEmail) {
		this.humanEmail = humanEmail;
	}
	public String getHumanEmail() {
		return humanEmail;
	}
	public void setHumanMobile(String humanMobile) {
		this.humanMobile = humanMobile;
	}
	public String getHumanMobile() {
		return humanMobile;
	}
	public void setHumanAddress(String humanAddress) {
		this.humanAddress = humanAddress;
	}
	public String getHumanAddress() {
		return humanAddress;
	}
	public void setLocalHospitalName(String localHospitalName) {
		this.localHospitalName = localHospitalName;
	}
	public String getLocalHospitalName() {
		return localHospitalName;
	}
	public void setRemoteHospitalName(String remoteHospitalName) {
		this.remoteHospitalName = remoteHospitalName;
	}
	public String getRemoteHospitalName() {
		return remoteHospitalName;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setUpdateTimeStr(String updateTimeStr) {
		this.updateTimeStr = updateTimeStr;
	}
	public String getUpdateTimeStr() {
		return updateTimeStr;
	}
	public void setDiagnosisResult(String diagnosisResult) {
		this.diagnosisResult = diagnosisResult;
	}
	public String getDiagnosisResult() {
		return diagnosisResult;
	}

	/**
	 * Returns the value for a serialization index through the matching getter; any index outside 0
	 * to 15 falls to default and yields null.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return getId();
		case 1:
			return getTypeCode();
		case 2:
			return getBeComplete();
		case 3:
			return getHumanRealName();
		case 4:
			return getHumanSex();
		case 5:
			return getHumanBirthday();
		case 6:
			return getHumanAge();
		case 7:
			return getHumanIdentityCard();
		case 8:
			return getHumanEmail();
		case 9:
			return getHumanMobile();
		case 10:
			return getHumanAddress();
		case 11:
			return getLocalHospitalName();
		case 12:
			return getRemoteHospitalName();
		case 13:
			return getCreateTimeStr();
		case 14:
			return getUpdateTimeStr();
		case 15:
			return getDiagnosisResult();
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases in getProperty, getPropertyInfo and setProperty; a larger
		// value would make the serializer ask for indices those switches do not handle.
		return 16;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		// STRING_CLASS is set first as the default so each string case only needs a name, and case
		// 2 then overwrites it. For an unknown index the type stays STRING_CLASS and info.name is
		// left as the caller passed it.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "typeCode";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "beComplete";
			break;
		case 3:
			info.name = "humanRealName";
			break;
		case 4:
			info.name = "humanSex";
			break;
		case 5:
			info.name = "humanBirthday";
			break;
		case 6:
			info.name = "humanAge";
			break;
		case 7:
			info.name = "humanIdentityCard";
			break;
		case 8:
			info.name = "humanEmail";
			break;
		case 9:
			info.name = "humanMobile";
			break;
		case 10:
			info.name = "humanAddress";
			break;
		case 11:
			info.name = "localHospitalName";
			break;
		case 12:
			info.name = "remoteHospitalName";
			break;
		case 13:
			info.name = "createTimeStr";
			break;
		case 14:
			info.name = "updateTimeStr";
			break;
		case 15:
			info.name = "diagnosisResult";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Maps element type snapshotInfo in the service namespace to this class, so the envelope
		// builds a SnapshotInfo when a response carries that type; namespace and name must match
		// the service's schema exactly.
		envelope.addMapping("http://ws.service.cysaria.com","snapshotInfo",this.getClass());
	}

	/**
	 * Receives each parsed element by index and stores it through the matching setter. The value
	 * must be non-null, since every case calls toString() on it and a null value raises
	 * NullPointerException.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			setId(value.toString());
			break;
		case 1:
			setTypeCode(value.toString());
			break;
		case 2:
			// The incoming value is turned into text and parsed as a decimal int, so "1" becomes
			// 1, while an empty or non-numeric string throws NumberFormatException.
			setBeComplete(Integer.parseInt(value.toString()));
			break;
		case 3:
			setHumanRealName(value.toString());
			break;
		case 4:
			setHumanSex(value.toString());
			break;
		case 5:
			setHumanBirthday(value.toString());
			break;
		case 6:
			setHumanAge(value.toString());
			break;
		case 7:
			setHumanIdentityCard(value.toString());
			break;
		case 8:
			setHumanEmail(value.toString());
			break;
		case 9:
			setHumanMobile(value.toString());
			break;
		case 10:
			setHumanAddress(value.toString());
			break;
		case 11:
			setLocalHospitalName(value.toString());
			break;
		case 12:
			setRemoteHospitalName(value.toString());
			break;
		case 13:
			setCreateTimeStr(value.toString());
			break;
		case 14:
			setUpdateTimeStr(value.toString());
			break;
		case 15:
			setDiagnosisResult(value.toString());
			break;
		default:
			break;
		}
	}
	

	// Callers read these fields under other names: snapshotID = id, name = humanRealName,
	// dateStr = createTimeStr.
	public String getSnapshotID() { return getId(); }
	public String getName() { return getHumanRealName(); }
	public String getDateStr() { return getCreateTimeStr(); }
}
