/*
 * Lets ksoap2 turn a getSnapshotFile SOAP response into an object whose one property is a WSFile.
 * register maps the response's qualified name to this class and chains to WSFile's registration.
 * During parsing the element named "return" is matched at index 0 and stored through setProperty.
 */
package com.cysaria.ksoap.client.diagnosis.entity.response;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.diagnosis.entity.WSFile;
import com.cysaria.ksoap.client.diagnosis.service.DiagnosisMessages;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetSnapshotFileResponse extends SoapEntity {
	
	public GetSnapshotFileResponse() {
	}

	private WSFile wsFile;


	public Object getProperty(int propertyIndex) {
		return wsFile;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable properties,
			PropertyInfo propertyInfo) {
		switch (propertyIndex) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new WSFile().getClass();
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
				DiagnosisMessages.getSnapshotFileResponseQName.getNamespaceURI(),
				DiagnosisMessages.getSnapshotFileResponseQName.getLocalPart(), this.getClass());
		new WSFile().register(soapEnvelope);
	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// Only index 0 is stored; a value of another type throws ClassCastException, and other
			// indices are dropped.
			this.wsFile = (WSFile) value;
			break;
		default:
			break;
		}
	}

}
