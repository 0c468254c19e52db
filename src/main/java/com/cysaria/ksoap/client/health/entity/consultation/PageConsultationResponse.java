/*
 * Holds the single return value of a SOAP response as a PageConsultation, which ksoap2 exposes as
 * one property named return. register maps the response QName to this class and registers
 * PageConsultation, so the return element can be decoded.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.pageConsultationResponseName;

import com.cysaria.ksoap.client.health.entity.PageConsultation;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageConsultationResponse extends SoapEntity{
	private PageConsultation result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo propertyInfo) {
		// The return property's type tells ksoap2 which class to instantiate. Indexes other than 0
		// fall through without changes.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new PageConsultation().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Stores the decoded value at index 0. Other indexes are ignored and leave result
		// untouched.
		switch (index) {
		case 0:
			result = (PageConsultation)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(pageConsultationResponseName.getNamespaceURI(),
				pageConsultationResponseName.getLocalPart(), getClass());
		// Registers the nested type in the same envelope that decodes this response.
		new PageConsultation().register(envelope);
	}

}
