/*
 * Wraps one PageMedicinal page returned by a SOAP call as a single property named return. register
 * maps pageMedicinalName to this class and then registers PageMedicinal, so one call prepares both
 * levels.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.pageMedicinalName;

import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageMedicinalReturnWrapper extends SoapEntity{
	/**
	 * Set only by setProperty during parsing.
	 */
	protected PageMedicinal result;

	public PageMedicinalReturnWrapper(){		
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(pageMedicinalName.getNamespaceURI(), pageMedicinalName.getLocalPart(), this.getClass());
		new PageMedicinal().register(envelope);
	}
	@Override
	public Object getProperty(int index) {
		// result is returned whatever index is passed.
		return this.result;
	}
	@Override
	public int getPropertyCount() {
		return 1;
	}
	@Override
	public void getPropertyInfo(int i, Hashtable h, PropertyInfo propertyInfo) {
		switch (i) {
		case 0:
			propertyInfo.name = "return";
			// Only index 0 is described; any other index leaves propertyInfo as it was.
			propertyInfo.type = new PageMedicinal().getClass();
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index){
		case 0:
			// A value of another type throws ClassCastException; other indexes are ignored.
			result = (PageMedicinal)value;
			break;
		}
	}

}
