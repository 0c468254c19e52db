/*
 * Wraps the single return value of a SOAP response as a SnapshotInfo, exposed to ksoap2 as one
 * property named return. register maps the response QName to this class and registers
 * SnapshotInfo, so the nested element decodes into it.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.getSnapshotInfoByCodeBarResponseName;

import com.cysaria.ksoap.client.health.entity.SnapshotInfo;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SnapshotInfoByCodeBarResponse extends SoapEntity{
	/**
	 * Protected, so subclasses can access the decoded value without the getter.
	 */
	protected SnapshotInfo result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// There is one property. Index 0 fills in its name and type, and any other index leaves
		// propertyInfo unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new SnapshotInfo().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Only index 0 writes result, and the cast rejects values of any other class.
		switch (index) {
		case 0:
			result = (SnapshotInfo)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(getSnapshotInfoByCodeBarResponseName.getNamespaceURI(),
				getSnapshotInfoByCodeBarResponseName.getLocalPart(), getClass());
		// Makes the SnapshotInfo mapping available before the return element is read.
		new SnapshotInfo().register(envelope);
	}
}
