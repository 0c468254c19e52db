/*
 * Names the diagnosis service's one operation and registers on a ksoap2 envelope what that
 * operation's reply needs.
 */
package com.cysaria.ksoap.client.health.diagnosis;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.medical.HospitalInfoResponse;

import javax.xml.namespace.QName;

import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Operation names of the diagnosis service: an operation is its client method name.
 */
public class ElementNames {
	public static final QName diagnosisName = new QName(SoapEntity.NAMESPACE, "fetchDiagnosis");

	public static void prepareEnvelope(SoapSerializationEnvelope envelope, QName name) {
		// Any other name, including null, leaves the envelope untouched. MarshalDate lets ksoap2
		// read the reply's date values as dates.
		if (diagnosisName.equals(name)) {
			new HospitalInfoResponse().register(envelope);
			new MarshalDate().register(envelope);
		}
	}
}
