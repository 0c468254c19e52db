/*
 * Carries the ReservationInfoResult from a getReservationInfoList SOAP response as a ksoap2
 * serializable object with exactly one property. register must run on the envelope before parsing.
 * It maps the response element to this class and the nested result type to its own class, so the
 * "return" child reaches setProperty at index 0 as a ReservationInfoResult.
 */
package com.cysaria.ksoap.client.diagnosis.entity.response;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfoResult;
import com.cysaria.ksoap.client.diagnosis.service.DiagnosisMessages;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetReservationInfoListResponse extends SoapEntity {
	
	public GetReservationInfoListResponse() {
	}

	private ReservationInfoResult reservationInfoResult;


	public Object getProperty(int propertyIndex) {
		return reservationInfoResult;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable properties,
			PropertyInfo propertyInfo) {
		// Only index 0 is described; any other index leaves propertyInfo as it was passed in,
		// which matches the property count of 1.
		switch (propertyIndex) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new ReservationInfoResult().getClass();
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.cysaria.ksoap.client.diagnosis.entity.BaseObject#register(org.ksoap2.serialization.SoapSerializationEnvelope)
	 */
	@Override
	public void register(SoapSerializationEnvelope soapEnvelope) {
		soapEnvelope.addMapping(
				DiagnosisMessages.getReservationInfoListResponseQName.getNamespaceURI(),
				DiagnosisMessages.getReservationInfoListResponseQName.getLocalPart(), this.getClass());
		new ReservationInfoResult().register(soapEnvelope);
	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// Overwrites any earlier value; a value that is not a ReservationInfoResult throws
			// ClassCastException.
			this.reservationInfoResult = (ReservationInfoResult) value;
			break;
		default:
			break;
		}
	}


}
