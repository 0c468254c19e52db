/*
 * Wraps one GoodsOrderDetail returned by a SOAP call as a single property named return. register
 * maps goodsOrderDetailWrapperName to this class and then registers GoodsOrderDetail, so both
 * levels are known to the envelope after one call.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.goodsOrderDetailWrapperName;

import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsOrderDetailReturnWrapper extends SoapEntity {
	/**
	 * Set only through setProperty while a response is parsed.
	 */
	protected GoodsOrderDetail result;

	public GoodsOrderDetailReturnWrapper(){		
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(goodsOrderDetailWrapperName.getNamespaceURI(), goodsOrderDetailWrapperName.getLocalPart(), this.getClass());
		new GoodsOrderDetail().register(envelope);
	}
	@Override
	public Object getProperty(int index) {
		// Every index returns result; the index is not checked.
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
			// Indexes other than 0 fall to default and leave the PropertyInfo as it was.
			PropertyInfo.type = new GoodsOrderDetail().getClass();
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index){
		case 0:
			// A value of another type throws ClassCastException; other indexes are ignored.
			result = (GoodsOrderDetail)value;
			break;
		}
	}
}
