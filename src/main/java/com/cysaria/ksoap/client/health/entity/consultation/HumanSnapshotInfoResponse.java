/*
 * Holds the single return value of a SOAP response as a PageSnapshotInfo2, exposed to ksoap2 as
 * one property named return. register maps the response QName to this class and registers
 * PageSnapshotInfo2, so the nested element decodes into that type.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.getHumanSnapshotInfoResponseName;

import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HumanSnapshotInfoResponse extends SoapEntity {
	/**
	 * Protected rather than private, so subclasses in the same hierarchy can read it directly.
	 */
	protected PageSnapshotInfo2 result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo propertyInfo) {
		// Only index 0 is described. For other indexes, propertyInfo is left unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new PageSnapshotInfo2().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Index 0 stores the decoded value, and a value of the wrong type throws
		// ClassCastException. Other indexes do nothing.
		switch (index) {
		case 0:
			result = (PageSnapshotInfo2) obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(
				getHumanSnapshotInfoResponseName.getNamespaceURI(),
				getHumanSnapshotInfoResponseName.getLocalPart(), getClass());
		// Registering the nested type here lets the envelope build a PageSnapshotInfo2 for the
		// return element.
		new PageSnapshotInfo2().register(envelope);

	}
}
