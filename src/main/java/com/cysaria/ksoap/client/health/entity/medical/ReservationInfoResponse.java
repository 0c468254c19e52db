/*
 * Wraps the single return value of a SOAP response as a ReservationInfoResult2, exposed to ksoap2
 * as one property named return. register maps the response QName to this class and registers
 * ReservationInfoResult2 for the nested element.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.reservationInfoResponseName;

import com.cysaria.ksoap.client.health.entity.ReservationInfoResult2;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ReservationInfoResponse extends SoapEntity{
	private ReservationInfoResult2 result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// Index 0 gives the name and the class ksoap2 instantiates for the return element. Other
		// indexes leave propertyInfo unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new ReservationInfoResult2().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Stores the value only at index 0. Other indexes are ignored.
		switch (index) {
		case 0:
			result = (ReservationInfoResult2)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(reservationInfoResponseName.getNamespaceURI(),
				reservationInfoResponseName.getLocalPart(), getClass());
		// Without this, the envelope would have no class to map the return element to.
		new ReservationInfoResult2().register(envelope);
		
	}

}
