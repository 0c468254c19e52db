/*
 * Holds the single return value of a SOAP response as a GoodsTemplateDetail, under its own
 * response QName. It uses the same value type as GoodsTemplateDetailResponse. register maps the
 * QName to this class and registers GoodsTemplateDetail for the nested element.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.goodsTemplateResponseName;

import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsTemplateResponse extends SoapEntity{
	private GoodsTemplateDetail result;

	public Object getProperty(int index) {
		return result;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo propertyInfo) {
		// Index 0 declares the return property and its class. Any other index leaves propertyInfo
		// unchanged.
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
		// Only index 0 is stored, and a value of another type makes the cast throw.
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
		envelope.addMapping(goodsTemplateResponseName.getNamespaceURI(),
				goodsTemplateResponseName.getLocalPart(), getClass());
		// Registers the nested type, so the return element decodes into a GoodsTemplateDetail.
		new GoodsTemplateDetail().register(envelope);
	}
}
