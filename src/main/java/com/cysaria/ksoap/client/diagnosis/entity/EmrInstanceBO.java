/*
 * Holds one record's fields, its patient, hospital and process-step data, and expert and
 * query-condition values, and exposes them to KSOAP by numeric property index. getPropertyCount
 * reports 94 properties. getProperty, getPropertyInfo and setProperty answer indices 23 to 93 from
 * this class's fields and pass every other index to EmrInstance, so the three switches and the
 * count have to change together. register adds the mapping for the emrInstanceBO element and then
 * has ExpertInfo and EmrInstance register on the same envelope. setProperty fills the two list
 * fields one element per call; the other fields are reached through plain getters and setters.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 电子病历实例业务对象，附带病历、患者及流程信息
 *
 */
public class EmrInstanceBO extends EmrInstance implements Serializable
{

	// 专家信息
	private ExpertInfo expertInfo;

	// 诊次状态
	private Integer sequenceStatus;

	// 诊断签名id
	private String diagnosisSignId;

	// 诊断项目数据下载状态
	private Integer dataDownloadStatus;

	// 附件id
	private String dataDownloadAttachmentId;

	// 附件存放目录
	private String dataDownloadAttachmentDateDir;

	// 诊断分类
	private String attrClassified;

	// 上次诊断
	private String attrLastDiagnosis;

	// 是否测试
	private Integer attrBeTest;

	// 查询条件-起始时间
	private String conditionStartTime;

	// 查询条件-结束时间
	private String conditionEndTime;

	// 远程诊断程度
	private Integer remoteDiagnosisDegree;

	// 流程创建时间-前端显示时间格式
	private String processCreateTimeString;

	// 流程修改时间-前端显示时间格式
	private String processUpdateTimeString;

	// 会诊多医院条件id
	private List<String> conditionHospitalIdList;

	// 会诊专家id
	private String expertId;

	// 专家id多选
	private List<String> conditionExpertIdList;

	/**
	 * Exchanged at index 93, the highest index this class answers, which is why getPropertyCount
	 * returns 94; getPropertyInfo leaves it typed as a string.
	 */
	private String runningMaster;

	/**
	 * The info fields map to indices 23 to 28: hospital id at 23, name at 24, social number at 25,
	 * state at 26, create time at 27 and update time at 28. Their create and update users are
	 * declared further down and use 29 and 30.
	 */
	private Date infoCreateTime;
	/**
	 * Like infoCreateTime, this is described as a Date in getPropertyInfo, and setProperty takes
	 * it by cast rather than parsing text, so a received value that is not a Date throws
	 * ClassCastException.
	 */
	private Date infoUpdateTime;
	private String infoHospitalId;
	private String infoHospitalName;
	private String infoSocialNumber;
	/**
	 * Index 26 is described as INTEGER_CLASS, and setProperty parses the received text: "2"
	 * becomes 2, while "2.0" or " 2" throws NumberFormatException.
	 */
	private Integer infoState;

	/**
	 * The process flags map to indices 50 to 53, with processBeInvalid apart at 62. Each is
	 * described as INTEGER_CLASS and parsed from text when received.
	 */
	private Integer processBeWaiting;
	private Integer processBeRunning;
	private Integer processBeDone;
	private Integer processBeError;
	private Integer processBeInvalid;

	/**
	 * The current process step uses these indices: times at 58 and 59, hospital id and name at 47
	 * and 48, processId at 45, node code at 49, repeat count at 54, order number at 55, trade
	 * state at 56 and state at 57. Its create and update users are declared below and use 60 and
	 * 61.
	 */
	private Date processCreateTime;
	private Date processUpdateTime;
	private String processHospitalId;
	private String processHospitalName;
	private String processId;
	/**
	 * processPreId is exchanged at 46, next to processId, not with the other previous-step fields
	 * at 63 to 75.
	 */
	private String processPreId;
	private String processDictNodeCode;
	private Integer processRepeatCount;
	private Integer processOrderNum;
	/**
	 * Kept as text at index 56, unlike processState at 57, which is described and parsed as an
	 * integer.
	 */
	private String processTradeState;
	private Integer processState;

	/**
	 * Previous-step fields use node code at 63, hospital id and name at 68 and 69, and create and
	 * update times at 70 and 71. The two Date values are taken by cast in setProperty.
	 */
	private Date processPreCreateTime;
	private Date processPreUpdateTime;
	private String processPreHospitalId;
	private String processPreHospitalName;
	private String processPreDictNodeCode;

	/**
	 * Previous-step flags use indices 64 to 67 and 74, and each is parsed with Integer.parseInt.
	 * processPreTradeState at 75 stays a string.
	 */
	private Integer processPreBeWaiting;
	private Integer processPreBeRunning;
	private Integer processPreBeDone;
	private Integer processPreBeError;
	private Integer processPreBeInvalid;
	private String processPreTradeState;

	/**
	 * Patient fields use indices 31 to 42: humanId at 31 through humanState at 40, then the create
	 * and update times at 41 and 42. Only state and the two times have a type other than string,
	 * so age and birthday travel as text.
	 */
	private Date humanCreateTime;
	private Date humanUpdateTime;
	private String humanId;
	private String humanRealName;
	private String humanSex;
	private String humanBirthday;
	private String humanAge;
	private String humanIdentityCard;
	private String humanEmail;
	private String humanMobile;
	private String humanAddress;
	private Integer humanState;

	/**
	 * These audit users are declared together but spread over the index space: info at 29 and 30,
	 * human at 43 and 44, process at 60 and 61, and previous process at 72 and 73. Each one is a
	 * string.
	 */
	private String infoCreateUser;
	private String infoUpdateUser;
	private String humanCreateUser;
	private String humanUpdateUser;
	private String processCreateUser;
	private String processUpdateUser;
	private String processPreCreateUser;
	private String processPreUpdateUser;

	/**
	 * 添加条件-会诊多医院id List
	 * @param conditionHospitalId 可选的会诊多医院id
	 */
	public void addConditionHospitalIdList(String conditionHospitalId)
	{
		// The list is created on the first add, so getConditionHospitalIdList returns null until
		// an id has been added or a list has been set.
		if (conditionHospitalIdList == null)
		{
			conditionHospitalIdList = new ArrayList<>();
		}
		// Duplicates are kept. If setConditionHospitalIdList stored a caller's list, the id is
		// appended to that same list object, and an unmodifiable list would throw
		// UnsupportedOperationException here.
		conditionHospitalIdList.add(conditionHospitalId);
	}

	/**
	 * 添加条件-专家id多选-id List
	 * @param conditionExpertId 可选的专家id
	 */
	public void addConditionExpertIdList(String conditionExpertId)
	{
		// The same lazy creation applies, so the expert list stays null until the first id
		// arrives, for example through setProperty at index 91.
		if (conditionExpertIdList == null)
		{
			conditionExpertIdList = new ArrayList<>();
		}
		// Appends without checking for an id already present, so receiving the same id twice
		// leaves two entries.
		conditionExpertIdList.add(conditionExpertId);
	}

	public Integer getAttrBeTest()
	{
		return attrBeTest;
	}

	public String getAttrClassified()
	{
		return attrClassified;
	}

	public String getAttrLastDiagnosis()
	{
		return attrLastDiagnosis;
	}

	public String getConditionEndTime()
	{
		return conditionEndTime;
	}

	public List<String> getConditionExpertIdList()
	{
		// Returns the stored list itself, not a copy, so changes a caller makes are seen by later
		// getProperty calls at index 91.
		return conditionExpertIdList;
	}

	public List<String> getConditionHospitalIdList()
	{
		// Returns the stored list itself, or null when no id was added and no list was set.
		return conditionHospitalIdList;
	}

	public String getConditionStartTime()
	{
		return conditionStartTime;
	}

	public String getDataDownloadAttachmentDateDir()
	{
		return dataDownloadAttachmentDateDir;
	}

	public String getDataDownloadAttachmentId()
	{
		return dataDownloadAttachmentId;
	}

	public Integer getDataDownloadStatus()
	{
		return dataDownloadStatus;
	}

	public String getDiagnosisSignId()
	{
		return diagnosisSignId;
	}

	public String getExpertId()
	{
		return expertId;
	}

	public ExpertInfo getExpertInfo()
	{
		return expertInfo;
	}

	public String getHumanAddress()
	{
		return humanAddress;
	}

	public String getHumanAge()
	{
		return humanAge;
	}

	public String getHumanBirthday()
	{
		return humanBirthday;
	}

	public Date getHumanCreateTime()
	{
		return humanCreateTime;
	}

	public String getHumanCreateUser()
	{
		return humanCreateUser;
	}

	public String getHumanEmail()
	{
		return humanEmail;
	}

	public String getHumanId()
	{
		return humanId;
	}

	public String getHumanIdentityCard()
	{
		return humanIdentityCard;
	}

	public String getHumanMobile()
	{
		return humanMobile;
	}

	public String getHumanRealName()
	{
		return humanRealName;
	}

	public String getHumanSex()
	{
		return humanSex;
	}

	public Integer getHumanState()
	{
		return humanState;
	}

	public Date getHumanUpdateTime()
	{
		return humanUpdateTime;
	}

	public String getHumanUpdateUser()
	{
		return humanUpdateUser;
	}

	public Date getInfoCreateTime()
	{
		return infoCreateTime;
	}

	public String getInfoCreateUser()
	{
		return infoCreateUser;
	}

	public String getInfoHospitalId()
	{
		return infoHospitalId;
	}

	public String getInfoHospitalName()
	{
		return infoHospitalName;
	}

	public String getInfoSocialNumber()
	{
		return infoSocialNumber;
	}

	public Integer getInfoState()
	{
		return infoState;
	}

	public Date getInfoUpdateTime()
	{
		return infoUpdateTime;
	}

	public String getInfoUpdateUser()
	{
		return infoUpdateUser;
	}

	public Integer getProcessBeDone()
	{
		return processBeDone;
	}

	public Integer getProcessBeError()
	{
		return processBeError;
	}

	public Integer getProcessBeInvalid()
	{
		return processBeInvalid;
	}

	public Integer getProcessBeRunning()
	{
		return processBeRunning;
	}

	public Integer getProcessBeWaiting()
	{
		return processBeWaiting;
	}

	public Date getProcessCreateTime()
	{
		return processCreateTime;
	}

	public String getProcessCreateTimeString()
	{
		return processCreateTimeString;
	}

	public String getProcessCreateUser()
	{
		return processCreateUser;
	}

	public String getProcessDictNodeCode()
	{
		return processDictNodeCode;
	}

	public String getProcessHospitalId()
	{
		return processHospitalId;
	}

	public String getProcessHospitalName()
	{
		return processHospitalName;
	}

	public String getProcessId()
	{
		return processId;
	}

	public Integer getProcessOrderNum()
	{
		return processOrderNum;
	}

	public Integer getProcessPreBeDone()
	{
		return processPreBeDone;
	}

	public Integer getProcessPreBeError()
	{
		return processPreBeError;
	}

	public Integer getProcessPreBeInvalid()
	{
		return processPreBeInvalid;
	}

	public Integer getProcessPreBeRunning()
	{
		return processPreBeRunning;
	}

	public Integer getProcessPreBeWaiting()
	{
		return processPreBeWaiting;
	}

	public Date getProcessPreCreateTime()
	{
		return processPreCreateTime;
	}

	public String getProcessPreCreateUser()
	{
		return processPreCreateUser;
	}

	public String getProcessPreDictNodeCode()
	{
		return processPreDictNodeCode;
	}

	public String getProcessPreHospitalId()
	{
		return processPreHospitalId;
	}

	public String getProcessPreHospitalName()
	{
		return processPreHospitalName;
	}

	public String getProcessPreId()
	{
		return processPreId;
	}

	public String getProcessPreTradeState()
	{
		return processPreTradeState;
	}

	public Date getProcessPreUpdateTime()
	{
		return processPreUpdateTime;
	}

	public String getProcessPreUpdateUser()
	{
		return processPreUpdateUser;
	}

	public Integer getProcessRepeatCount()
	{
		return processRepeatCount;
	}

	public Integer getProcessState()
	{
		return processState;
	}

	public String getProcessTradeState()
	{
		return processTradeState;
	}

	public Date getProcessUpdateTime()
	{
		return processUpdateTime;
	}

	public String getProcessUpdateTimeString()
	{
		return processUpdateTimeString;
	}

	public String getProcessUpdateUser()
	{
		return processUpdateUser;
	}

	public Integer getRemoteDiagnosisDegree()
	{
		return remoteDiagnosisDegree;
	}

	public String getRunningMaster()
	{
		return runningMaster;
	}

	public Integer getSequenceStatus()
	{
		return sequenceStatus;
	}
	/**
	 * Maps a property index to its value. Indices 23 to 93 are answered here, and every other
	 * index is passed to EmrInstance. Each number must mean the same property in getPropertyInfo and
	 * setProperty, case for case, or values are written under the wrong name.
	 */
	@Override
	public Object getProperty(int index)
	{
		// Every case returns, so no case falls through; only an index without a case reaches the
		// call to EmrInstance below the switch.
		switch (index)
		{
		// Index layout: 23 to 30 are info fields, 31 to 44 patient fields, 45 to 75 current and
		// previous process step, and 76 to 93 status, attribute, condition and expert fields.
		case 23:
			return getInfoHospitalId();
		case 24:
			return getInfoHospitalName();
		case 25:
			return getInfoSocialNumber();
		case 26:
			return getInfoState();
		case 27:
			return getInfoCreateTime();
		case 28:
			return getInfoUpdateTime();
		case 29:
			return getInfoCreateUser();
		case 30:
			return getInfoUpdateUser();
		case 31:
			return getHumanId();
		case 32:
			return getHumanRealName();
		case 33:
			return getHumanSex();
		case 34:
			return getHumanBirthday();
		case 35:
			return getHumanAge();
		case 36:
			return getHumanIdentityCard();
		case 37:
			return getHumanEmail();
		case 38:
			return getHumanMobile();
		case 39:
			return getHumanAddress();
		case 40:
			return getHumanState();
		case 41:
			return getHumanCreateTime();
		case 42:
			return getHumanUpdateTime();
		case 43:
			return getHumanCreateUser();
		case 44:
			return getHumanUpdateUser();
		case 45:
			return getProcessId();
		case 46:
			return getProcessPreId();
		case 47:
			return getProcessHospitalId();
		case 48:
			return getProcessHospitalName();
		case 49:
			return getProcessDictNodeCode();
		case 50:
			// Integer fields are returned boxed and are null when never set, because the fields
			// have no initial value.
			return getProcessBeWaiting();
		case 51:
			return getProcessBeRunning();
		case 52:
			return getProcessBeDone();
		case 53:
			return getProcessBeError();
		case 54:
			return getProcessRepeatCount();
		case 55:
			return getProcessOrderNum();
		case 56:
			return getProcessTradeState();
		case 57:
			return getProcessState();
		case 58:
			// Date fields are returned as the stored Date object, or null if unset.
			return getProcessCreateTime();
		case 59:
			return getProcessUpdateTime();
		case 60:
			return getProcessCreateUser();
		case 61:
			return getProcessUpdateUser();
		case 62:
			return getProcessBeInvalid();
		case 63:
			return getProcessPreDictNodeCode();
		case 64:
			return getProcessPreBeWaiting();
		case 65:
			return getProcessPreBeRunning();
		case 66:
			return getProcessPreBeDone();
		case 67:
			return getProcessPreBeError();
		case 68:
			return getProcessPreHospitalId();
		case 69:
			return getProcessPreHospitalName();
		case 70:
			return getProcessPreCreateTime();
		case 71:
			return getProcessPreUpdateTime();
		case 72:
			return getProcessPreCreateUser();
		case 73:
			return getProcessPreUpdateUser();
		case 74:
			return getProcessPreBeInvalid();
		case 75:
			return getProcessPreTradeState();
		case 76:
			return getSequenceStatus();
		case 77:
			return getDiagnosisSignId();
		case 78:
			return getDataDownloadStatus();
		case 79:
			return getDataDownloadAttachmentId();
		case 80:
			return getDataDownloadAttachmentDateDir();
		case 81:
			return getAttrClassified();
		case 82:
			return getAttrLastDiagnosis();
		case 83:
			return getAttrBeTest();
		case 84:
			return getConditionStartTime();
		case 85:
			return getConditionEndTime();
		case 86:
			return getRemoteDiagnosisDegree();
		case 87:
			return getProcessCreateTimeString();
		case 88:
			return getProcessUpdateTimeString();
		case 89:
			// Returns the whole list as one value, while setProperty at 89 takes a single id per
			// call and appends it.
			return getConditionHospitalIdList();
		case 90:
			return getExpertId();
		case 91:
			return getConditionExpertIdList();
		case 92:
			// The nested ExpertInfo object is returned as it is, matching the ExpertInfo class
			// given for index 92 in getPropertyInfo.
			return getExpertInfo();
		case 93:
			return getRunningMaster();
		}
		// Indices 0 to 22 within the count, and any index outside 0 to 93, are answered by
		// EmrInstance.
		return super.getProperty(index);
	}

	@Override
	public int getPropertyCount()
	{
		// 94 is the 23 indices 0 to 22 left to EmrInstance plus the 71 indices 23 to 93 handled
		// here. Adding a property means raising this number and adding matching cases to all three
		// switches.
		return 94;
	}

	/**
	 * Fills in the name and type for one index. The type is reset to STRING_CLASS first, so a case
	 * that sets no type is described as a string. An index without a case is passed to
	 * EmrInstance.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info)
	{
		// KSOAP 属性信息注册
		info.type = PropertyInfo.STRING_CLASS;
		// The hashtable parameter is not read here; it is only passed on to EmrInstance in the
		// default case.
		switch (index)
		{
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
			// The integer cases replace the default string type before setting the name;
			// setProperty parses these values with Integer.parseInt.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "infoState";
			break;
		case 27:
			// new Date().getClass() evaluates to Date.class. A Date is built on every call only to
			// obtain that class.
			info.type = new Date().getClass();
			info.name = "infoCreateTime";
			break;
		case 28:
			info.type = new Date().getClass();
			info.name = "infoUpdateTime";
			break;
		case 29:
			info.name = "infoCreateUser";
			break;
		case 30:
			info.name = "infoUpdateUser";
			break;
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
			info.type = new Date().getClass();
			info.name = "humanCreateTime";
			break;
		case 42:
			info.type = new Date().getClass();
			info.name = "humanUpdateTime";
			break;
		case 43:
			info.name = "humanCreateUser";
			break;
		case 44:
			info.name = "humanUpdateUser";
			break;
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
			info.type = new Date().getClass();
			info.name = "processCreateTime";
			break;
		case 59:
			info.type = new Date().getClass();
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
			info.type = new Date().getClass();
			info.name = "processPreCreateTime";
			break;
		case 71:
			info.type = new Date().getClass();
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
			// For both list properties the type given is String, the element type, not List;
			// setProperty receives one element at a time for these indices.
			info.type = new String().getClass();
			info.name = "conditionHospitalIdList";
			break;
		case 90:
			info.name = "expertId";
			break;
		case 91:
			info.type = new String().getClass();
			info.name = "conditionExpertIdList";
			break;
		case 92:
			// Gives the nested type as ExpertInfo.class, built through a throwaway instance; this
			// matches the cast in setProperty at index 92.
			info.type = new ExpertInfo().getClass();
			info.name = "expertInfo";
			break;
		case 93:
			info.name = "runningMaster";
			break;
		default:
			// Indices without a case here, 0 to 22 among them, are described by EmrInstance, which
			// receives the same info object after the type has already been reset to string.
			super.getPropertyInfo(index, hashtable, info);
			break;
		}
	}

	/**
	 * Maps the emrInstanceBO element in the service namespace to this.getClass(), so a subclass
	 * instance registers its own class under that element name.
	 */
	@Override
	public void register(SoapSerializationEnvelope marshalEnvelope)
	{
		// KSOAP 注册
		marshalEnvelope.addMapping(
				"http://ws.service.cysaria.com",
				"emrInstanceBO",
				this.getClass());
		// ExpertInfo and EmrInstance instances are built only to call their register methods with
		// this same envelope, so their mappings are added beside this one.
		ExpertInfo expertInfoObj = new ExpertInfo();
		expertInfoObj.register(marshalEnvelope);
		EmrInstance emrInstanceObj = new EmrInstance();
		emrInstanceObj.register(marshalEnvelope);
	}

	public void setAttrBeTest(Integer attrBeTest)
	{
		this.attrBeTest = attrBeTest;
	}

	public void setAttrClassified(String attrClassified)
	{
		this.attrClassified = attrClassified;
	}

	public void setAttrLastDiagnosis(String attrLastDiagnosis)
	{
		this.attrLastDiagnosis = attrLastDiagnosis;
	}

	public void setConditionEndTime(String conditionEndTime)
	{
		this.conditionEndTime = conditionEndTime;
	}

	/**
	 * Stores the caller's list reference without copying, so later adds through setProperty at 91
	 * change that list.
	 */
	public void setConditionExpertIdList(List<String> conditionExpertIdList)
	{
		this.conditionExpertIdList = conditionExpertIdList;
	}

	/**
	 * Stores the reference as given; setting null makes the next addConditionHospitalIdList call
	 * create a new list.
	 */
	public void setConditionHospitalIdList(List<String> conditionHospitalIdList)
	{
		this.conditionHospitalIdList = conditionHospitalIdList;
	}

	public void setConditionStartTime(String conditionStartTime)
	{
		this.conditionStartTime = conditionStartTime;
	}

	public void setDataDownloadAttachmentDateDir(String dataDownloadAttachmentDateDir)
	{
		this.dataDownloadAttachmentDateDir = dataDownloadAttachmentDateDir;
	}

	public void setDataDownloadAttachmentId(String dataDownloadAttachmentId)
	{
		this.dataDownloadAttachmentId = dataDownloadAttachmentId;
	}

	public void setDataDownloadStatus(Integer dataDownloadStatus)
	{
		this.dataDownloadStatus = dataDownloadStatus;
	}

	public void setDiagnosisSignId(String diagnosisSignId)
	{
		this.diagnosisSignId = diagnosisSignId;
	}

	public void setExpertId(String expertId)
	{
		this.expertId = expertId;
	}

	public void setExpertInfo(ExpertInfo expertInfo)
	{
		this.expertInfo = expertInfo;
	}

	public void setHumanAddress(String humanAddress)
	{
		this.humanAddress = humanAddress;
	}

	public void setHumanAge(String humanAge)
	{
		this.humanAge = humanAge;
	}

	public void setHumanBirthday(String humanBirthday)
	{
		this.humanBirthday = humanBirthday;
	}

	public void setHumanCreateTime(Date humanCreateTime)
	{
		this.humanCreateTime = humanCreateTime;
	}

	public void setHumanCreateUser(String humanCreateUser)
	{
		this.humanCreateUser = humanCreateUser;
	}

	public void setHumanEmail(String humanEmail)
	{
		this.humanEmail = humanEmail;
	}

	public void setHumanId(String humanId)
	{
		this.humanId = humanId;
	}

	public void setHumanIdentityCard(String humanIdentityCard)
	{
		this.humanIdentityCard = humanIdentityCard;
	}

	public void setHumanMobile(String humanMobile)
	{
		this.humanMobile = humanMobile;
	}

	public void setHumanRealName(String humanRealName)
	{
		this.humanRealName = humanRealName;
	}

	public void setHumanSex(String humanSex)
	{
		this.humanSex = humanSex;
	}

	public void setHumanState(Integer humanState)
	{
		this.humanState = humanState;
	}

	public void setHumanUpdateTime(Date humanUpdateTime)
	{
		this.humanUpdateTime = humanUpdateTime;
	}

	public void setHumanUpdateUser(String humanUpdateUser)
	{
		this.humanUpdateUser = humanUpdateUser;
	}

	public void setInfoCreateTime(Date infoCreateTime)
	{
		this.infoCreateTime = infoCreateTime;
	}

	public void setInfoCreateUser(String infoCreateUser)
	{
		this.infoCreateUser = infoCreateUser;
	}

	public void setInfoHospitalId(String infoHospitalId)
	{
		this.infoHospitalId = infoHospitalId;
	}

	public void setInfoHospitalName(String infoHospitalName)
	{
		this.infoHospitalName = infoHospitalName;
	}

	public void setInfoSocialNumber(String infoSocialNumber)
	{
		this.infoSocialNumber = infoSocialNumber;
	}

	public void setInfoState(Integer infoState)
	{
		this.infoState = infoState;
	}

	public void setInfoUpdateTime(Date infoUpdateTime)
	{
		this.infoUpdateTime = infoUpdateTime;
	}

	public void setInfoUpdateUser(String infoUpdateUser)
	{
		this.infoUpdateUser = infoUpdateUser;
	}

	public void setProcessBeDone(Integer processBeDone)
	{
		this.processBeDone = processBeDone;
	}

	public void setProcessBeError(Integer processBeError)
	{
		this.processBeError = processBeError;
	}

	public void setProcessBeInvalid(Integer processBeInvalid)
	{
		this.processBeInvalid = processBeInvalid;
	}

	public void setProcessBeRunning(Integer processBeRunning)
	{
		this.processBeRunning = processBeRunning;
	}

	public void setProcessBeWaiting(Integer processBeWaiting)
	{
		this.processBeWaiting = processBeWaiting;
	}

	public void setProcessCreateTime(Date processCreateTime)
	{
		this.processCreateTime = processCreateTime;
	}

	public void setProcessCreateTimeString(String processCreateTimeString)
	{
		this.processCreateTimeString = processCreateTimeString;
	}

	public void setProcessCreateUser(String processCreateUser)
	{
		this.processCreateUser = processCreateUser;
	}

	public void setProcessDictNodeCode(String processDictNodeCode)
	{
		this.processDictNodeCode = processDictNodeCode;
	}

	public void setProcessHospitalId(String processHospitalId)
	{
		this.processHospitalId = processHospitalId;
	}

	public void setProcessHospitalName(String processHospitalName)
	{
		this.processHospitalName = processHospitalName;
	}

	public void setProcessId(String processId)
	{
		this.processId = processId;
	}

	public void setProcessOrderNum(Integer processOrderNum)
	{
		this.processOrderNum = processOrderNum;
	}

	public void setProcessPreBeDone(Integer processPreBeDone)
	{
		this.processPreBeDone = processPreBeDone;
	}

	public void setProcessPreBeError(Integer processPreBeError)
	{
		this.processPreBeError = processPreBeError;
	}

	public void setProcessPreBeInvalid(Integer processPreBeInvalid)
	{
		this.processPreBeInvalid = processPreBeInvalid;
	}

	public void setProcessPreBeRunning(Integer processPreBeRunning)
	{
		this.processPreBeRunning = processPreBeRunning;
	}

	public void setProcessPreBeWaiting(Integer processPreBeWaiting)
	{
		this.processPreBeWaiting = processPreBeWaiting;
	}

	public void setProcessPreCreateTime(Date processPreCreateTime)
	{
		this.processPreCreateTime = processPreCreateTime;
	}

	public void setProcessPreCreateUser(String processPreCreateUser)
	{
		this.processPreCreateUser = processPreCreateUser;
	}

	public void setProcessPreDictNodeCode(String processPreDictNodeCode)
	{
		this.processPreDictNodeCode = processPreDictNodeCode;
	}

	public void setProcessPreHospitalId(String processPreHospitalId)
	{
		this.processPreHospitalId = processPreHospitalId;
	}

	public void setProcessPreHospitalName(String processPreHospitalName)
	{
		this.processPreHospitalName = processPreHospitalName;
	}

	public void setProcessPreId(String processPreId)
	{
		this.processPreId = processPreId;
	}

	public void setProcessPreTradeState(String processPreTradeState)
	{
		this.processPreTradeState = processPreTradeState;
	}

	public void setProcessPreUpdateTime(Date processPreUpdateTime)
	{
		this.processPreUpdateTime = processPreUpdateTime;
	}

	public void setProcessPreUpdateUser(String processPreUpdateUser)
	{
		this.processPreUpdateUser = processPreUpdateUser;
	}

	public void setProcessRepeatCount(Integer processRepeatCount)
	{
		this.processRepeatCount = processRepeatCount;
	}

	public void setProcessState(Integer processState)
	{
		this.processState = processState;
	}

	public void setProcessTradeState(String processTradeState)
	{
		this.processTradeState = processTradeState;
	}

	public void setProcessUpdateTime(Date processUpdateTime)
	{
		this.processUpdateTime = processUpdateTime;
	}

	public void setProcessUpdateTimeString(String processUpdateTimeString)
	{
		this.processUpdateTimeString = processUpdateTimeString;
	}

	public void setProcessUpdateUser(String processUpdateUser)
	{
		this.processUpdateUser = processUpdateUser;
	}

	/**
	 * Writes one property from a received value; an index without a case is passed to EmrInstance. For the
	 * string and integer cases a null value throws NullPointerException, because toString is
	 * called first. A null value is accepted for the Date cases and for 92, since a cast of null
	 * succeeds. A Date case throws ClassCastException when the value is not a Date.
	 */
	@Override
	public void setProperty(int index, Object value)
	{
		// Each case converts the received value to the field's type before calling the setter:
		// toString for text fields, parseInt on the text for integers, and a cast for Date and
		// ExpertInfo.
		switch (index)
		{
		case 23:
			// toString is used even for text fields, so any received object is stored as its
			// string form.
			this.setInfoHospitalId(value.toString());
			break;
		case 24:
			this.setInfoHospitalName(value.toString());
			break;
		case 25:
			this.setInfoSocialNumber(value.toString());
			break;
		case 26:
			// Parsing goes through the string form, so a received Integer 5 and the text "5" both
			// store 5, while text such as "abc" throws NumberFormatException.
			this.setInfoState(Integer.parseInt(value.toString()));
			break;
		case 27:
			// Cast without conversion: the received object must already be a Date, or the call
			// throws ClassCastException.
			this.setInfoCreateTime((Date) value);
			break;
		case 28:
			this.setInfoUpdateTime((Date) value);
			break;
		case 29:
			this.setInfoCreateUser(value.toString());
			break;
		case 30:
			this.setInfoUpdateUser(value.toString());
			break;
		case 31:
			this.setHumanId(value.toString());
			break;
		case 32:
			this.setHumanRealName(value.toString());
			break;
		case 33:
			this.setHumanSex(value.toString());
			break;
		case 34:
			this.setHumanBirthday(value.toString());
			break;
		case 35:
			this.setHumanAge(value.toString());
			break;
		case 36:
			this.setHumanIdentityCard(value.toString());
			break;
		case 37:
			this.setHumanEmail(value.toString());
			break;
		case 38:
			this.setHumanMobile(value.toString());
			break;
		case 39:
			this.setHumanAddress(value.toString());
			break;
		case 40:
			this.setHumanState(Integer.parseInt(value.toString()));
			break;
		case 41:
			this.setHumanCreateTime((Date) value);
			break;
		case 42:
			this.setHumanUpdateTime((Date) value);
			break;
		case 43:
			this.setHumanCreateUser(value.toString());
			break;
		case 44:
			this.setHumanUpdateUser(value.toString());
			break;
		case 45:
			this.setProcessId(value.toString());
			break;
		case 46:
			this.setProcessPreId(value.toString());
			break;
		case 47:
			this.setProcessHospitalId(value.toString());
			break;
		case 48:
			this.setProcessHospitalName(value.toString());
			break;
		case 49:
			this.setProcessDictNodeCode(value.toString());
			break;
		case 50:
			this.setProcessBeWaiting(Integer.parseInt(value.toString()));
			break;
		case 51:
			this.setProcessBeRunning(Integer.parseInt(value.toString()));
			break;
		case 52:
			this.setProcessBeDone(Integer.parseInt(value.toString()));
			break;
		case 53:
			this.setProcessBeError(Integer.parseInt(value.toString()));
			break;
		case 54:
			this.setProcessRepeatCount(Integer.parseInt(value.toString()));
			break;
		case 55:
			this.setProcessOrderNum(Integer.parseInt(value.toString()));
			break;
		case 56:
			this.setProcessTradeState(value.toString());
			break;
		case 57:
			this.setProcessState(Integer.parseInt(value.toString()));
			break;
		case 58:
			this.setProcessCreateTime((Date) value);
			break;
		case 59:
			this.setProcessUpdateTime((Date) value);
			break;
		case 60:
			this.setProcessCreateUser(value.toString());
			break;
		case 61:
			this.setProcessUpdateUser(value.toString());
			break;
		case 62:
			this.setProcessBeInvalid(Integer.parseInt(value.toString()));
			break;
		case 63:
			this.setProcessPreDictNodeCode(value.toString());
			break;
		case 64:
			this.setProcessPreBeWaiting(Integer.parseInt(value.toString()));
			break;
		case 65:
			this.setProcessPreBeRunning(Integer.parseInt(value.toString()));
			break;
		case 66:
			this.setProcessPreBeDone(Integer.parseInt(value.toString()));
			break;
		case 67:
			this.setProcessPreBeError(Integer.parseInt(value.toString()));
			break;
		case 68:
			this.setProcessPreHospitalId(value.toString());
			break;
		case 69:
			this.setProcessPreHospitalName(value.toString());
			break;
		case 70:
			this.setProcessPreCreateTime((Date) value);
			break;
		case 71:
			this.setProcessPreUpdateTime((Date) value);
			break;
		case 72:
			this.setProcessPreCreateUser(value.toString());
			break;
		case 73:
			this.setProcessPreUpdateUser(value.toString());
			break;
		case 74:
			this.setProcessPreBeInvalid(Integer.parseInt(value.toString()));
			break;
		case 75:
			this.setProcessPreTradeState(value.toString());
			break;
		case 76:
			// sequenceStatus at 76 is parsed the same way; a value larger than Integer.MAX_VALUE
			// throws NumberFormatException.
			this.setSequenceStatus(Integer.parseInt(value.toString()));
			break;
		case 77:
			this.setDiagnosisSignId(value.toString());
			break;
		case 78:
			this.setDataDownloadStatus(Integer.parseInt(value.toString()));
			break;
		case 79:
			this.setDataDownloadAttachmentId(value.toString());
			break;
		case 80:
			this.setDataDownloadAttachmentDateDir(value.toString());
			break;
		case 81:
			this.setAttrClassified(value.toString());
			break;
		case 82:
			this.setAttrLastDiagnosis(value.toString());
			break;
		case 83:
			// attrBeTest is described without a type in getPropertyInfo, so it arrives as string
			// info, but it is still parsed to an Integer here.
			this.setAttrBeTest(Integer.parseInt(value.toString()));
			break;
		case 84:
			this.setConditionStartTime(value.toString());
			break;
		case 85:
			this.setConditionEndTime(value.toString());
			break;
		case 86:
			this.setRemoteDiagnosisDegree(Integer.parseInt(value.toString()));
			break;
		case 87:
			this.setProcessCreateTimeString(value.toString());
			break;
		case 88:
			this.setProcessUpdateTimeString(value.toString());
			break;
		case 89:
			// Appends one id per call instead of replacing the list, so a list received with three
			// elements takes three calls and ends with three entries.
			this.addConditionHospitalIdList(value.toString());
			break;
		case 90:
			this.setExpertId(value.toString());
			break;
		case 91:
			// Appends one expert id per call, on top of whatever the list already holds.
			this.addConditionExpertIdList(value.toString());
			break;
		case 92:
			// The cast needs the received object to be an ExpertInfo, which relies on that class
			// having been mapped on the envelope by register.
			this.setExpertInfo((ExpertInfo) value);
			break;
		case 93:
			this.setRunningMaster(value.toString());
			break;
		default:
			// Indices without a case here, including 0 to 22, are written by EmrInstance.
			super.setProperty(index, value);
			break;
		}
	}

	public void setRemoteDiagnosisDegree(Integer remoteDiagnosisDegree)
	{
		// Index 86; setProperty parses the received text into this Integer.
		this.remoteDiagnosisDegree = remoteDiagnosisDegree;
	}

	public void setRunningMaster(String runningMaster)
	{
		// Index 93, the last property; setProperty stores its string form.
		this.runningMaster = runningMaster;
	}

	public void setSequenceStatus(Integer sequenceStatus)
	{
		// Index 76; described as INTEGER_CLASS and parsed from text when received.
		this.sequenceStatus = sequenceStatus;
	}
}
