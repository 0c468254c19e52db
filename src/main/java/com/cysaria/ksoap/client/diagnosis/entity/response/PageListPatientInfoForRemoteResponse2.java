/*
 * Deserialization target for the pageListPatientInfoForRemote2 SOAP response, exposing a single
 * PageEmrInstance2 to ksoap2. register maps the response name to this class and registers
 * PageEmrInstance2 for the nested element. During parsing, the "return" child is matched at index
 * 0 through getPropertyInfo and stored by setProperty.
 */
package com.cysaria.ksoap.client.diagnosis.entity.response;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.diagnosis.entity.PageEmrInstance2;
import com.cysaria.ksoap.client.diagnosis.service.DiagnosisMessages;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageListPatientInfoForRemoteResponse2 extends SoapEntity {
	
	public PageListPatientInfoForRemoteResponse2() {
	}

	private PageEmrInstance2 pageEmrInstance2;


	public Object getProperty(int propertyIndex) {
		return pageEmrInstance2;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int propertyIndex,
			@SuppressWarnings("rawtypes") Hashtable properties,
			PropertyInfo propertyInfo) {
		// Index 0 is the only property, to match getPropertyCount; other indices leave
		// propertyInfo unchanged.
		switch (propertyIndex) {
		case 0:
			propertyInfo.name = "return";
			propertyInfo.type = new PageEmrInstance2().getClass();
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
		soapEnvelope.addMapping(DiagnosisMessages.pageListPatientInfoForRemote2ResponseQName.getNamespaceURI(),
				DiagnosisMessages.pageListPatientInfoForRemote2ResponseQName.getLocalPart(), this.getClass());
		// Registers the nested type so the "return" element is built as a PageEmrInstance2.
		new PageEmrInstance2().register(soapEnvelope);
	}

	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.pageEmrInstance2 = (PageEmrInstance2) value;
			break;
		default:
			break;
		}
	}

}
