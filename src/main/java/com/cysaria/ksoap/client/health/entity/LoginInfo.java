/*
 * Holds an account id, a name and a token as three string slots for ksoap2 serialization. register
 * maps the element named info to this class, which matches the nested info slot of MessageContent.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LoginInfo extends SoapEntity{
	private String accid;
	private String name;
	private String token;
	public String getAccid() {
		return accid;
	}
	public void setAccid(String accid) {
		this.accid = accid;
	}
	public String getToken() {
		return token;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setToken(String token) {
		this.token = token;
	}
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.accid;
		case 1:
			return this.name;
		case 2:
			return this.token;
		default:
			break;
		}
		return null;
	}
	@Override
	public int getPropertyCount() {
		return 3;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Set once before the switch because all three slots are strings; an index outside 0..2
		// leaves only the type set.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name="accid";
			break;
		case 1:
			info.name="name";
			break;
		case 2:
			info.name="token";
			break;
		default:
			break;
		}
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		
		envelope.addMapping("http://ws.service.cysaria.com", "info", getClass());
	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.setAccid(value.toString());
			break;
		case 1:
			this.setName(value.toString());
			break;
		case 2:
			this.setToken(value.toString());
			break;
		default:
			break;
		}
		
	}

	// Callers read the token as the channel key.
	public String getKey() { return getToken(); }
}
