/*
 * Wraps the single return value of a SOAP response as a ConsultationVo, which ksoap2 exposes as
 * one property named return. register maps the response QName to this class and registers
 * ConsultationVo, so the nested element decodes into that type.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.consultationVoResponseName;

import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ConsultationVoResponse extends SoapEntity{
	private ConsultationVo result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			// The class given here is the type ksoap2 builds for the return element.
			propertyInfo.type = new ConsultationVo().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Only index 0 is stored. Any other index is ignored, so result keeps its previous value.
		switch (index) {
		case 0:
			result = (ConsultationVo)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(consultationVoResponseName.getNamespaceURI(),
				consultationVoResponseName.getLocalPart(), getClass());
		// Without this registration the nested return element would have no class mapping in this
		// envelope.
		new ConsultationVo().register(envelope);
	}

}
