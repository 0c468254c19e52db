/*
 * Holds the single return value of a SOAP response as a PageSnapshotInfo2, exposed as one property
 * named return. It uses the same value type as HumanSnapshotInfoResponse, under a different QName.
 * register maps that QName to this class and registers PageSnapshotInfo2.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.pageSnapshotInfoResponseName;

import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageSnapshotInfoResponse extends SoapEntity{
	private PageSnapshotInfo2 result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// Index 0 describes the return property and its class. Other indexes leave propertyInfo
		// unchanged.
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
		// Only index 0 writes result, and a value of another type throws ClassCastException.
		switch (index) {
		case 0:
			result = (PageSnapshotInfo2)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(pageSnapshotInfoResponseName.getNamespaceURI(),
				pageSnapshotInfoResponseName.getLocalPart(), getClass());
		// Registers the nested type, so the return element is decoded as a PageSnapshotInfo2.
		new PageSnapshotInfo2().register(envelope);
		
	}

}
