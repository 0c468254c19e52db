/*
 * Wraps one GoodsTemplateDetail returned by a SOAP call as a single property named return.
 * register maps goodsTemplateDetailName to this class and then registers GoodsTemplateDetail, so
 * the envelope knows both the wrapper and the nested detail.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.goodsTemplateDetailName;

import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsTemplateDetailReturnWrapper extends SoapEntity {
	/**
	 * Filled by setProperty when the response is read.
	 */
	protected GoodsTemplateDetail result;

	public GoodsTemplateDetailReturnWrapper(){		
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(goodsTemplateDetailName.getNamespaceURI(), goodsTemplateDetailName.getLocalPart(), this.getClass());
		new GoodsTemplateDetail().register(envelope);
	}
	@Override
	public Object getProperty(int index) {
		// The index is ignored; result is returned for any value.
		return this.result;
	}
	@Override
	public int getPropertyCount() {
		return 1;
	}
	@Override
	public void getPropertyInfo(int i, Hashtable h, PropertyInfo PropertyInfo) {
		switch (i) {
		case 0:
			PropertyInfo.name = "return";
			// Indexes other than 0 reach default and leave the PropertyInfo unchanged.
			PropertyInfo.type = new GoodsTemplateDetail().getClass();
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index){
		case 0:
			// Throws ClassCastException for a value that is not a GoodsTemplateDetail; other
			// indexes are ignored.
			result = (GoodsTemplateDetail)value;
			break;
		}
	}
}
