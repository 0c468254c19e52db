/*
 * Wraps one PageUserDoctorInfo page result as a single property named return. register maps
 * pageUserDoctorInfoWrapperName to this class and then registers PageUserDoctorInfo so ksoap2 can
 * build the nested page.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.doctor.DoctorQNames.pageUserDoctorInfoWrapperName;

import com.cysaria.ksoap.client.health.entity.PageUserDoctorInfo;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

//分页返回结果
public class PageUserDoctorInfoReturnWrapper extends SoapEntity {
	/**
	 * Filled by setProperty when the response is parsed; stays null until then.
	 */
	private PageUserDoctorInfo result;

	public PageUserDoctorInfoReturnWrapper(){
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(pageUserDoctorInfoWrapperName.getNamespaceURI(), pageUserDoctorInfoWrapperName.getLocalPart(), this.getClass());
		new PageUserDoctorInfo().register(envelope);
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
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index){
			case 0:
			info.name = "return";
			// The same Class as PageUserDoctorInfo.class, got from a new instance.
			info.type = new PageUserDoctorInfo().getClass();
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index){
		case 0:
			// Throws ClassCastException for any value that is not a PageUserDoctorInfo.
			result = (PageUserDoctorInfo)value;
			break;
		}
	}
}
