/*
 * Holds the single return value of a SOAP response as a PageEmrInstance2, which ksoap2 exposes as
 * one property named return. register maps the propertyHolderEmrInstance QName to this class and
 * registers PageEmrInstance2, so the nested element is built as that type.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.propertyHolderEmrInstanceName;

import com.cysaria.ksoap.client.health.entity.PageEmrInstance2;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 病历实例信息：远程接口的返回值定义
 * */
public class PropertyHolderEmrInstance extends SoapEntity{
	private PageEmrInstance2 result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// There is one property. Index 0 fills in its name and class, and any other index leaves
		// propertyInfo unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new PageEmrInstance2().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Only index 0 stores the value. A mismatched type makes the cast throw
		// ClassCastException.
		switch (index) {
		case 0:
			result = (PageEmrInstance2)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(propertyHolderEmrInstanceName.getNamespaceURI(),
				propertyHolderEmrInstanceName.getLocalPart(), getClass());
		// Registers the nested type in the same envelope, so the return element has a mapping.
		new PageEmrInstance2().register(envelope);
	}
}
