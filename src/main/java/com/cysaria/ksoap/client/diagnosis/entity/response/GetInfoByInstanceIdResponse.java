/*
 * Holds the one InstanceContent returned by the getInfoByInstanceId SOAP call, in the form ksoap2
 * needs to deserialize it. register binds the response's qualified name to this class and
 * registers InstanceContent as well. The envelope then matches the "return" child through
 * getPropertyInfo and stores it through setProperty at index 0.
 */
package com.cysaria.ksoap.client.diagnosis.entity.response;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.diagnosis.entity.InstanceContent;
import com.cysaria.ksoap.client.diagnosis.service.DiagnosisMessages;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetInfoByInstanceIdResponse extends SoapEntity {
	
	public GetInfoByInstanceIdResponse() {
	}

	private InstanceContent instanceContent;


	/**
	 * Every index yields the same field, which stays null until setProperty fills it.
	 */
	public Object getProperty(int propertyIndex) {
		return instanceContent;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable properties,
			PropertyInfo propertyInfo) {
		switch (propertyIndex) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new InstanceContent().getClass();
			break;
		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.cysaria.ksoap.client.diagnosis.entity.BaseObject#register(org.ksoap2.serialization.SoapSerializationEnvelope)
	 */
	@Override
	public void register(SoapSerializationEnvelope soapEnvelope) {
		soapEnvelope.addMapping(
				DiagnosisMessages.getInfoByInstanceIdResponseQName.getNamespaceURI(),
				DiagnosisMessages.getInfoByInstanceIdResponseQName.getLocalPart(), this.getClass());
		// A throwaway instance registers the nested type's own mapping, so the "return" element
		// can be built as an InstanceContent.
		new InstanceContent().register(soapEnvelope);
	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.instanceContent = (InstanceContent) value;
			break;
		default:
			break;
		}
	}

}
