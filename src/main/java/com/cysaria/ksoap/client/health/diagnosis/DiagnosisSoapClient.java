/*
 * Implements the diagnosis lookup on AbstractAuthSoapCall by overriding the hooks for the
 * endpoint, the SOAP headers, envelope setup and the session cookie. The cookie is kept in the
 * static RequestHelper.token, so every client in the process shares whichever cookie was saved
 * last.
 */
package com.cysaria.ksoap.client.health.diagnosis;

import com.cysaria.ksoap.client.health.AbstractAuthSoapCall;
import com.cysaria.ksoap.client.health.config.SoapConfig;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;
import com.cysaria.ksoap.client.health.util.RequestHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParserException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DiagnosisSoapClient extends AbstractAuthSoapCall implements DiagnosisService {

	private String endpointUrl;
	private QName serviceName;
	private SoapConfig config;

	
	public DiagnosisSoapClient(String endpoint, QName serviceName,
			SoapConfig config) {
		super();
		this.endpointUrl = endpoint;
		this.serviceName = serviceName;
		this.config = config;
	}

	@Override
	public String getSoapUrl() {
		return endpointUrl;
	}
	
	@Override
	public void saveSetCookie(String setCookie) {
		// Writes to a static field, so getSessionCookie on any instance reads back the cookie
		// saved here.
		RequestHelper.token = setCookie;
	}
	@Override
	public void prepareEnvelope(SoapSerializationEnvelope envelope, QName name) {
		ElementNames.prepareEnvelope(envelope, name);
	}
	@Override
	public HospitalInfo fetchDiagnosis(String hospitalGuid) {
		List<PropertyInfo> properties = new ArrayList<PropertyInfo>();
		try {
			// The hospitalId parameter uses the namespace of the diagnosis element name and is
			// sent as a string.
			properties.add(createProperty("hospitalId", hospitalGuid, ElementNames.diagnosisName.getNamespaceURI(),
					PropertyInfo.STRING_CLASS));
			HospitalInfo list = (HospitalInfo) invoke(ElementNames.diagnosisName, properties, true);
			if (null != list) {
				return list;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Reached on an I/O or XML parse error, which is only printed, and on a null reply, so
		// callers get null in all three cases.
		return null;
	}
	
	@Override
	public org.kxml2.kdom.Element[] getSoapHeaders() {
		return RequestHelper.buildParams(config);
	}
	@Override
	public String getSessionCookie() {
		return RequestHelper.token;
	}
}
