/*
 * Wraps one PageOrderProcess page from a SOAP response as a single property named return. register
 * maps pageOrderProcessName to this class and then registers PageOrderProcess, so the nested page
 * can be built when the response is parsed.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.pageOrderProcessName;

import com.cysaria.ksoap.client.health.entity.PageOrderProcess;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageOrderProcessReturnWrapper extends SoapEntity {
	/**
	 * Assigned by setProperty; null until a response fills it.
	 */
	protected PageOrderProcess result;

	public PageOrderProcessReturnWrapper() {
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(pageOrderProcessName.getNamespaceURI(), pageOrderProcessName.getLocalPart(), this.getClass());
		new PageOrderProcess().register(envelope);
	}

	@Override
	public Object getProperty(int index) {
		// The index is not checked, so every index returns result.
		return this.result;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
			case 0: {
				info.name = "return";
				// The same Class as PageOrderProcess.class, taken from a new instance; other
				// indexes leave info untouched.
				info.type = new PageOrderProcess().getClass();
				break;
			}
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
			case 0: {
				// A value that is not a PageOrderProcess throws ClassCastException.
				this.result = (PageOrderProcess) value;
				break;
			}
		}
	}
}
