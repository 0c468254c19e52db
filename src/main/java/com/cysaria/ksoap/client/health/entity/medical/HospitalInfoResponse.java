/*
 * Wraps the single return value of a SOAP response as a HospitalInfo, which ksoap2 sees as one
 * property named return. register maps the response QName to this class and registers HospitalInfo
 * for the nested element.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.hospitalInfoResponseName;

import com.cysaria.ksoap.client.health.entity.HospitalInfo;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HospitalInfoResponse extends SoapEntity{
	private HospitalInfo result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// Index 0 names the property return and sets HospitalInfo as its type. Other indexes leave
		// propertyInfo unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new HospitalInfo().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Index 0 stores the value. Other indexes leave result as it was.
		switch (index) {
		case 0:
			result = (HospitalInfo)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(hospitalInfoResponseName.getNamespaceURI(),
				hospitalInfoResponseName.getLocalPart(), getClass());
		// Without this registration, the return element could not be mapped to HospitalInfo.
		new HospitalInfo().register(envelope);
	}

}
