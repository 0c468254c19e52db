/*
 * Maps a login SOAP response onto one FirstDiagnosisInfo property for ksoap2. register ties the
 * response element to this class and registers FirstDiagnosisInfo. The envelope then describes
 * index 0 as "return" and passes the parsed child to setProperty, after which getProperty hands it
 * back for any index.
 */
package com.cysaria.ksoap.client.diagnosis.entity.response;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.diagnosis.entity.FirstDiagnosisInfo;
import com.cysaria.ksoap.client.diagnosis.service.DiagnosisMessages;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LoginResponse extends SoapEntity {
	
	public LoginResponse() {
	}

	private FirstDiagnosisInfo firstDiagnosisInfo;


	public Object getProperty(int propertyIndex) {
		return firstDiagnosisInfo;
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
			propertyInfo.type = new FirstDiagnosisInfo().getClass();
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
		// The response is recognised only by the namespace and local part of
		// DiagnosisMessages.loginResponseQName; without this mapping the envelope cannot pick this
		// class.
		soapEnvelope.addMapping(DiagnosisMessages.loginResponseQName.getNamespaceURI(),
				DiagnosisMessages.loginResponseQName.getLocalPart(), this.getClass());
		new FirstDiagnosisInfo().register(soapEnvelope);
	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.firstDiagnosisInfo = (FirstDiagnosisInfo) value;
			break;
		default:
			break;
		}
	}

}
