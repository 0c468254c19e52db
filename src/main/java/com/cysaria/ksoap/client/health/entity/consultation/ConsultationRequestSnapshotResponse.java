/*
 * Carries the single return value of a SOAP response as a ConsultationRequestSnapshot, which
 * ksoap2 sees as one property named return. register maps the response QName to this class and
 * registers the snapshot type, so the nested return element can be decoded into it.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.consultationRequestSnapshotResponseName;

import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ConsultationRequestSnapshotResponse extends SoapEntity{
	private ConsultationRequestSnapshot result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	/**
	 * Index 0 describes the only property, and its type tells ksoap2 which class to build. Other
	 * indexes leave propertyInfo as it was.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new ConsultationRequestSnapshot().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// A null value is stored as null. A value of any other type makes the cast throw
		// ClassCastException.
		result = (ConsultationRequestSnapshot)obj;
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(consultationRequestSnapshotResponseName.getNamespaceURI(),
				consultationRequestSnapshotResponseName.getLocalPart(), getClass());
		// Registers the nested type in the same envelope, so the return element can be mapped to a
		// ConsultationRequestSnapshot.
		new ConsultationRequestSnapshot().register(envelope);
	}

}
