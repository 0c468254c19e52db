/*
 * Holds the single return value of a SOAP response as a FirstDiagnosisInfo2, which ksoap2 reads as
 * one property named return. register maps the response QName to this class and registers
 * FirstDiagnosisInfo2, so the nested element is built as that type.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.firstDiagnosisInfoResponseName;

import com.cysaria.ksoap.client.health.entity.FirstDiagnosisInfo2;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FirstDiagnosisInfoResponse extends SoapEntity{
	private FirstDiagnosisInfo2 result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// Index 0 supplies the name and class ksoap2 uses for the return element. Any other index
		// leaves propertyInfo unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new FirstDiagnosisInfo2().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Only index 0 stores the value. A value of another type throws ClassCastException.
		switch (index) {
		case 0:
			result = (FirstDiagnosisInfo2)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(firstDiagnosisInfoResponseName.getNamespaceURI(),
				firstDiagnosisInfoResponseName.getLocalPart(), getClass());
		// Registers the nested class in the same envelope, so the return element can be mapped.
		new FirstDiagnosisInfo2().register(envelope);
	}

}
