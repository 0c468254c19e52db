/*
 * Holds one record that mixes patient details, locally and remotely entered findings, and the
 * counters, states and times of two process entries: a current one and a "pre" one. The record is
 * exchanged with a SOAP service through ksoap2. getProperty, getPropertyInfo and setProperty share
 * one index scheme from 0 to 52, and getPropertyCount bounds it at 53. A serializer walks those
 * indices, asking getPropertyInfo for each element's name and type and then getProperty for its
 * value, or calling setProperty with a parsed value. register binds the service's namespace and
 * type name to this class on an envelope. Adding a field therefore needs a matching case in all
 * three switches and a larger count.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The fields are String, Integer or java.util.Date, all of which are Serializable, so the
 * java.io.Serializable contract holds as long as new fields keep to such types.
 */
public class EmrInstanceBO2 extends SoapEntity implements Serializable {
	private String id;
	private String localComplain;
	private String localBaseTouch;
	private String localTouch;
	private String remoteComplain;
	private String remoteTouch;
	private String remoteOffer;
	private String remoteOfferContent;
	private String remoteDiagnosis;
	private String remoteAdvice;
	private String remoteRecipe;
	/**
	 * Integer rather than int, so it stays null until set; getProperty then hands null to the
	 * serializer at index 11.
	 */
	private Integer beComplete;
	private String comeFrom;
	private String allergyHistory;
	private String infoHospitalId;
	private String infoHospitalName;
	private String infoSocialNumber;
	private String humanRealName;
	private String humanSex;
	private String humanBirthday;
	private String humanAge;
	private String humanIdentityCard;
	private String humanEmail;
	private String humanMobile;
	private String humanAddress;
	// 流程
	private String processId;
	/**
	 * Sits with the current process fields and is sent at index 26, next to processId, not in the
	 * "pre" block that starts at index 41.
	 */
	private String processPreId;
	private String processHospitalId;
	private String processHospitalName;
	// 目前到达的节点编码
	private String processDictNodeCode;
	// 流程当前执行节点等待数
	private Integer processBeWaiting;
	// 流程当前执行节点运行数
	private Integer processBeRunning;
	// 流程当前执行节点完成数
	private Integer processBeDone;
	// 流程当前执行节点错误数
	private Integer processBeError;
	// 流程当前执行节点重复数
	private Integer processRepeatCount;
	/**
	 * Sent at index 35 as an INTEGER_CLASS element and parsed back with Integer.parseInt in
	 * setProperty.
	 */
	private Integer processOrderNum;
	private String processTradeState;
	private Integer processState;
	/**
	 * Written as java.util.Date in full even though Date is imported; both name the same class,
	 * which getPropertyInfo reports for index 38.
	 */
	private java.util.Date processCreateTime;
	private java.util.Date processUpdateTime;
	/**
	 * Index 40 in the property scheme; it closes the current process block before the "pre" fields
	 * begin.
	 */
	private Integer processBeInvalid;
	// 上级的流程信息
	// 目前到达的节点编码
	private String processPreDictNodeCode;
	// 流程当前执行节点等待数
	private Integer processPreBeWaiting;
	// 流程当前执行节点运行数
	private Integer processPreBeRunning;
	// 流程当前执行节点完成数
	private Integer processPreBeDone;
	// 流程当前执行节点错误数
	private Integer processPreBeError;
	/**
	 * The "pre" hospital fields go out at indices 46 and 47, after the "pre" counters at 42 to 45.
	 */
	private String processPreHospitalId;
	private String processPreHospitalName;
	private java.util.Date processPreCreateTime;
	private java.util.Date processPreUpdateTime;
	private Integer processPreBeInvalid;
	private String processPreTradeState;
	/**
	 * Declared last and sent last at index 52, while its getter and setter sit with the other
	 * remote fields further down.
	 */
	private Integer remoteDiagnosisDegree;
	
	/**
	 * Each getter returns the raw field with no default, so a value never set comes back as null;
	 * getProperty relies on these getters for every index.
	 */
	public String getAllergyHistory() {
		return allergyHistory;
	}
	public Integer getBeComplete() {
		return beComplete;
	}
	public String getComeFrom() {
		return comeFrom;
	}
	public String getHumanAddress() {
		return humanAddress;
	}
	public String getHumanAge() {
		return humanAge;
	}
	public String getHumanBirthday() {
		return humanBirthday;
	}
	public String getHumanEmail() {
		return humanEmail;
	}
	public String getHumanIdentityCard() {
		return humanIdentityCard;
	}
	public String getHumanMobile() {
		return humanMobile;
	}
	public String getHumanRealName() {
		return humanRealName;
	}
	public String getHumanSex() {
		return humanSex;
	}
	public String getId() {
		return id;
	}
	public String getInfoHospitalId() {
		return infoHospitalId;
	}
	public String getInfoHospitalName() {
		return infoHospitalName;
	}
	public String getInfoSocialNumber() {
		return infoSocialNumber;
	}
	public String getLocalBaseTouch() {
		return localBaseTouch;
	}
	public String getLocalComplain() {
		return localComplain;
	}
	public String getLocalTouch() {
		return localTouch;
	}
	
	/**
	 * The process getters feed indices 29 to 51 of getProperty; the Integer ones may return null
	 * just like the String ones.
	 */
	public Integer getProcessBeDone() {
		return processBeDone;
	}
	public Integer getProcessBeError() {
		return processBeError;
	}
	public Integer getProcessBeInvalid() {
		return processBeInvalid;
	}
	public Integer getProcessBeRunning() {
		return processBeRunning;
	}
	public Integer getProcessBeWaiting() {
		return processBeWaiting;
	}
	public java.util.Date getProcessCreateTime() {
		return processCreateTime;
	}
	public String getProcessDictNodeCode() {
		return processDictNodeCode;
	}
	public String getProcessHospitalId() {
		return processHospitalId;
	}
	public String getProcessHospitalName() {
		return processHospitalName;
	}
	public String getProcessId() {
		return processId;
	}
	public Integer getProcessOrderNum() {
		return processOrderNum;
	}
	public Integer getProcessPreBeDone() {
		return processPreBeDone;
	}
	public Integer getProcessPreBeError() {
		return processPreBeError;
	}
	public Integer getProcessPreBeInvalid() {
		return processPreBeInvalid;
	}
	public Integer getProcessPreBeRunning() {
		return processPreBeRunning;
	}
	public Integer getProcessPreBeWaiting() {
		return processPreBeWaiting;
	}
	public java.util.Date getProcessPreCreateTime() {
		return processPreCreateTime;
	}
	public String getProcessPreDictNodeCode() {
		return processPreDictNodeCode;
	}
	public String getProcessPreHospitalId() {
		return processPreHospitalId;
	}
	public String getProcessPreHospitalName() {
		return processPreHospitalName;
	}
	public String getProcessPreId() {
		return processPreId;
	}
	public String getProcessPreTradeState() {
		return processPreTradeState;
	}
	public java.util.Date getProcessPreUpdateTime() {
		return processPreUpdateTime;
	}
	public Integer getProcessRepeatCount() {
		return processRepeatCount;
	}
	public Integer getProcessState() {
		return processState;
	}
	public String getProcessTradeState() {
		return processTradeState;
	}
	public java.util.Date getProcessUpdateTime() {
		return processUpdateTime;
	}
	
	/**
	 * Maps an index to the value of one field through its getter, in the same order
	 * getPropertyInfo uses for names and types. An index outside 0 to 52 matches no case and
	 * leaves obj as null, which is returned as if the field were empty. For example, index 11
	 * returns getBeComplete(), and index 52 returns getRemoteDiagnosisDegree().
	 */
	@Override
	public Object getProperty(int index) {
		Object obj=null;
		switch(index){
		case 0:
			obj=getId();
			break;
		case 1:
			obj=getLocalComplain();
			break;
		case 2:
			obj=getLocalBaseTouch();
			break;
		case 3:
			obj=getLocalTouch();
			break;
		case 4:
			obj=getRemoteComplain();
			break;
		case 5:
			obj=getRemoteTouch();
			break;
		case 6:
			obj=getRemoteOffer();
			break;
		case 7:
			obj=getRemoteOfferContent();
			break;
		case 8:
			obj=getRemoteDiagnosis();
			break;
		case 9:
			obj=getRemoteAdvice();
			break;
		case 10:
			obj=getRemoteRecipe();
			break;
		case 11:
			obj=getBeComplete();
			break;
		case 12:
			obj=getComeFrom();
			break;
		case 13:
			obj=getAllergyHistory();
			break;
		case 14:
			obj=getInfoHospitalId();
			break;
		case 15:
			obj=getInfoHospitalName();
			break;
		case 16:
			obj=getInfoSocialNumber();
			break;
		case 17:
			obj=getHumanRealName();
			break;
		case 18:
			obj=getHumanSex();
			break;
		case 19:
			obj=getHumanBirthday();
			break;
		case 20:
			obj=getHumanAge();
			break;
		case 21:
			obj=getHumanIdentityCard();
			break;
		case 22:
			obj=getHumanEmail();
			break;
		case 23:
			obj=getHumanMobile();
			break;
		case 24:
			obj=getHumanAddress();
			break;
		case 25:
			obj=getProcessId();
			break;
		case 26:
			obj=getProcessPreId();
			break;
		case 27:
			obj=getProcessHospitalId();
			break;
		case 28:
			obj=getProcessHospitalName();
			break;
		case 29:
			obj=getProcessDictNodeCode();
			break;
		case 30:
			obj=getProcessBeWaiting();
			break;
		case 31:
			obj=getProcessBeRunning();
			break;
		case 32:
			obj=getProcessBeDone();
			break;
		case 33:
			obj=getProcessBeError();
			break;
		case 34:
			obj=getProcessRepeatCount();
			break;
		case 35:
			obj=getProcessOrderNum();
			break;
		case 36:
			obj=getProcessTradeState();
			break;
		case 37:
			obj=getProcessState();
			break;
		case 38:
			// Indices 38, 39, 48 and 49 return Date objects as they are, matching the Date class
			// that getPropertyInfo gives for those indices.
			obj=getProcessCreateTime();
			break;
		case 39:
			obj=getProcessUpdateTime();
			break;
		case 40:
			obj=getProcessBeInvalid();
			break;
		case 41:
			obj=getProcessPreDictNodeCode();
			break;
		case 42:
			obj=getProcessPreBeWaiting();
			break;
		case 43:
			obj=getProcessPreBeRunning();
			break;
		case 44:
			obj=getProcessPreBeDone();
			break;
		case 45:
			obj=getProcessPreBeError();
			break;
		case 46:
			obj=getProcessPreHospitalId();
			break;
		case 47:
			obj=getProcessPreHospitalName();
			break;
		case 48:
			obj=getProcessPreCreateTime();
			break;
		case 49:
			obj=getProcessPreUpdateTime();
			break;
		case 50:
			obj=getProcessPreBeInvalid();
			break;
		case 51:
			obj=getProcessPreTradeState();
			break;
		case 52:
			obj=getRemoteDiagnosisDegree();
			break;
		}
		return obj;
	}
	/**
	 * 53 is one more than the highest case (52) in the three switches. A smaller count would leave
	 * the trailing fields, such as remoteDiagnosisDegree, out of any walk over 0 to count-1. A
	 * larger count would reach indices where getProperty returns null and getPropertyInfo sets
	 * only a String type.
	 */
	@Override
	public int getPropertyCount() {
		return 53;
	}
	/**
	 * Fills the caller's PropertyInfo with the element name and Java type for one index; the
	 * properties Hashtable is not read or written. Each name string must equal what the service
	 * uses for that element, and the type chosen here must agree with the conversion setProperty
	 * applies at the same index.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
		case 0:
			// For the String cases the type is PropertyInfo.STRING_CLASS; the Integer fields
			// further down use PropertyInfo.INTEGER_CLASS.
			info.type=PropertyInfo.STRING_CLASS;
			info.name="id";
			break;
		case 1:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="localComplain";
			break;
		case 2:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="localBaseTouch";
			break;
		case 3:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="localTouch";
			break;
		case 4:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="remoteComplain";
			break;
		case 5:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="remoteTouch";
			break;
		case 6:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="remoteOffer";
			break;
		case 7:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="remoteOfferContent";
			break;
		case 8:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="remoteDiagnosis";
			break;
		case 9:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="remoteAdvice";
			break;
		case 10:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="remoteRecipe";
			break;
		case 11:
			// beComplete is the first Integer element; its value is parsed back with
			// Integer.parseInt in setProperty's case 11.
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="beComplete";
			break;
		case 12:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="comeFrom";
			break;
		case 13:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="allergyHistory";
			break;
		case 14:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="infoHospitalId";
			break;
		case 15:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="infoHospitalName";
			break;
		case 16:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="infoSocialNumber";
			break;
		case 17:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanRealName";
			break;
		case 18:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanSex";
			break;
		case 19:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanBirthday";
			break;
		case 20:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanAge";
			break;
		case 21:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanIdentityCard";
			break;
		case 22:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanEmail";
			break;
		case 23:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanMobile";
			break;
		case 24:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="humanAddress";
			break;
		case 25:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processId";
			break;
		case 26:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processPreId";
			break;
		case 27:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processHospitalId";
			break;
		case 28:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processHospitalName";
			break;
		case 29:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processDictNodeCode";
			break;
		case 30:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processBeWaiting";
			break;
		case 31:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processBeRunning";
			break;
		case 32:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processBeDone";
			break;
		case 33:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processBeError";
			break;
		case 34:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processRepeatCount";
			break;
		case 35:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processOrderNum";
			break;
		case 36:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processTradeState";
			break;
		case 37:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processState";
			break;
		case 38:
			// new Date().getClass() evaluates to java.util.Date's Class, allocating a throwaway
			// Date on every call; the same expression serves indices 39, 48 and 49.
			info.type=new Date().getClass();
			info.name="processCreateTime";
			break;
		case 39:
			info.type=new Date().getClass();
			info.name="processUpdateTime";
			break;
		case 40:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processBeInvalid";
			break;
		case 41:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processPreDictNodeCode";
			break;
		case 42:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processPreBeWaiting";
			break;
		case 43:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processPreBeRunning";
			break;
		case 44:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processPreBeDone";
			break;
		case 45:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processPreBeError";
			break;
		case 46:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processPreHospitalId";
			break;
		case 47:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processPreHospitalName";
			break;
		case 48:
			info.type=new Date().getClass();
			info.name="processPreCreateTime";
			break;
		case 49:
			info.type=new Date().getClass();
			info.name="processPreUpdateTime";
			break;
		case 50:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="processPreBeInvalid";
			break;
		case 51:
			info.type=PropertyInfo.STRING_CLASS;
			info.name="processPreTradeState";
			break;
		case 52:
			info.type=PropertyInfo.INTEGER_CLASS;
			info.name="remoteDiagnosisDegree";
			break;
		// An index past 52 gets only a String type and no name here, so the info keeps whatever
		// name it held before the call.
		default:
			info.type=PropertyInfo.STRING_CLASS;
			break;
		}
	}
	public String getRemoteAdvice() {
		return remoteAdvice;
	}
	public String getRemoteComplain() {
		return remoteComplain;
	}
	public String getRemoteDiagnosis() {
		return remoteDiagnosis;
	}
	public Integer getRemoteDiagnosisDegree() {
		return remoteDiagnosisDegree;
	}
	public String getRemoteOffer() {
		return remoteOffer;
	}
	public String getRemoteOfferContent() {
		return remoteOfferContent;
	}
	public String getRemoteRecipe() {
		return remoteRecipe;
	}
	public String getRemoteTouch() {
		return remoteTouch;
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// addMapping ties the namespace and the type name to this class, so an envelope that has
		// been given this mapping can build instances of this class when it meets that type. It
		// has to run on the envelope before a response is parsed for the mapping to take effect.
		envelope.addMapping("http://ws.service.cysaria.com","emrInstanceBO2",this.getClass());//emrInstanceBO2为该实体类别名，必须与服务端实体类别名一样
	}
	
	/**
	 * The setters assign without checks, so null and any string are accepted; only setProperty
	 * converts or parses values before calling them.
	 */
	public void setAllergyHistory(String allergyHistory) {
		this.allergyHistory = allergyHistory;
	}
	public void setBeComplete(Integer beComplete) {
		this.beComplete = beComplete;
	}
	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}
	public void setHumanAddress(String humanAddress) {
		this.humanAddress = humanAddress;
	}
	public void setHumanAge(String humanAge) {
		this.humanAge = humanAge;
	}
	public void setHumanBirthday(String humanBirthday) {
		this.humanBirthday = humanBirthday;
	}
	public void setHumanEmail(String humanEmail) {
		this.humanEmail = humanEmail;
	}
	public void setHumanIdentityCard(String humanIdentityCard) {
		this.humanIdentityCard = humanIdentityCard;
	}
	public void setHumanMobile(String humanMobile) {
		this.humanMobile = humanMobile;
	}
	public void setHumanRealName(String humanRealName) {
		this.humanRealName = humanRealName;
	}
	public void setHumanSex(String humanSex) {
		this.humanSex = humanSex;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInfoHospitalId(String infoHospitalId) {
		this.infoHospitalId = infoHospitalId;
	}
	public void setInfoHospitalName(String infoHospitalName) {
		this.infoHospitalName = infoHospitalName;
	}
	public void setInfoSocialNumber(String infoSocialNumber) {
		this.infoSocialNumber = infoSocialNumber;
	}
	public void setLocalBaseTouch(String localBaseTouch) {
		this.localBaseTouch = localBaseTouch;
	}
	public void setLocalComplain(String localComplain) {
		this.localComplain = localComplain;
	}
	public void setLocalTouch(String localTouch) {
		this.localTouch = localTouch;
	}
	
	/**
	 * The process setters are also the targets of setProperty's cases 25 to 51; the Integer ones
	 * receive the result of Integer.parseInt there.
	 */
	public void setProcessBeDone(Integer processBeDone) {
		this.processBeDone = processBeDone;
	}
	public void setProcessBeError(Integer processBeError) {
		this.processBeError = processBeError;
	}
	public void setProcessBeInvalid(Integer processBeInvalid) {
		this.processBeInvalid = processBeInvalid;
	}
	public void setProcessBeRunning(Integer processBeRunning) {
		this.processBeRunning = processBeRunning;
	}
	public void setProcessBeWaiting(Integer processBeWaiting) {
		this.processBeWaiting = processBeWaiting;
	}
	public void setProcessCreateTime(java.util.Date processCreateTime) {
		this.processCreateTime = processCreateTime;
	}
	public void setProcessDictNodeCode(String processDictNodeCode) {
		this.processDictNodeCode = processDictNodeCode;
	}
	public void setProcessHospitalId(String processHospitalId) {
		this.processHospitalId = processHospitalId;
	}
	public void setProcessHospitalName(String processHospitalName) {
		this.processHospitalName = processHospitalName;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public void setProcessOrderNum(Integer processOrderNum) {
		this.processOrderNum = processOrderNum;
	}
	public void setProcessPreBeDone(Integer processPreBeDone) {
		this.processPreBeDone = processPreBeDone;
	}
	public void setProcessPreBeError(Integer processPreBeError) {
		this.processPreBeError = processPreBeError;
	}
	public void setProcessPreBeInvalid(Integer processPreBeInvalid) {
		this.processPreBeInvalid = processPreBeInvalid;
	}
	public void setProcessPreBeRunning(Integer processPreBeRunning) {
		this.processPreBeRunning = processPreBeRunning;
	}
	public void setProcessPreBeWaiting(Integer processPreBeWaiting) {
		this.processPreBeWaiting = processPreBeWaiting;
	}
	public void setProcessPreCreateTime(java.util.Date processPreCreateTime) {
		this.processPreCreateTime = processPreCreateTime;
	}
	public void setProcessPreDictNodeCode(String processPreDictNodeCode) {
		this.processPreDictNodeCode = processPreDictNodeCode;
	}
	public void setProcessPreHospitalId(String processPreHospitalId) {
		this.processPreHospitalId = processPreHospitalId;
	}
	public void setProcessPreHospitalName(String processPreHospitalName) {
		this.processPreHospitalName = processPreHospitalName;
	}
	public void setProcessPreId(String processPreId) {
		this.processPreId = processPreId;
	}
	public void setProcessPreTradeState(String processPreTradeState) {
		this.processPreTradeState = processPreTradeState;
	}
	public void setProcessPreUpdateTime(java.util.Date processPreUpdateTime) {
		this.processPreUpdateTime = processPreUpdateTime;
	}
	public void setProcessRepeatCount(Integer processRepeatCount) {
		this.processRepeatCount = processRepeatCount;
	}
	public void setProcessState(Integer processState) {
		this.processState = processState;
	}
	public void setProcessTradeState(String processTradeState) {
		this.processTradeState = processTradeState;
	}
	public void setProcessUpdateTime(java.util.Date processUpdateTime) {
		this.processUpdateTime = processUpdateTime;
	}
	/**
	 * Routes a parsed value to its field by index, the inverse of getProperty. String cases store
	 * value.toString(), so a null value throws NullPointerException before any setter runs.
	 * Integer cases parse that string: "3" becomes 3, while "3.0" or " 3" throws
	 * NumberFormatException. Date cases cast the object directly, so anything that is not a Date,
	 * such as a String, throws ClassCastException. An index outside 0 to 52 matches no case and
	 * changes nothing.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			this.setId(value.toString());
			break;
		case 1:
			this.setLocalComplain(value.toString());
			break;
		case 2:
			this.setLocalBaseTouch(value.toString());
			break;
		case 3:
			this.setLocalTouch(value.toString());
			break;
		case 4:
			this.setRemoteComplain(value.toString());
			break;
		case 5:
			this.setRemoteTouch(value.toString());
			break;
		case 6:
			this.setRemoteOffer(value.toString());
			break;
		case 7:
			this.setRemoteOfferContent(value.toString());
			break;
		case 8:
			this.setRemoteDiagnosis(value.toString());
			break;
		case 9:
			this.setRemoteAdvice(value.toString());
			break;
		case 10:
			this.setRemoteRecipe(value.toString());
			break;
		case 11:
			// For example, a value whose toString() is "1" becomes Integer 1 via parseInt and is
			// stored through setBeComplete.
			this.setBeComplete(Integer.parseInt(value.toString()));
			break;
		case 12:
			this.setComeFrom(value.toString());
			break;
		case 13:
			this.setAllergyHistory(value.toString());
			break;
		case 14:
			this.setInfoHospitalId(value.toString());
			break;
		case 15:
			this.setInfoHospitalName(value.toString());
			break;
		case 16:
			this.setInfoSocialNumber(value.toString());
			break;
		case 17:
			this.setHumanRealName(value.toString());
			break;
		case 18:
			this.setHumanSex(value.toString());
			break;
		case 19:
			this.setHumanBirthday(value.toString());
			break;
		case 20:
			this.setHumanAge(value.toString());
			break;
		case 21:
			this.setHumanIdentityCard(value.toString());
			break;
		case 22:
			this.setHumanEmail(value.toString());
			break;
		case 23:
			this.setHumanMobile(value.toString());
			break;
		case 24:
			this.setHumanAddress(value.toString());
			break;
		case 25:
			this.setProcessId(value.toString());
			break;
		case 26:
			this.setProcessPreId(value.toString());
			break;
		case 27:
			this.setProcessHospitalId(value.toString());
			break;
		case 28:
			this.setProcessHospitalName(value.toString());
			break;
		case 29:
			this.setProcessDictNodeCode(value.toString());
			break;
		case 30:
			this.setProcessBeWaiting(Integer.parseInt(value.toString()));
			break;
		case 31:
			this.setProcessBeRunning(Integer.parseInt(value.toString()));
			break;
		case 32:
			this.setProcessBeDone(Integer.parseInt(value.toString()));
			break;
		case 33:
			this.setProcessBeError(Integer.parseInt(value.toString()));
			break;
		case 34:
			this.setProcessRepeatCount(Integer.parseInt(value.toString()));
			break;
		case 35:
			this.setProcessOrderNum(Integer.parseInt(value.toString()));
			break;
		case 36:
			this.setProcessTradeState(value.toString());
			break;
		case 37:
			this.setProcessState(Integer.parseInt(value.toString()));
			break;
		case 38:
			// This case needs value to be a java.util.Date already; unlike the other cases no
			// toString() or parsing happens here.
			this.setProcessCreateTime((Date)value);
			break;
		case 39:
			this.setProcessUpdateTime((Date)value);
			break;
		case 40:
			this.setProcessBeInvalid(Integer.parseInt(value.toString()));
			break;
		case 41:
			this.setProcessPreDictNodeCode(value.toString());
			break;
		case 42:
			this.setProcessPreBeWaiting(Integer.parseInt(value.toString()));
			break;
		case 43:
			this.setProcessPreBeRunning(Integer.parseInt(value.toString()));
			break;
		case 44:
			this.setProcessPreBeDone(Integer.parseInt(value.toString()));
			break;
		case 45:
			this.setProcessPreBeError(Integer.parseInt(value.toString()));
			break;
		case 46:
			this.setProcessPreHospitalId(value.toString());
			break;
		case 47:
			this.setProcessPreHospitalName(value.toString());
			break;
		case 48:
			this.setProcessPreCreateTime((Date)value);
			break;
		case 49:
			this.setProcessPreUpdateTime((Date)value);
			break;
		case 50:
			this.setProcessPreBeInvalid(Integer.parseInt(value.toString()));
			break;
		case 51:
			this.setProcessPreTradeState(value.toString());
			break;
		case 52:
			// The last index, 52, must stay one below getPropertyCount's 53, or this case would
			// never be reached by a walk bounded by that count.
			this.setRemoteDiagnosisDegree(Integer.parseInt(value.toString()));
			break;
		}
	}
	/**
	 * These remote setters are reached from setProperty's cases 4 to 10 and 52, with the degree
	 * parsed to an Integer first.
	 */
	public void setRemoteAdvice(String remoteAdvice) {
		this.remoteAdvice = remoteAdvice;
	}
	public void setRemoteComplain(String remoteComplain) {
		this.remoteComplain = remoteComplain;
	}
	public void setRemoteDiagnosis(String remoteDiagnosis) {
		this.remoteDiagnosis = remoteDiagnosis;
	}
	public void setRemoteDiagnosisDegree(Integer remoteDiagnosisDegree) {
		this.remoteDiagnosisDegree = remoteDiagnosisDegree;
	}
	public void setRemoteOffer(String remoteOffer) {
		this.remoteOffer = remoteOffer;
	}
	public void setRemoteOfferContent(String remoteOfferContent) {
		this.remoteOfferContent = remoteOfferContent;
	}
	public void setRemoteRecipe(String remoteRecipe) {
		this.remoteRecipe = remoteRecipe;
	}
	public void setRemoteTouch(String remoteTouch) {
		this.remoteTouch = remoteTouch;
	}
}
