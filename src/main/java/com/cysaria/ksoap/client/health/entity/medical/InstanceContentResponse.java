/*
 * Holds the single return value of a SOAP response as an InstanceContent, exposed to ksoap2 as one
 * property named return. register maps the response QName to this class and registers
 * InstanceContent, so the nested return element decodes into that type.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.instanceContentResponseName;

import com.cysaria.ksoap.client.health.entity.InstanceContent;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 接口InstanceContentResponse的返回值定义
 * */
public class InstanceContentResponse extends SoapEntity{
	private InstanceContent result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// Only index 0 exists. It sets the name and the class ksoap2 builds, and any other index
		// leaves propertyInfo unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new InstanceContent().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Stores the value only for index 0. The cast throws ClassCastException if the decoded
		// object is not an InstanceContent.
		switch (index) {
		case 0:
			result = (InstanceContent)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(instanceContentResponseName.getNamespaceURI(),
				instanceContentResponseName.getLocalPart(), getClass());
		// Registers the nested type in the same envelope, so the return element can be resolved.
		new InstanceContent().register(envelope);
	}
}
