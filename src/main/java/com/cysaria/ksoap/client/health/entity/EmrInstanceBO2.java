/*
 * Holds one health record exchanged over SOAP through the ksoap2 serialization library. Its 53
 * fields cover the applicant's local and remote consultation notes, personal details, and two sets
 * of process-node status values. Four index-based methods share one fixed order, 0 to 52, so that
 * getPropertyCount, getPropertyInfo, getProperty and setProperty all describe the same slot for
 * each number. register adds a mapping to a SoapSerializationEnvelope that binds the element name
 * emrInstanceBO2 in the service namespace to this class. setProperty receives values as plain
 * objects and converts them with toString, Integer.parseInt or a Date cast before calling the
 * typed setters, while application code uses the getters and setters directly.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Every field is a reference type and no constructor assigns one, so each starts as null until a
 * setter or setProperty fills it. All field types (String, Integer, Date) are themselves
 * Serializable, which lets an instance pass through Java serialization as a whole. Instances are
 * mutable and nothing here synchronizes access.
 */
public class EmrInstanceBO2 extends SoapEntity implements Serializable
{
	/**
	 * Slot 0 in the shared index order, reported to the serializer under the name "id" with string
	 * type.
	 */
	private String id;// id 申请人健康信息ID
	private String localComplain;// localComplain 本地叙述主诉
	private String localBaseTouch;// localBaseTouch 本地既往史
	private String localTouch;// localTouch 本地治疗情况
	private String remoteComplain;// remoteComplain 远程叙述问题
	private String remoteTouch;// remoteTouch 远程治疗情况
	private String remoteOffer;// remoteOffer 远程就诊建议
	private String remoteOfferContent;// remoteOfferContent 远程建议内容
	private String remoteDiagnosis;// remoteDiagnosis 远程确诊
	private String remoteAdvice;// remoteAdvice 远程建议措施
	private String remoteRecipe;// remoteRecipe 远程处方
	/**
	 * Boxed Integer so it can stay null when no value was received; slot 11 is the first of the
	 * slots that getPropertyInfo reports as INTEGER_CLASS.
	 */
	private Integer beComplete;// beComplete 是否完整
	private String comeFrom;// comeFrom 信息来源
	private String allergyHistory;// allergyHistory 过敏史
	private String infoHospitalId;// infoHospitalId 信息所在医院ID
	private String infoHospitalName;// infoHospitalName 信息所在医院名称
	private String infoSocialNumber;// infoSocialNumber 申请人社保号
	private String humanRealName;// humanRealName申请人姓名
	private String humanSex;// humanSex 申请人性别
	private String humanBirthday;// humanBirthday 申请人出生年月
	/**
	 * Kept as text, not a number: slot 20 is reported as a string and setProperty stores
	 * value.toString() without parsing it.
	 */
	private String humanAge;// humanAge 申请人年龄
	private String humanIdentityCard;//申请人身份证号码
	private String humanEmail;// humanEmail 申请人电子邮箱
	private String humanMobile;// humanMobile 申请人手机号码
	private String humanAddress;// humanAddress 申请人居住地址
	private String processId;// processId 流程故事ID
	private String processPreId;// processPreId 当前故事节点ID
	private String processHospitalId;// processHospitalId 所在医院ID
	private String processHospitalName;// processHospitalName 所在医院名称
	private String processDictNodeCode;// processDictNodeCode 所在故事节点code
	/**
	 * The integer fields at slots 30 to 35, 37 and 40 are filled in setProperty by parsing the
	 * text form of the incoming value.
	 */
	private Integer processBeWaiting;// processBeWaiting 等待
	private Integer processBeRunning;// processBeRunning 进入
	private Integer processBeDone;// processBeDone 完成
	private Integer processBeError;// processBeError 错误
	private Integer processRepeatCount;// processRepeatCount 重复次数
	private Integer processOrderNum;// processOrderNum 故事序号
	private String processTradeState;// processTradeState 流程状态
	private Integer processState;// processState 故事状态
	/**
	 * The four Date fields sit at slots 38, 39, 48 and 49. These are the only slots setProperty
	 * casts instead of converting from text.
	 */
	private Date processCreateTime;// processCreateTime创建时间
	private Date processUpdateTime;// processUpdateTime 更新时间
	private Integer processBeInvalid;// processBeInvalid 跳过
	/**
	 * The processPre fields occupy slots 41 to 51 and repeat the status set of the process fields
	 * under a different prefix. processPreId is not among them: it sits at slot 26.
	 */
	private String processPreDictNodeCode;
	private Integer processPreBeWaiting;
	private Integer processPreBeRunning;
	private Integer processPreBeDone;
	private Integer processPreBeError;
	private String processPreHospitalId;
	private String processPreHospitalName;
	private Date processPreCreateTime;
	private Date processPreUpdateTime;
	private Integer processPreBeInvalid;
	private String processPreTradeState;
	/**
	 * The last slot, index 52, so the property count is one more than this index, 53.
	 */
	private Integer remoteDiagnosisDegree;// remoteDiagnosisDegree 严重情况

	/**
	 * Returns the field for a slot index, boxed as stored (Integer or Date objects pass through
	 * unchanged). It returns null both for an unset field and for any index outside 0 to 52.
	 */
	@Override
	public Object getProperty(int index) {
		// Each case must name the same field that getPropertyInfo names for that index. For
		// example, index 5 returns remoteTouch here and getPropertyInfo reports index 5 as
		// "remoteTouch"; a shifted case would send one field's value under another field's name.
		switch (index) {
		case 0:
			return getId();
		case 1:
			return getLocalComplain();
		case 2:
			return getLocalBaseTouch();
		case 3:
			return getLocalTouch();
		case 4:
			return getRemoteComplain();
		case 5:
			return getRemoteTouch();
		case 6:
			return getRemoteOffer();
		case 7:
			return getRemoteOfferContent();
		case 8:
			return getRemoteDiagnosis();
		case 9:
			return getRemoteAdvice();
		case 10:
			return getRemoteRecipe();
		case 11:
			return getBeComplete();
		case 12:
			return getComeFrom();
		case 13:
			return getAllergyHistory();
		case 14:
			return getInfoHospitalId();
		case 15:
			return getInfoHospitalName();
		case 16:
			return getInfoSocialNumber();
		case 17:
			return getHumanRealName();
		case 18:
			return getHumanSex();
		case 19:
			return getHumanBirthday();
		case 20:
			return getHumanAge();
		case 21:
			return getHumanIdentityCard();
		case 22:
			return getHumanEmail();
		case 23:
			return getHumanMobile();
		case 24:
			return getHumanAddress();
		case 25:
			return getProcessId();
		case 26:
			return getProcessPreId();
		case 27:
			return getProcessHospitalId();
		case 28:
			return getProcessHospitalName();
		case 29:
			return getProcessDictNodeCode();
		case 30:
			return getProcessBeWaiting();
		case 31:
			return getProcessBeRunning();
		case 32:
			return getProcessBeDone();
		case 33:
			return getProcessBeError();
		case 34:
			return getProcessRepeatCount();
		case 35:
			return getProcessOrderNum();
		case 36:
			return getProcessTradeState();
		case 37:
			return getProcessState();
		case 38:
			return getProcessCreateTime();
		case 39:
			return getProcessUpdateTime();
		case 40:
			return getProcessBeInvalid();
		case 41:
			return getProcessPreDictNodeCode();
		case 42:
			return getProcessPreBeWaiting();
		case 43:
			return getProcessPreBeRunning();
		case 44:
			return getProcessPreBeDone();
		case 45:
			return getProcessPreBeError();
		case 46:
			return getProcessPreHospitalId();
		case 47:
			return getProcessPreHospitalName();
		case 48:
			return getProcessPreCreateTime();
		case 49:
			return getProcessPreUpdateTime();
		case 50:
			return getProcessPreBeInvalid();
		case 51:
			return getProcessPreTradeState();
		case 52:
			return getRemoteDiagnosisDegree();
		default:
			return null;
		}
	}

	/**
	 * Equals the highest case index, 52, plus one. Adding a field means raising this number and
	 * adding a matching case to getProperty, setProperty and getPropertyInfo.
	 */
	@Override
	public int getPropertyCount() {
		return 53;
	}

	/**
	 * Stores an incoming value into the field for the slot index. String slots keep
	 * value.toString(). Integer slots parse that text, so "7" stores 7 and "abc" throws
	 * NumberFormatException. Date slots cast the object and throw ClassCastException for anything
	 * that is not a Date. A null value throws NullPointerException in every toString case, but in
	 * the Date cases it passes the cast and clears the field.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// For a String the text is kept as is; for any other object its toString form is what
			// gets stored.
			setId(value.toString());
			return;
		case 1:
			setLocalComplain(value.toString());
			return;
		case 2:
			setLocalBaseTouch(value.toString());
			return;
		case 3:
			setLocalTouch(value.toString());
			return;
		case 4:
			setRemoteComplain(value.toString());
			return;
		case 5:
			setRemoteTouch(value.toString());
			return;
		case 6:
			setRemoteOffer(value.toString());
			return;
		case 7:
			setRemoteOfferContent(value.toString());
			return;
		case 8:
			setRemoteDiagnosis(value.toString());
			return;
		case 9:
			setRemoteAdvice(value.toString());
			return;
		case 10:
			setRemoteRecipe(value.toString());
			return;
		case 11:
			// Integer.parseInt accepts an optional sign and decimal digits only. For example, "-3"
			// gives -3, while " 1" or "1.0" throws NumberFormatException out of setProperty.
			setBeComplete(Integer.parseInt(value.toString()));
			return;
		case 12:
			setComeFrom(value.toString());
			return;
		case 13:
			setAllergyHistory(value.toString());
			return;
		case 14:
			setInfoHospitalId(value.toString());
			return;
		case 15:
			setInfoHospitalName(value.toString());
			return;
		case 16:
			setInfoSocialNumber(value.toString());
			return;
		case 17:
			setHumanRealName(value.toString());
			return;
		case 18:
			setHumanSex(value.toString());
			return;
		case 19:
			setHumanBirthday(value.toString());
			return;
		case 20:
			setHumanAge(value.toString());
			return;
		case 21:
			setHumanIdentityCard(value.toString());
			return;
		case 22:
			setHumanEmail(value.toString());
			return;
		case 23:
			setHumanMobile(value.toString());
			return;
		case 24:
			setHumanAddress(value.toString());
			return;
		case 25:
			setProcessId(value.toString());
			return;
		case 26:
			setProcessPreId(value.toString());
			return;
		case 27:
			setProcessHospitalId(value.toString());
			return;
		case 28:
			setProcessHospitalName(value.toString());
			return;
		case 29:
			setProcessDictNodeCode(value.toString());
			return;
		case 30:
			setProcessBeWaiting(Integer.parseInt(value.toString()));
			return;
		case 31:
			setProcessBeRunning(Integer.parseInt(value.toString()));
			return;
		case 32:
			setProcessBeDone(Integer.parseInt(value.toString()));
			return;
		case 33:
			setProcessBeError(Integer.parseInt(value.toString()));
			return;
		case 34:
			setProcessRepeatCount(Integer.parseInt(value.toString()));
			return;
		case 35:
			setProcessOrderNum(Integer.parseInt(value.toString()));
			return;
		case 36:
			setProcessTradeState(value.toString());
			return;
		case 37:
			setProcessState(Integer.parseInt(value.toString()));
			return;
		case 38:
			// A direct cast, so this slot needs an actual Date object; a textual date here would
			// fail the cast rather than be parsed.
			setProcessCreateTime((Date) value);
			return;
		case 39:
			setProcessUpdateTime((Date) value);
			return;
		case 40:
			setProcessBeInvalid(Integer.parseInt(value.toString()));
			return;
		case 41:
			setProcessPreDictNodeCode(value.toString());
			return;
		case 42:
			setProcessPreBeWaiting(Integer.parseInt(value.toString()));
			return;
		case 43:
			setProcessPreBeRunning(Integer.parseInt(value.toString()));
			return;
		case 44:
			setProcessPreBeDone(Integer.parseInt(value.toString()));
			return;
		case 45:
			setProcessPreBeError(Integer.parseInt(value.toString()));
			return;
		case 46:
			setProcessPreHospitalId(value.toString());
			return;
		case 47:
			setProcessPreHospitalName(value.toString());
			return;
		case 48:
			setProcessPreCreateTime((Date) value);
			return;
		case 49:
			setProcessPreUpdateTime((Date) value);
			return;
		case 50:
			setProcessPreBeInvalid(Integer.parseInt(value.toString()));
			return;
		case 51:
			setProcessPreTradeState(value.toString());
			return;
		case 52:
			setRemoteDiagnosisDegree(Integer.parseInt(value.toString()));
			return;
		default:
			// Indices outside 0 to 52 are ignored without error, leaving every field unchanged.
			return;
		}
	}

	/**
	 * Fills in the serializer's name and type for a slot; the properties table is not used. Each
	 * case sets only info.name unless the slot holds an integer or a date, in which case it also
	 * replaces the type.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Set before the switch so every case that does not override it reports a string. An index
		// outside 0 to 52 still gets the string type, while info.name keeps whatever value it had
		// on entry.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "localComplain";
			break;
		case 2:
			info.name = "localBaseTouch";
			break;
		case 3:
			info.name = "localTouch";
			break;
		case 4:
			info.name = "remoteComplain";
			break;
		case 5:
			info.name = "remoteTouch";
			break;
		case 6:
			info.name = "remoteOffer";
			break;
		case 7:
			info.name = "remoteOfferContent";
			break;
		case 8:
			info.name = "remoteDiagnosis";
			break;
		case 9:
			info.name = "remoteAdvice";
			break;
		case 10:
			info.name = "remoteRecipe";
			break;
		case 11:
			// Example: for index 11, the string type set above is replaced here, so the serializer
			// sees "beComplete" as an integer, matching the Integer that getProperty returns for
			// 11.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "beComplete";
			break;
		case 12:
			info.name = "comeFrom";
			break;
		case 13:
			info.name = "allergyHistory";
			break;
		case 14:
			info.name = "infoHospitalId";
			break;
		case 15:
			info.name = "infoHospitalName";
			break;
		case 16:
			info.name = "infoSocialNumber";
			break;
		case 17:
			info.name = "humanRealName";
			break;
		case 18:
			info.name = "humanSex";
			break;
		case 19:
			info.name = "humanBirthday";
			break;
		case 20:
			info.name = "humanAge";
			break;
		case 21:
			info.name = "humanIdentityCard";
			break;
		case 22:
			info.name = "humanEmail";
			break;
		case 23:
			info.name = "humanMobile";
			break;
		case 24:
			info.name = "humanAddress";
			break;
		case 25:
			info.name = "processId";
			break;
		case 26:
			info.name = "processPreId";
			break;
		case 27:
			info.name = "processHospitalId";
			break;
		case 28:
			info.name = "processHospitalName";
			break;
		case 29:
			info.name = "processDictNodeCode";
			break;
		case 30:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeWaiting";
			break;
		case 31:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeRunning";
			break;
		case 32:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeDone";
			break;
		case 33:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeError";
			break;
		case 34:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processRepeatCount";
			break;
		case 35:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processOrderNum";
			break;
		case 36:
			info.name = "processTradeState";
			break;
		case 37:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processState";
			break;
		case 38:
			// new Date().getClass() evaluates to Date.class, so this slot is typed as
			// java.util.Date; it creates a throwaway Date on each call.
			info.type = new Date().getClass();
			info.name = "processCreateTime";
			break;
		case 39:
			info.type = new Date().getClass();
			info.name = "processUpdateTime";
			break;
		case 40:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeInvalid";
			break;
		case 41:
			info.name = "processPreDictNodeCode";
			break;
		case 42:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeWaiting";
			break;
		case 43:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeRunning";
			break;
		case 44:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeDone";
			break;
		case 45:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeError";
			break;
		case 46:
			info.name = "processPreHospitalId";
			break;
		case 47:
			info.name = "processPreHospitalName";
			break;
		case 48:
			info.type = new Date().getClass();
			info.name = "processPreCreateTime";
			break;
		case 49:
			info.type = new Date().getClass();
			info.name = "processPreUpdateTime";
			break;
		case 50:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeInvalid";
			break;
		case 51:
			info.name = "processPreTradeState";
			break;
		case 52:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "remoteDiagnosisDegree";
			break;
		}
	}

	/**
	 * Lets the envelope build this class when it meets emrInstanceBO2 elements in the given
	 * namespace, and name instances of it that way when writing. It must run on the envelope
	 * before that envelope parses a response containing such elements.
	 */
	@Override
	public void register(SoapSerializationEnvelope registry) {
		// map the SOAP type name to this class
		registry.addMapping("http://ws.service.cysaria.com", "emrInstanceBO2",
				getClass());

	}

	/**
	 * Like every getter below, returns the stored field directly with no conversion, and null if
	 * nothing has been set.
	 */
	public String getAllergyHistory() {
		return allergyHistory;
	}

	/**
	 * May return null, since the field is a boxed Integer that no constructor initializes;
	 * unboxing the result into an int would then throw NullPointerException.
	 */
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

	/**
	 * Returns the same Date object held by the field, so changing that object through the returned
	 * reference also changes this record.
	 */
	public Date getProcessCreateTime() {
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

	public Date getProcessPreCreateTime() {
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

	public Date getProcessPreUpdateTime() {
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

	public Date getProcessUpdateTime() {
		return processUpdateTime;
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

	/**
	 * Like every setter below, stores the argument as given, including null, with no checks;
	 * setProperty routes all converted values through these setters.
	 */
	public void setAllergyHistory(String allergyHistory) {
		this.allergyHistory = allergyHistory;
	}

	/**
	 * setProperty passes the int from Integer.parseInt here, where it is autoboxed into an
	 * Integer.
	 */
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

	/**
	 * Keeps the caller's Date reference itself, so later changes to that object show through
	 * getProcessCreateTime.
	 */
	public void setProcessCreateTime(Date processCreateTime) {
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

	/**
	 * Stores the reference just as setProcessCreateTime does; setProperty reaches it for slot 48
	 * with the cast Date.
	 */
	public void setProcessPreCreateTime(Date processPreCreateTime) {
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

	public void setProcessPreUpdateTime(Date processPreUpdateTime) {
		this.processPreUpdateTime = processPreUpdateTime;
	}

	public void setProcessRepeatCount(Integer processRepeatCount) {
		this.processRepeatCount = processRepeatCount;
	}

	/**
	 * Fed from slot 37 in setProperty, which parses the incoming text into an int before this
	 * call.
	 */
	public void setProcessState(Integer processState) {
		this.processState = processState;
	}

	public void setProcessTradeState(String processTradeState) {
		this.processTradeState = processTradeState;
	}

	public void setProcessUpdateTime(Date processUpdateTime) {
		this.processUpdateTime = processUpdateTime;
	}

	public void setRemoteAdvice(String remoteAdvice) {
		this.remoteAdvice = remoteAdvice;
	}

	public void setRemoteComplain(String remoteComplain) {
		this.remoteComplain = remoteComplain;
	}

	public void setRemoteDiagnosis(String remoteDiagnosis) {
		this.remoteDiagnosis = remoteDiagnosis;
	}

	/**
	 * Backs slot 52, the last index in the shared order; setProperty parses its text with
	 * Integer.parseInt.
	 */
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

	/**
	 * Backs slot 5; getProperty and getPropertyInfo read and name this same field for that index.
	 */
	public void setRemoteTouch(String remoteTouch) {
		this.remoteTouch = remoteTouch;
	}

}
