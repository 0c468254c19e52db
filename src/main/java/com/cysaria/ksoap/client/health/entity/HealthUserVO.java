/*
 * Adds a single string property, appendData, after the inherited user properties; with
 * HealthUser's 13 it sits at index 13, and the count becomes 14. Each indexed method subtracts the
 * parent count, serves position 0 itself and passes all other indices to HealthUser.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HealthUserVO extends HealthUser {
	private String appendData;

	public String getAppendData() {
		return appendData;
	}

	@Override
	public Object getProperty(int index) {
		Object object;
		switch (index - super.getPropertyCount()) {
		case 0:
			object=this.appendData;
			break;
		default:
			object = super.getProperty(index);
			break;
		}
		return object;
	}

	@Override
	public int getPropertyCount() {
		return super.getPropertyCount()+1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		switch (index - super.getPropertyCount()) {
		case 0:
			info.name="appendData";
			info.type=PropertyInfo.STRING_CLASS;
			break;
		default:
			super.getPropertyInfo(index, table, info);
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Adds only this class's own element mapping to the envelope.
		envelope.addMapping("http://ws.service.cysaria.com", "healthUserVO", this.getClass());
	}

	@Override
	public void setProperty(int index, Object obj) {
		switch (index - super.getPropertyCount()) {
		case 0:
			this.appendData=obj.toString();
			break;
		default:
			super.setProperty(index, obj);
			break;
		}
	}

}
