/*
 * Declares the operations of the health web service as plain Java calls. HealthServiceFactory
 * returns a HealthSoapClient typed as this interface, so callers code against these methods and
 * never see the SOAP transport behind them.
 */
package com.cysaria.ksoap.client.health.service;

import com.cysaria.ksoap.client.health.entity.MessageContent;
import com.cysaria.ksoap.client.health.entity.PageUserDoctorInfo;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;
import com.cysaria.ksoap.client.health.entity.Reward;
import com.cysaria.ksoap.client.health.entity.SnapshotType;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
import com.cysaria.ksoap.client.health.entity.UserEvaluation;
import com.cysaria.ksoap.client.health.entity.WsFile;

import java.util.List;

public interface HealthCommonWebService {
	/**
	 * Numeric codes are boxed Integers rather than int, so a caller can pass null for them.
	 */
	MessageContent queryRecords(String paramOne, String paramTwo, String paramThree, Integer tokenType, Integer imType, String otherParams);
	PageUserDoctorInfo findItem(Integer page, String conditionJson);
	PageUserEvaluation getSummary(String userId, Integer page);
	WsFile getRecordInfo(String typeCode, String snapshotId);
	String submitReport(Reward reward);
	String uploadData(UserEvaluation userEvaluation);
	/**
	 * Takes a whole WsFile entity plus a separate string id and returns a plain string result.
	 */
	String updateRecord(WsFile wsFile, String pid);
	String saveEntry(String userId, String userType, Integer imType);
	String checkStatus(String friendId, String friendGroupId, String groupId);
	MessageContent queryByCode(String userType, Integer imType);
	String removeItem(String mobile);
	String bindDevice(String id, String shareType);
	String getVersion(String id);
	String deleteRecord(String id);
	/**
	 * Three list-returning lookups take no arguments at all.
	 */
	List<SnapshotType> listAllTypes();
	UserAllInfo getTypeByName(String id);
	List<UserAllInfo> listTypes();
	String cancelTask(String friendId);
	List<UserAllInfo> listCategories();
	String readStatus(String id);
	String queryHealth(String id);
}
