/*
 * Adds info, human, process, processPre, custom and condition fields to an EmrInstance record and
 * exposes all of them to ksoap2 by position. getPropertyCount sets the range to 0 to 93.
 * getProperty, getPropertyInfo and setProperty each switch on the index, handle their own
 * positions and pass every other index to EmrInstance, so together the three switches form one
 * table of name, type and value. register must be called on a SoapSerializationEnvelope before a
 * response is parsed, so the envelope can build this class and its nested ExpertInfo. During
 * parsing, setProperty turns text into Strings or Integers, casts Dates and ExpertInfo, and
 * appends to the two id lists, which start null and are created on first append.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Adds the info, human, process and processPre columns, plus custom and condition fields, to an
 * EmrInstance so ksoap can read and write them by index. This class handles indices 23 to 93 and
 * passes the others to EmrInstance.
 * They are 8 info fields (23 to 30), 14 human (31 to 44), 18 process (45 to 62), 13 processPre (63
 * to 75) and 18 custom and condition fields (76 to 93), 71 in all. Each field must keep the same
 * index in getProperty, getPropertyInfo and setProperty, or its value is read or written under
 * another field's name.
 */
public class EmrInstanceBO extends EmrInstance implements Serializable {

	// info
	private String infoHospitalId;
	private String infoHospitalName;
	private String infoSocialNumber;
	/**
	 * Held as an Integer, so index 26 arrives as text and is parsed with Integer.parseInt in
	 * setProperty, while getPropertyInfo marks it INTEGER_CLASS.
	 */
	private Integer infoState;
	/**
	 * Date fields such as this one (index 27) are described as Date.class and set by a plain cast,
	 * so the envelope must already have produced a Date object for them.
	 */
	private Date infoCreateTime;
	private Date infoUpdateTime;
	private String infoCreateUser;
	private String infoUpdateUser;
	// human
	private String humanId;
	private String humanRealName;
	private String humanSex;
	/**
	 * Birthday and age are kept as text, not Date or Integer, so indices 34 and 35 store whatever
	 * toString gives and keep the default string type.
	 */
	private String humanBirthday;
	private String humanAge;
	private String humanIdentityCard;
	private String humanEmail;
	private String humanMobile;
	private String humanAddress;
	private Integer humanState;
	private Date humanCreateTime;
	private Date humanUpdateTime;
	private String humanCreateUser;
	private String humanUpdateUser;
	// process
	private String processId;
	/**
	 * Indexed with the process group at 46, next to processId, and not among the processPre fields
	 * at 63 to 75. Each index comes from the hard-coded switch cases, not from the order in which
	 * fields are declared.
	 */
	private String processPreId;
	private String processHospitalId;
	private String processHospitalName;
	private String processDictNodeCode;
	/**
	 * The Be flags of process and processPre (50 to 53, 62, 64 to 67 and 74) are all Integer and
	 * go through Integer.parseInt, so text such as "true" throws NumberFormatException.
	 */
	private Integer processBeWaiting;
	private Integer processBeRunning;
	private Integer processBeDone;
	private Integer processBeError;
	private Integer processRepeatCount;
	private Integer processOrderNum;
	/**
	 * Trade state is text at 56, while processState next to it is an Integer at 57, so the two are
	 * converted differently on read.
	 */
	private String processTradeState;
	private Integer processState;
	private Date processCreateTime;
	private Date processUpdateTime;
	private String processCreateUser;
	private String processUpdateUser;
	private Integer processBeInvalid;
	// processPrev
	private String processPreDictNodeCode;
	/**
	 * The processPre flags use the same Integer handling as the process flags but have their own
	 * indices, 64 to 67 and 74.
	 */
	private Integer processPreBeWaiting;
	private Integer processPreBeRunning;
	private Integer processPreBeDone;
	private Integer processPreBeError;
	private String processPreHospitalId;
	private String processPreHospitalName;
	private Date processPreCreateTime;
	private Date processPreUpdateTime;
	private String processPreCreateUser;
	private String processPreUpdateUser;
	private Integer processPreBeInvalid;
	private String processPreTradeState;

	// custom
	private Integer sequenceStatus;// 时序化状态
	private String diagnosisSignId;// CA签名编号
	/**
	 * Index 78, parsed as Integer; the attachment id and date directory that follow are plain text
	 * at 79 and 80.
	 */
	private Integer dataDownloadStatus;
	private String dataDownloadAttachmentId;// 附件编号
	private String dataDownloadAttachmentDateDir;
	private String attrClassified;// 分类
	private String attrLastDiagnosis;
	private Integer attrBeTest;
	// 诊断及检测条件
	private String conditionStartTime;
	/**
	 * Condition start and end times stay text at 84 and 85; nothing in this class parses them or
	 * compares them with the Date fields.
	 */
	private String conditionEndTime;
	private Integer remoteDiagnosisDegree;
	/**
	 * Text form sent as its own property at 87. Nothing in this class derives it from the Date
	 * processCreateTime at 58 or keeps the two in step, and the same holds for the update pair at
	 * 59 and 88.
	 */
	private String processCreateTimeString;
	private String processUpdateTimeString;
	/**
	 * 条件医院ID集合
	 */
	private List<String> conditionHospitalIdList;
	/**
	 * 专家ID
	 */
	private String expertId;
	/**
	 * 条件专家ID集合
	 */
	private List<String> conditionExpertIdList;
	/**
	 * 专家信息
	 */
	private ExpertInfo expertInfo;
	/**
	 * Highest index, 93, which is why getPropertyCount returns 94. A new field needs index 94, a
	 * larger count and a case in all three switches.
	 */
	private String runningMaster;

	/**
	 * Appends one id and creates the list on first use. setProperty calls this for index 91, so
	 * each conditionExpertIdList element read from a response adds one entry: two elements "a" and
	 * "b" give [a, b]. Duplicates are kept, and nothing clears the list between parses into the
	 * same object.
	 */
	public void addConditionExpertIdList(String conditionExpertId) {
		if (conditionExpertIdList == null) {
			conditionExpertIdList = new ArrayList<String>();
		}
		conditionExpertIdList.add(conditionExpertId);
	}

	/**
	 * Same lazy append for hospital ids at index 89; the list stays null until the first call here
	 * or a setter call.
	 */
	public void addConditionHospitalIdList(String conditionHospitalId) {
		if (conditionHospitalIdList == null) {
			conditionHospitalIdList = new ArrayList<String>();
		}
		conditionHospitalIdList.add(conditionHospitalId);
	}

	public Integer getAttrBeTest() {
		return attrBeTest;
	}

	public String getAttrClassified() {
		return attrClassified;
	}

	public String getAttrLastDiagnosis() {
		return attrLastDiagnosis;
	}

	public String getConditionEndTime() {
		return conditionEndTime;
	}

	/**
	 * Returns the stored list itself, which is null if nothing was added or set; changes made
	 * through it also show in getProperty(91).
	 */
	public List<String> getConditionExpertIdList() {
		return conditionExpertIdList;
	}

	public List<String> getConditionHospitalIdList() {
		return conditionHospitalIdList;
	}

	public String getConditionStartTime() {
		return conditionStartTime;
	}

	public String getDataDownloadAttachmentDateDir() {
		return dataDownloadAttachmentDateDir;
	}

	public String getDataDownloadAttachmentId() {
		return dataDownloadAttachmentId;
	}

	public Integer getDataDownloadStatus() {
		return dataDownloadStatus;
	}

	public String getDiagnosisSignId() {
		return diagnosisSignId;
	}

	public String getExpertId() {
		return expertId;
	}

	/**
	 * Filled at index 92 by casting whatever the envelope produced; register adds the ExpertInfo
	 * mapping so that object can be an ExpertInfo.
	 */
	public ExpertInfo getExpertInfo() {
		return expertInfo;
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

	public Date getHumanCreateTime() {
		return humanCreateTime;
	}

	public String getHumanCreateUser() {
		return humanCreateUser;
	}

	public String getHumanEmail() {
		return humanEmail;
	}

	public String getHumanId() {
		return humanId;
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

	public Integer getHumanState() {
		return humanState;
	}

	public Date getHumanUpdateTime() {
		return humanUpdateTime;
	}

	public String getHumanUpdateUser() {
		return humanUpdateUser;
	}

	public Date getInfoCreateTime() {
		return infoCreateTime;
	}

	public String getInfoCreateUser() {
		return infoCreateUser;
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

	public Integer getInfoState() {
		return infoState;
	}

	public Date getInfoUpdateTime() {
		return infoUpdateTime;
	}

	public String getInfoUpdateUser() {
		return infoUpdateUser;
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

	public Date getProcessCreateTime() {
		return processCreateTime;
	}

	public String getProcessCreateTimeString() {
		return processCreateTimeString;
	}

	public String getProcessCreateUser() {
		return processCreateUser;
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

	public String getProcessPreCreateUser() {
		return processPreCreateUser;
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

	public String getProcessPreUpdateUser() {
		return processPreUpdateUser;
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

	public String getProcessUpdateTimeString() {
		return processUpdateTimeString;
	}

	public String getProcessUpdateUser() {
		return processUpdateUser;
	}

	/**
	 * Returns the current field value for a ksoap index, or null when the field was never set; the
	 * list and ExpertInfo indices return the held objects themselves.
	 */
	@Override
	public Object getProperty(int index) {
		// Indices with no case here, including 0 to 22, are read from EmrInstance.
		Object obj = null;
		switch (index) {
		// info
		case 23:
			obj = getInfoHospitalId();
			break;
		case 24:
			obj = getInfoHospitalName();
			break;
		case 25:
			obj = getInfoSocialNumber();
			break;
		case 26:
			obj = getInfoState();
			break;
		case 27:
			obj = getInfoCreateTime();
			break;
		case 28:
			obj = getInfoUpdateTime();
			break;
		case 29:
			obj = getInfoCreateUser();
			break;
		case 30:
			obj = getInfoUpdateUser();
			break;
		// human
		case 31:
			obj = getHumanId();
			break;
		case 32:
			obj = getHumanRealName();
			break;
		case 33:
			obj = getHumanSex();
			break;
		case 34:
			obj = getHumanBirthday();
			break;
		case 35:
			obj = getHumanAge();
			break;
		case 36:
			obj = getHumanIdentityCard();
			break;
		case 37:
			obj = getHumanEmail();
			break;
		case 38:
			obj = getHumanMobile();
			break;
		case 39:
			obj = getHumanAddress();
			break;
		case 40:
			obj = getHumanState();
			break;
		case 41:
			obj = getHumanCreateTime();
			break;
		case 42:
			obj = getHumanUpdateTime();
			break;
		case 43:
			obj = getHumanCreateUser();
			break;
		case 44:
			obj = getHumanUpdateUser();
			break;
		// process
		case 45:
			obj = getProcessId();
			break;
		case 46:
			obj = getProcessPreId();
			break;
		case 47:
			obj = getProcessHospitalId();
			break;
		case 48:
			obj = getProcessHospitalName();
			break;
		case 49:
			obj = getProcessDictNodeCode();
			break;
		case 50:
			obj = getProcessBeWaiting();
			break;
		case 51:
			obj = getProcessBeRunning();
			break;
		case 52:
			obj = getProcessBeDone();
			break;
		case 53:
			obj = getProcessBeError();
			break;
		case 54:
			obj = getProcessRepeatCount();
			break;
		case 55:
			obj = getProcessOrderNum();
			break;
		case 56:
			obj = getProcessTradeState();
			break;
		case 57:
			obj = getProcessState();
			break;
		case 58:
			obj = getProcessCreateTime();
			break;
		case 59:
			obj = getProcessUpdateTime();
			break;
		case 60:
			obj = getProcessCreateUser();
			break;
		case 61:
			obj = getProcessUpdateUser();
			break;
		case 62:
			obj = getProcessBeInvalid();
			break;
		// process prev
		case 63:
			obj = getProcessPreDictNodeCode();
			break;
		case 64:
			obj = getProcessPreBeWaiting();
			break;
		case 65:
			obj = getProcessPreBeRunning();
			break;
		case 66:
			obj = getProcessPreBeDone();
			break;
		case 67:
			obj = getProcessPreBeError();
			break;
		case 68:
			obj = getProcessPreHospitalId();
			break;
		case 69:
			obj = getProcessPreHospitalName();
			break;
		case 70:
			obj = getProcessPreCreateTime();
			break;
		case 71:
			obj = getProcessPreUpdateTime();
			break;
		case 72:
			obj = getProcessPreCreateUser();
			break;
		case 73:
			obj = getProcessPreUpdateUser();
			break;
		case 74:
			obj = getProcessPreBeInvalid();
			break;
		case 75:
			obj = getProcessPreTradeState();
			break;
		case 76:
			obj = getSequenceStatus();
			break;
		case 77:
			obj = getDiagnosisSignId();
			break;
		case 78:
			obj = getDataDownloadStatus();
			break;
		case 79:
			obj = getDataDownloadAttachmentId();
			break;
		case 80:
			obj = getDataDownloadAttachmentDateDir();
			break;
		case 81:
			obj = getAttrClassified();
			break;
		case 82:
			obj = getAttrLastDiagnosis();
			break;
		case 83:
			obj = getAttrBeTest();
			break;
		case 84:
			obj = getConditionStartTime();
			break;
		case 85:
			obj = getConditionEndTime();
			break;
		case 86:
			obj = getRemoteDiagnosisDegree();
			break;
		case 87:
			obj = getProcessCreateTimeString();
			break;
		case 88:
			obj = getProcessUpdateTimeString();
			break;
		case 89:
			// Returns the List itself, or null when no hospital id has been added, although
			// getPropertyInfo gives this index a String type.
			obj = getConditionHospitalIdList();
			break;
		case 90:
			obj = getExpertId();
			break;
		case 91:
			obj = getConditionExpertIdList();
			break;
		case 92:
			obj = getExpertInfo();
			break;
		case 93:
			obj = getRunningMaster();
			break;
		default:
			// Also reached for 94 and above and for negative indices, so EmrInstance decides what
			// those return.
			obj = super.getProperty(index);
			break;
		}
		return obj;
	}

	@Override
	public int getPropertyCount() {
		// ksoap walks indices 0 to this count minus one when it writes or matches properties. This
		// must therefore be one more than the highest case, 93: a smaller count leaves the last
		// fields out, and a larger one sends indices past 93 to EmrInstance.
		return 94;
	}

	/**
	 * Gives ksoap the element name and Java type for each index; the name must match the element
	 * name exactly for a field to be matched when reading and labelled when writing.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// This is the default for every case that does not set its own type. Only the Integer,
		// Date, list and ExpertInfo cases override it. An index with no case is described by
		// EmrInstance.
		info.type = PropertyInfo.STRING_CLASS;
		// Each case below sets only the name and, for fields that are not strings, the type;
		// properties is only passed on to EmrInstance.
		switch (index) {
		// info
		case 23:
			info.name = "infoHospitalId";
			break;
		case 24:
			info.name = "infoHospitalName";
			break;
		case 25:
			info.name = "infoSocialNumber";
			break;
		case 26:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "infoState";
			break;
		case 27:
			// Creating a Date only to call getClass yields Date.class and the instance is
			// discarded; every Date index uses the same form.
			info.type = (new java.util.Date()).getClass();
			info.name = "infoCreateTime";
			break;
		case 28:
			info.type = (new java.util.Date()).getClass();
			info.name = "infoUpdateTime";
			break;
		case 29:
			info.name = "infoCreateUser";
			break;
		case 30:
			info.name = "infoUpdateUser";
			break;
		// human
		case 31:
			info.name = "humanId";
			break;
		case 32:
			info.name = "humanRealName";
			break;
		case 33:
			info.name = "humanSex";
			break;
		case 34:
			info.name = "humanBirthday";
			break;
		case 35:
			info.name = "humanAge";
			break;
		case 36:
			info.name = "humanIdentityCard";
			break;
		case 37:
			info.name = "humanEmail";
			break;
		case 38:
			info.name = "humanMobile";
			break;
		case 39:
			info.name = "humanAddress";
			break;
		case 40:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "humanState";
			break;
		case 41:
			info.type = (new java.util.Date()).getClass();
			info.name = "humanCreateTime";
			break;
		case 42:
			info.type = (new java.util.Date()).getClass();
			info.name = "humanUpdateTime";
			break;
		case 43:
			info.name = "humanCreateUser";
			break;
		case 44:
			info.name = "humanUpdateUser";
			break;
		// process
		case 45:
			info.name = "processId";
			break;
		case 46:
			info.name = "processPreId";
			break;
		case 47:
			info.name = "processHospitalId";
			break;
		case 48:
			info.name = "processHospitalName";
			break;
		case 49:
			info.name = "processDictNodeCode";
			break;
		case 50:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeWaiting";
			break;
		case 51:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeRunning";
			break;
		case 52:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeDone";
			break;
		case 53:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeError";
			break;
		case 54:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processRepeatCount";
			break;
		case 55:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processOrderNum";
			break;
		case 56:
			info.name = "processTradeState";
			break;
		case 57:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processState";
			break;
		case 58:
			info.type = (new java.util.Date()).getClass();
			info.name = "processCreateTime";
			break;
		case 59:
			info.type = (new java.util.Date()).getClass();
			info.name = "processUpdateTime";
			break;
		case 60:
			info.name = "processCreateUser";
			break;
		case 61:
			info.name = "processUpdateUser";
			break;
		case 62:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processBeInvalid";
			break;
		// processPrev
		case 63:
			info.name = "processPreDictNodeCode";
			break;
		case 64:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeWaiting";
			break;
		case 65:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeRunning";
			break;
		case 66:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeDone";
			break;
		case 67:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeError";
			break;
		case 68:
			info.name = "processPreHospitalId";
			break;
		case 69:
			info.name = "processPreHospitalName";
			break;
		case 70:
			info.type = (new java.util.Date()).getClass();
			info.name = "processPreCreateTime";
			break;
		case 71:
			info.type = (new java.util.Date()).getClass();
			info.name = "processPreUpdateTime";
			break;
		case 72:
			info.name = "processPreCreateUser";
			break;
		case 73:
			info.name = "processPreUpdateUser";
			break;
		case 74:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "processPreBeInvalid";
			break;
		case 75:
			info.name = "processPreTradeState";
			break;
		case 76:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "sequenceStatus";
			break;
		case 77:
			info.name = "diagnosisSignId";
			break;
		case 78:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "dataDownloadStatus";
			break;
		case 79:
			info.name = "dataDownloadAttachmentId";
			break;
		case 80:
			info.name = "dataDownloadAttachmentDateDir";
			break;
		case 81:
			info.name = "attrClassified";
			break;
		case 82:
			info.name = "attrLastDiagnosis";
			break;
		case 83:
			info.name = "attrBeTest";
			break;
		case 84:
			info.name = "conditionStartTime";
			break;
		case 85:
			info.name = "conditionEndTime";
			break;
		case 86:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "remoteDiagnosisDegree";
			break;
		case 87:
			info.name = "processCreateTimeString";
			break;
		case 88:
			info.name = "processUpdateTimeString";
			break;
		case 89:
			// This is String.class, the same class as the default set above, so the list is
			// described as a string. Each element read is passed to setProperty separately, which
			// appends it.
			info.type = (new String()).getClass();
			info.name = "conditionHospitalIdList";
			break;
		case 90:
			info.name = "expertId";
			break;
		case 91:
			info.type = (new String()).getClass();
			info.name = "conditionExpertIdList";
			break;
		case 92:
			// A throwaway ExpertInfo supplies ExpertInfo.class as the type of index 92, so
			// ExpertInfo must keep a no-argument constructor.
			info.type = (new ExpertInfo()).getClass();
			info.name = "expertInfo";
			break;
		case 93:
			info.name = "runningMaster";
			break;
		default:
			super.getPropertyInfo(index, properties, info);
			break;
		}
		return;
	}

	public Integer getRemoteDiagnosisDegree() {
		return remoteDiagnosisDegree;
	}

	public String getRunningMaster() {
		return runningMaster;
	}

	public Integer getSequenceStatus() {
		return sequenceStatus;
	}

	/**
	 * Maps the emrInstanceBO element in the service namespace to the runtime class through
	 * getClass(), so a subclass calling this maps its own class. A fresh ExpertInfo and a fresh
	 * EmrInstance then register their own mappings on the same envelope. Call this before the
	 * envelope parses a response.
	 */
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "emrInstanceBO", getClass());
		new ExpertInfo().register(envelope);
		new EmrInstance().register(envelope);
	}

	public void setAttrBeTest(Integer attrBeTest) {
		this.attrBeTest = attrBeTest;
	}

	public void setAttrClassified(String attrClassified) {
		this.attrClassified = attrClassified;
	}

	public void setAttrLastDiagnosis(String attrLastDiagnosis) {
		this.attrLastDiagnosis = attrLastDiagnosis;
	}

	public void setConditionEndTime(String conditionEndTime) {
		this.conditionEndTime = conditionEndTime;
	}

	/**
	 * Stores the caller's list by reference, so later setProperty(91) calls append to that same
	 * list; an unmodifiable list makes those calls throw UnsupportedOperationException.
	 */
	public void setConditionExpertIdList(List<String> conditionExpertIdList) {
		this.conditionExpertIdList = conditionExpertIdList;
	}

	/**
	 * Same for hospital ids at index 89. Passing null resets the field, so the next append starts
	 * a new list.
	 */
	public void setConditionHospitalIdList(List<String> conditionHospitalIdList) {
		this.conditionHospitalIdList = conditionHospitalIdList;
	}

	public void setConditionStartTime(String conditionStartTime) {
		this.conditionStartTime = conditionStartTime;
	}

	public void setDataDownloadAttachmentDateDir(
			String dataDownloadAttachmentDateDir) {
		this.dataDownloadAttachmentDateDir = dataDownloadAttachmentDateDir;
	}

	public void setDataDownloadAttachmentId(String dataDownloadAttachmentId) {
		this.dataDownloadAttachmentId = dataDownloadAttachmentId;
	}

	public void setDataDownloadStatus(Integer dataDownloadStatus) {
		this.dataDownloadStatus = dataDownloadStatus;
	}

	public void setDiagnosisSignId(String diagnosisSignId) {
		this.diagnosisSignId = diagnosisSignId;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setExpertInfo(ExpertInfo expertInfo) {
		this.expertInfo = expertInfo;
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

	public void setHumanCreateTime(Date humanCreateTime) {
		this.humanCreateTime = humanCreateTime;
	}

	public void setHumanCreateUser(String humanCreateUser) {
		this.humanCreateUser = humanCreateUser;
	}

	public void setHumanEmail(String humanEmail) {
		this.humanEmail = humanEmail;
	}

	public void setHumanId(String humanId) {
		this.humanId = humanId;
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

	public void setHumanState(Integer humanState) {
		this.humanState = humanState;
	}

	public void setHumanUpdateTime(Date humanUpdateTime) {
		this.humanUpdateTime = humanUpdateTime;
	}

	public void setHumanUpdateUser(String humanUpdateUser) {
		this.humanUpdateUser = humanUpdateUser;
	}

	public void setInfoCreateTime(Date infoCreateTime) {
		this.infoCreateTime = infoCreateTime;
	}

	public void setInfoCreateUser(String infoCreateUser) {
		this.infoCreateUser = infoCreateUser;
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

	public void setInfoState(Integer infoState) {
		this.infoState = infoState;
	}

	public void setInfoUpdateTime(Date infoUpdateTime) {
		this.infoUpdateTime = infoUpdateTime;
	}

	public void setInfoUpdateUser(String infoUpdateUser) {
		this.infoUpdateUser = infoUpdateUser;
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

	public void setProcessCreateTime(Date processCreateTime) {
		this.processCreateTime = processCreateTime;
	}

	public void setProcessCreateTimeString(String processCreateTimeString) {
		this.processCreateTimeString = processCreateTimeString;
	}

	public void setProcessCreateUser(String processCreateUser) {
		this.processCreateUser = processCreateUser;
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

	public void setProcessPreCreateTime(Date processPreCreateTime) {
		this.processPreCreateTime = processPreCreateTime;
	}

	public void setProcessPreCreateUser(String processPreCreateUser) {
		this.processPreCreateUser = processPreCreateUser;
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

	public void setProcessPreUpdateUser(String processPreUpdateUser) {
		this.processPreUpdateUser = processPreUpdateUser;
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

	public void setProcessUpdateTime(Date processUpdateTime) {
		this.processUpdateTime = processUpdateTime;
	}

	public void setProcessUpdateTimeString(String processUpdateTimeString) {
		this.processUpdateTimeString = processUpdateTimeString;
	}

	public void setProcessUpdateUser(String processUpdateUser) {
		this.processUpdateUser = processUpdateUser;
	}

	/**
	 * Converts one value delivered by the envelope for an index and stores it through the matching
	 * setter or adder.
	 */
	@Override
	public void setProperty(int index, Object value) {
		// Every value is converted from text or cast, never checked first. A null value throws
		// NullPointerException at toString(). Integer indices need decimal text that
		// Integer.parseInt accepts: "3" gives 3, but "" or "3.0" throws NumberFormatException.
		// Date indices need an object that is already a Date, or the cast throws
		// ClassCastException. Indices with no case here, including 0 to 22, go to EmrInstance.
		switch (index) {
		// info
		case 23:
			// The toString result is stored as given, with no trimming or empty check.
			setInfoHospitalId(value.toString());
			break;
		case 24:
			setInfoHospitalName(value.toString());
			break;
		case 25:
			setInfoSocialNumber(value.toString());
			break;
		case 26:
			// Integer.parseInt also accepts a sign, so "-1" gives -1 and "+5" gives 5, but " 5"
			// with a leading space throws.
			setInfoState(Integer.parseInt(value.toString()));
			break;
		case 27:
			// A null value passes the cast and clears the field; only the toString and parseInt
			// cases throw on null.
			setInfoCreateTime((Date) value);
			break;
		case 28:
			setInfoUpdateTime((Date) value);
			break;
		case 29:
			setInfoCreateUser(value.toString());
			break;
		case 30:
			setInfoUpdateUser(value.toString());
			break;
		// human
		case 31:
			setHumanId(value.toString());
			break;
		case 32:
			setHumanRealName(value.toString());
			break;
		case 33:
			setHumanSex(value.toString());
			break;
		case 34:
			setHumanBirthday(value.toString());
			break;
		case 35:
			setHumanAge(value.toString());
			break;
		case 36:
			setHumanIdentityCard(value.toString());
			break;
		case 37:
			setHumanEmail(value.toString());
			break;
		case 38:
			setHumanMobile(value.toString());
			break;
		case 39:
			setHumanAddress(value.toString());
			break;
		case 40:
			setHumanState(Integer.parseInt(value.toString()));
			break;
		case 41:
			setHumanCreateTime((Date) value);
			break;
		case 42:
			setHumanUpdateTime((Date) value);
			break;
		case 43:
			setHumanCreateUser(value.toString());
			break;
		case 44:
			setHumanUpdateUser(value.toString());
			break;
		// process
		case 45:
			setProcessId(value.toString());
			break;
		case 46:
			setProcessPreId(value.toString());
			break;
		case 47:
			setProcessHospitalId(value.toString());
			break;
		case 48:
			setProcessHospitalName(value.toString());
			break;
		case 49:
			setProcessDictNodeCode(value.toString());
			break;
		case 50:
			setProcessBeWaiting(Integer.parseInt(value.toString()));
			break;
		case 51:
			setProcessBeRunning(Integer.parseInt(value.toString()));
			break;
		case 52:
			setProcessBeDone(Integer.parseInt(value.toString()));
			break;
		case 53:
			setProcessBeError(Integer.parseInt(value.toString()));
			break;
		case 54:
			// Values outside the Integer range, such as "2147483648", throw NumberFormatException
			// instead of wrapping.
			setProcessRepeatCount(Integer.parseInt(value.toString()));
			break;
		case 55:
			setProcessOrderNum(Integer.parseInt(value.toString()));
			break;
		case 56:
			setProcessTradeState(value.toString());
			break;
		case 57:
			setProcessState(Integer.parseInt(value.toString()));
			break;
		case 58:
			setProcessCreateTime((Date) value);
			break;
		case 59:
			setProcessUpdateTime((Date) value);
			break;
		case 60:
			setProcessCreateUser(value.toString());
			break;
		case 61:
			setProcessUpdateUser(value.toString());
			break;
		case 62:
			setProcessBeInvalid(Integer.parseInt(value.toString()));
			break;
		// process prev
		case 63:
			setProcessPreDictNodeCode(value.toString());
			break;
		case 64:
			setProcessPreBeWaiting(Integer.parseInt(value.toString()));
			break;
		case 65:
			setProcessPreBeRunning(Integer.parseInt(value.toString()));
			break;
		case 66:
			setProcessPreBeDone(Integer.parseInt(value.toString()));
			break;
		case 67:
			setProcessPreBeError(Integer.parseInt(value.toString()));
			break;
		case 68:
			setProcessPreHospitalId(value.toString());
			break;
		case 69:
			setProcessPreHospitalName(value.toString());
			break;
		case 70:
			setProcessPreCreateTime((Date) value);
			break;
		case 71:
			setProcessPreUpdateTime((Date) value);
			break;
		case 72:
			setProcessPreCreateUser(value.toString());
			break;
		case 73:
			setProcessPreUpdateUser(value.toString());
			break;
		case 74:
			setProcessPreBeInvalid(Integer.parseInt(value.toString()));
			break;
		case 75:
			setProcessPreTradeState(value.toString());
			break;
		case 76:
			// sequenceStatus, dataDownloadStatus, attrBeTest and remoteDiagnosisDegree are the
			// custom fields parsed as Integer; the rest of 76 to 93 are text, lists or ExpertInfo.
			setSequenceStatus(Integer.parseInt(value.toString()));
			break;
		case 77:
			setDiagnosisSignId(value.toString());
			break;
		case 78:
			setDataDownloadStatus(Integer.parseInt(value.toString()));
			break;
		case 79:
			setDataDownloadAttachmentId(value.toString());
			break;
		case 80:
			setDataDownloadAttachmentDateDir(value.toString());
			break;
		case 81:
			setAttrClassified(value.toString());
			break;
		case 82:
			setAttrLastDiagnosis(value.toString());
			break;
		case 83:
			setAttrBeTest(Integer.parseInt(value.toString()));
			break;
		case 84:
			setConditionStartTime(value.toString());
			break;
		case 85:
			setConditionEndTime(value.toString());
			break;
		case 86:
			setRemoteDiagnosisDegree(Integer.parseInt(value.toString()));
			break;
		case 87:
			setProcessCreateTimeString(value.toString());
			break;
		case 88:
			setProcessUpdateTimeString(value.toString());
			break;
		case 89:
			// Appends instead of replacing: three incoming elements leave three entries, and a
			// second parse into the same object adds to the earlier ones.
			addConditionHospitalIdList(value.toString());
			break;
		case 90:
			setExpertId(value.toString());
			break;
		case 91:
			// The expert id list follows the same rule as index 89; each call adds one entry.
			addConditionExpertIdList(value.toString());
			break;
		case 92:
			// A cast, so a value that is not an ExpertInfo throws ClassCastException; null passes
			// the cast and clears the field, unlike the toString cases.
			setExpertInfo((ExpertInfo) value);
			break;
		case 93:
			setRunningMaster(value.toString());
			break;
		default:
			// Indices 0 to 22 and any index outside 0 to 93 go to EmrInstance; nothing here
			// rejects them.
			super.setProperty(index, value);
			break;
		}
		return;
	}

	public void setRemoteDiagnosisDegree(Integer remoteDiagnosisDegree) {
		this.remoteDiagnosisDegree = remoteDiagnosisDegree;
	}

	public void setRunningMaster(String runningMaster) {
		this.runningMaster = runningMaster;
	}

	public void setSequenceStatus(Integer sequenceStatus) {
		this.sequenceStatus = sequenceStatus;
	}
}
