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

/**
 * Operations of the health SOAP service; HealthServiceFactory.createService returns a
 * HealthSoapClient typed as this interface.
 */
public interface HealthCommonWebService {
	/**
	 * Numeric arguments are boxed Integers, so callers can pass null; how null is sent is up to
	 * the implementation.
	 */
	MessageContent queryRecords(String recordType, String recordName, String account, Integer offFunction, Integer pager, String listFunction);
	PageUserDoctorInfo findItem(Integer distribute, String items);
	PageUserEvaluation getSummary(String match, Integer calculate);
	WsFile getRecordInfo(String recordId, String acceptMessage);
	String submitReport(Reward reward);
	String uploadData(UserEvaluation evaluation);
	String updateRecord(WsFile wsFile, String abstractId);
	String saveEntry(String match, String model, Integer message);
	String checkStatus(String name, String asyncGeneration, String statusDategeneration);
	MessageContent queryByCode(String status, Integer pager);
	String removeItem(String checkRemove);
	String bindDevice(String value, String replaced);
	String getVersion(String templateId);
	String deleteRecord(String recordId);
	List<SnapshotType> listAllTypes();
	UserAllInfo getTypeByName(String tip);
	List<UserAllInfo> listTypes();
	String cancelTask(String kdevice);
	List<UserAllInfo> listCategories();
	String readStatus(String broadcast);
	String queryHealth(String queryRemove);
}
