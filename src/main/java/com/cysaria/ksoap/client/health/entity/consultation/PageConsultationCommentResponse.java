/*
 * Carries the single return value of a SOAP response as a PageConsultationComment, which ksoap2
 * reads as one property named return. register binds the response QName to this class and
 * registers PageConsultationComment, so the nested return element maps to that type.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.pageConsultationCommentResponseName;

import com.cysaria.ksoap.client.health.entity.PageConsultationComment;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageConsultationCommentResponse extends SoapEntity{
	private PageConsultationComment result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo propertyInfo) {
		// Index 0 names the property return and gives its class. Any other index leaves
		// propertyInfo unchanged, since there is only one property.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new PageConsultationComment().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Only index 0 stores the value. A non-null value of another type makes the cast throw
		// ClassCastException.
		switch (index) {
		case 0:
			result = (PageConsultationComment)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(pageConsultationCommentResponseName.getNamespaceURI(),
				pageConsultationCommentResponseName.getLocalPart(), getClass());
		// Without this, the envelope would have no mapping for the nested return element.
		new PageConsultationComment().register(envelope);
	}

}
