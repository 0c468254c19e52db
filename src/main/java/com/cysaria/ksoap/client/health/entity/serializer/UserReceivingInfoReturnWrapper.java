/*
 * Wraps one UserReceivingInfo from a SOAP response as a single property named return. register
 * maps userReceivingInfoName to this class and then registers UserReceivingInfo, so the envelope
 * can build both the wrapper and the nested record.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.userReceivingInfoName;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserReceivingInfoReturnWrapper extends SoapEntity{
	/**
	 * Filled by setProperty when the response is parsed.
	 */
	protected UserReceivingInfo result;

	public UserReceivingInfoReturnWrapper(){		
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(userReceivingInfoName.getNamespaceURI(), userReceivingInfoName.getLocalPart(), this.getClass());
		new UserReceivingInfo().register(envelope);
	}
	@Override
	public Object getProperty(int index) {
		// The index is ignored; every index returns result.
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
			// Any index other than 0 falls to default and leaves the PropertyInfo unchanged.
			PropertyInfo.type = new UserReceivingInfo().getClass();
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index){
		case 0:
			// A value that is not a UserReceivingInfo throws ClassCastException; other indexes are
			// ignored.
			result = (UserReceivingInfo)value;
			break;
		}
	}
}
