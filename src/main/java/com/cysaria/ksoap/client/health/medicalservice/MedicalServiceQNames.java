/*
 * Holds the reply element names of the diagnosis service, all in SoapEntity.NAMESPACE; only the
 * hospital info reply is derived from an operation name.
 */
package com.cysaria.ksoap.client.health.medicalservice;

import com.cysaria.ksoap.client.health.diagnosis.ElementNames;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import javax.xml.namespace.QName;

/**
 * Reply names of the diagnosis service: an operation's reply is its name plus "Response"; replies no
 * client method reaches take their constant's name without "Name".
 */
public class MedicalServiceQNames {
	/**
	 * "fetchDiagnosis" + "Response" gives fetchDiagnosisResponse, so a change to diagnosisName
	 * carries over to this name.
	 */
	public static final QName hospitalInfoResponseName = new QName(SoapEntity.NAMESPACE, ElementNames.diagnosisName.getLocalPart() + "Response");
	/**
	 * The names from here on are fixed strings and follow no operation name.
	 */
	public static final QName firstDiagnosisInfoResponseName = new QName(SoapEntity.NAMESPACE, "firstDiagnosisInfoResponse");
	public static final QName goodsTemplateDetailResponseName = new QName(SoapEntity.NAMESPACE, "goodsTemplateDetailResponse");
	public static final QName goodsTemplateResponseName = new QName(SoapEntity.NAMESPACE, "goodsTemplateResponse");
	public static final QName instanceContentResponseName = new QName(SoapEntity.NAMESPACE, "instanceContentResponse");
	public static final QName pageSnapshotInfoResponseName = new QName(SoapEntity.NAMESPACE, "pageSnapshotInfoResponse");
	public static final QName propertyHolderEmrInstanceName = new QName(SoapEntity.NAMESPACE, "propertyHolderEmrInstance");
	public static final QName reservationInfoResponseName = new QName(SoapEntity.NAMESPACE, "reservationInfoResponse");
	public static final QName resultSerializerName = new QName(SoapEntity.NAMESPACE, "resultSerializer");
}
