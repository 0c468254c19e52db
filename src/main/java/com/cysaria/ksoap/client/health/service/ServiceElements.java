/*
 * Collects the QNames of one SOAP service, all in SoapEntity.NAMESPACE, and decides per operation
 * which reply mappings and marshals a ksoap2 envelope needs. The first block names operations and
 * the second names reply elements. prepareEnvelope links the two by registering the response class
 * whose reply name matches the operation. It must run on each new envelope, with the operation's
 * QName, before that call's reply is read.
 */
package com.cysaria.ksoap.client.health.service;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.response.MessageContentResponse;
import com.cysaria.ksoap.client.health.entity.response.MessageContentResult;
import com.cysaria.ksoap.client.health.entity.response.PageUserDoctorInfoResponse;
import com.cysaria.ksoap.client.health.entity.response.PageUserEvaluationResponse;
import com.cysaria.ksoap.client.health.entity.response.SnapshotTypeListResponse;
import com.cysaria.ksoap.client.health.entity.response.UserAllInfoListResponse;
import com.cysaria.ksoap.client.health.entity.response.UserAllInfoResponse;
import com.cysaria.ksoap.client.health.entity.response.UserAllInfoVOList;
import com.cysaria.ksoap.client.health.entity.response.WsFileResponse;

import javax.xml.namespace.QName;

import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Operation and reply names of HealthCommonWebService. The code names no wire names here, so one rule
 * holds: an operation is its client method name, its reply wrapper that name plus "Response"; reply
 * types no operation uses are their constant name in lower camel case.
 */
public class ServiceElements {

	/**
	 * Operation names. updateRecord, saveEntry, checkStatus, removeItem, bindDevice, getVersion,
	 * deleteRecord, cancelTask, readStatus and queryHealth have no branch in prepareEnvelope, so
	 * nothing is registered for them.
	 */
	public static final QName queryRecords = new QName(SoapEntity.NAMESPACE, "queryRecords");
	public static final QName findItem = new QName(SoapEntity.NAMESPACE, "findItem");
	public static final QName getSummary = new QName(SoapEntity.NAMESPACE, "getSummary");
	public static final QName getRecordInfo = new QName(SoapEntity.NAMESPACE, "getRecordInfo");
	public static final QName submitReport = new QName(SoapEntity.NAMESPACE, "submitReport");
	public static final QName uploadData = new QName(SoapEntity.NAMESPACE, "uploadData");
	public static final QName updateRecord = new QName(SoapEntity.NAMESPACE, "updateRecord");
	public static final QName saveEntry = new QName(SoapEntity.NAMESPACE, "saveEntry");
	public static final QName checkStatus = new QName(SoapEntity.NAMESPACE, "checkStatus");
	public static final QName queryByCode = new QName(SoapEntity.NAMESPACE, "queryByCode");
	public static final QName removeItem = new QName(SoapEntity.NAMESPACE, "removeItem");
	public static final QName bindDevice = new QName(SoapEntity.NAMESPACE, "bindDevice");
	public static final QName getVersion = new QName(SoapEntity.NAMESPACE, "getVersion");
	public static final QName deleteRecord = new QName(SoapEntity.NAMESPACE, "deleteRecord");
	public static final QName listAllTypes = new QName(SoapEntity.NAMESPACE, "listAllTypes");
	public static final QName getTypeByName = new QName(SoapEntity.NAMESPACE, "getTypeByName");
	public static final QName listTypes = new QName(SoapEntity.NAMESPACE, "listTypes");
	public static final QName cancelTask = new QName(SoapEntity.NAMESPACE, "cancelTask");
	public static final QName listCategories = new QName(SoapEntity.NAMESPACE, "listCategories");
	public static final QName readStatus = new QName(SoapEntity.NAMESPACE, "readStatus");
	public static final QName queryHealth = new QName(SoapEntity.NAMESPACE, "queryHealth");

	/**
	 * Reply names that pair with an operation: each is that operation's local name plus
	 * "Response", e.g. queryRecords gives queryRecordsResponse. The constant follows the response
	 * class, not the operation.
	 */
	public static final QName MESSAGE_CONTENT_RESPONSE = new QName(SoapEntity.NAMESPACE, "queryRecordsResponse");
	/**
	 * Pairs with queryByCode, not queryRecords, so the two message content names belong to
	 * different operations.
	 */
	public static final QName messageContentResult = new QName(SoapEntity.NAMESPACE, "queryByCodeResponse");
	public static final QName pageUserDoctorInfoResponse = new QName(SoapEntity.NAMESPACE, "findItemResponse");
	public static final QName PAGE_USER_EVALUATION_RESPONSE = new QName(SoapEntity.NAMESPACE, "getSummaryResponse");
	public static final QName WS_FILE_RESPONSE = new QName(SoapEntity.NAMESPACE, "getRecordInfoResponse");
	public static final QName SNAPSHOT_TYPE_LIST_RESPONSE = new QName(SoapEntity.NAMESPACE, "listAllTypesResponse");
	public static final QName USER_ALL_INFO_RESPONSE = new QName(SoapEntity.NAMESPACE, "getTypeByNameResponse");
	public static final QName USER_ALL_INFO_LIST_RESPONSE = new QName(SoapEntity.NAMESPACE, "listTypesResponse");
	public static final QName userAllInfoVOList = new QName(SoapEntity.NAMESPACE, "listCategoriesResponse");
	/**
	 * From here on, no name is built from an operation in this class, and prepareEnvelope refers
	 * to none of them.
	 */
	public static final QName FORTUNE_PROCESS_RESPONSE = new QName(SoapEntity.NAMESPACE, "fortuneProcessResponse");
	public static final QName FORTUNE_RECORD_RESPONSE = new QName(SoapEntity.NAMESPACE, "fortuneRecordResponse");
	public static final QName HEALTH_USER_LIST_RESPONSE = new QName(SoapEntity.NAMESPACE, "healthUserListResponse");
	public static final QName HEALTH_USER_RESPONSE = new QName(SoapEntity.NAMESPACE, "healthUserResponse");
	public static final QName KNOWLEDGE_QUESTION_RESPONSE = new QName(SoapEntity.NAMESPACE, "knowledgeQuestionResponse");
	public static final QName PAGE_KNOWLEDGE_COMMENT_RESPONSE = new QName(SoapEntity.NAMESPACE, "pageKnowledgeCommentResponse");
	public static final QName PAGE_KNOWLEDGE_QUESTION_RESPONSE = new QName(SoapEntity.NAMESPACE, "pageKnowledgeQuestionResponse");
	public static final QName USER_SIMPLE_INFO_ALT_RESPONSE = new QName(SoapEntity.NAMESPACE, "userSimpleInfoAltResponse");
	public static final QName USER_SIMPLE_INFO_RESPONSE = new QName(SoapEntity.NAMESPACE, "userSimpleInfoResponse");
	public static final QName WS_FILE_HOLDER = new QName(SoapEntity.NAMESPACE, "wsFileHolder");
	public static final QName WS_FILE_LIST_RESPONSE = new QName(SoapEntity.NAMESPACE, "wsFileListResponse");
	public static final QName consultationTypeList = new QName(SoapEntity.NAMESPACE, "consultationTypeList");
	public static final QName friendGroupList = new QName(SoapEntity.NAMESPACE, "friendGroupList");
	public static final QName healthUserVOList = new QName(SoapEntity.NAMESPACE, "healthUserVOList");
	public static final QName knowledgeAnswerResponse = new QName(SoapEntity.NAMESPACE, "knowledgeAnswerResponse");
	public static final QName laboratoryList = new QName(SoapEntity.NAMESPACE, "laboratoryList");
	public static final QName pageAbilityTypeResponse = new QName(SoapEntity.NAMESPACE, "pageAbilityTypeResponse");
	public static final QName pageHealthUserInfoResponse = new QName(SoapEntity.NAMESPACE, "pageHealthUserInfoResponse");
	public static final QName pageKnowledgeAnswerResponse = new QName(SoapEntity.NAMESPACE, "pageKnowledgeAnswerResponse");
	public static final QName pageRewardResponse = new QName(SoapEntity.NAMESPACE, "pageRewardResponse");
	public static final QName provinceCitiesAreasList = new QName(SoapEntity.NAMESPACE, "provinceCitiesAreasList");
	public static final QName skillTypeList = new QName(SoapEntity.NAMESPACE, "skillTypeList");
	public static final QName userAllInfoResponse = new QName(SoapEntity.NAMESPACE, "userAllInfoResponse");

	/**
	 * Registers the reply mappings and marshals the given operation needs; string replies need none.
	 */
	public static void prepareEnvelope(SoapSerializationEnvelope envelope, QName name) {
		// QName.equals compares namespace and local part, so the caller's QName need not be one of
		// these instances; a null name matches no branch and registers nothing.
		if (queryRecords.equals(name)) {
			// register is called on a fresh instance that is then dropped; the envelope keeps what
			// it registered.
			new MessageContentResponse().register(envelope);
		} else if (queryByCode.equals(name)) {
			new MessageContentResult().register(envelope);
		} else if (findItem.equals(name)) {
			new PageUserDoctorInfoResponse().register(envelope);
			// The ksoap2 MarshalFloat and MarshalDate let float, double, decimal and dateTime
			// values in this reply be read as numbers and dates rather than text.
			new MarshalFloat().register(envelope);
			new MarshalDate().register(envelope);
		} else if (getSummary.equals(name)) {
			new PageUserEvaluationResponse().register(envelope);
			new MarshalFloat().register(envelope);
			new MarshalDate().register(envelope);
		} else if (getRecordInfo.equals(name)) {
			new WsFileResponse().register(envelope);
		} else if (listAllTypes.equals(name)) {
			new SnapshotTypeListResponse().register(envelope);
		} else if (getTypeByName.equals(name)) {
			new UserAllInfoResponse().register(envelope);
			new MarshalFloat().register(envelope);
			new MarshalDate().register(envelope);
		} else if (listTypes.equals(name)) {
			new UserAllInfoListResponse().register(envelope);
			new MarshalFloat().register(envelope);
			new MarshalDate().register(envelope);
		} else if (listCategories.equals(name)) {
			new UserAllInfoVOList().register(envelope);
			new MarshalFloat().register(envelope);
			new MarshalDate().register(envelope);
		} else if (submitReport.equals(name)) {
			new MarshalDate().register(envelope);
		} else if (uploadData.equals(name)) {
			new MarshalFloat().register(envelope);
			new MarshalDate().register(envelope);
		}
	}
}
