/*
 * Wraps one PageUserGoodsTemplate page from a SOAP response as a single property named return.
 * register maps pageUserGoodsTemplateName to this class and then registers PageUserGoodsTemplate,
 * so both levels are known to the envelope after one call.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.pageUserGoodsTemplateName;

import com.cysaria.ksoap.client.health.entity.PageUserGoodsTemplate;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageUserGoodsTemplateReturnWrapper extends SoapEntity {
	/**
	 * Set only through setProperty while parsing.
	 */
	protected PageUserGoodsTemplate result;

	public PageUserGoodsTemplateReturnWrapper(){		
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(pageUserGoodsTemplateName.getNamespaceURI(), pageUserGoodsTemplateName.getLocalPart(), this.getClass());
		new PageUserGoodsTemplate().register(envelope);
	}
	@Override
	public Object getProperty(int index) {
		// Any index returns result; only one property exists.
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
			// Indexes other than 0 fall to default and change nothing.
			PropertyInfo.type = new PageUserGoodsTemplate().getClass();
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index){
		case 0:
			// Throws ClassCastException for a value of another type; other indexes are ignored.
			result = (PageUserGoodsTemplate)value;
			break;
		}
	}
}
