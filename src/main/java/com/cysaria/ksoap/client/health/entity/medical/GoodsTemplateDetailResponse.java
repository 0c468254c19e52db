/*
 * Carries the single return value of a SOAP response as a GoodsTemplateDetail, exposed as one
 * property named return. register maps this response's QName to the class and registers
 * GoodsTemplateDetail, so the nested element decodes into that type.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.goodsTemplateDetailResponseName;

import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsTemplateDetailResponse extends SoapEntity{
	private GoodsTemplateDetail result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// The type set for index 0 decides which class ksoap2 creates for the return element.
		// Other indexes leave propertyInfo unchanged.
		switch (index) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new GoodsTemplateDetail().getClass();
			break;
		default:
			break;
		}
	}

	public void setProperty(int index, Object obj) {
		// Stores only index 0, and the cast throws ClassCastException on a mismatched type.
		switch (index) {
		case 0:
			result = (GoodsTemplateDetail)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(goodsTemplateDetailResponseName.getNamespaceURI(),
				goodsTemplateDetailResponseName.getLocalPart(), getClass());
		// Registers the nested type so the return element has a mapping in this envelope.
		new GoodsTemplateDetail().register(envelope);
	}
}
