/*
 * Wraps a response with an integer code, a description and a nested LoginInfo, exposed as three
 * slots for ksoap2 serialization. register maps messageContent and also registers LoginInfo, so
 * the nested info element can be built as a LoginInfo that setProperty then casts. Callers reach
 * the nested object through getInfo or getLoginInfo.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MessageContent extends SoapEntity {
	private int code;
	private String desc;
	private LoginInfo info;
	public LoginInfo getInfo() {
		return info;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setInfo(LoginInfo info) {
		this.info = info;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			// The primitive code is autoboxed to an Integer here, which matches the INTEGER_CLASS
			// type declared for slot 0.
			return this.code;
		case 1:
			return this.desc;
		case 2:
			return getInfo();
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
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "code";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "desc";
			break;
		case 2:
			// Slot 2 is typed with the LoginInfo class, which is taken from a new instance.
			info.type = new LoginInfo().getClass();
			info.name = "info";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "messageContent", getClass());
		// Registering LoginInfo here means that one register call on this class sets up both
		// mappings.
		LoginInfo login = new LoginInfo();
		login.register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// Parsing fails with NumberFormatException when the code text is not an integer; for
			// example, "200" gives 200.
			setCode(Integer.parseInt(value.toString()));
			break;
		case 1:
			setDesc(value.toString());
			break;
		case 2:
			// The cast needs the envelope to have produced a LoginInfo, which relies on the
			// mapping added in register; any other object type throws ClassCastException.
			setInfo((LoginInfo) value);
			break;
		default:
			break;
		}

	}

	// Callers read info as loginInfo.
	public LoginInfo getLoginInfo() { return getInfo(); }
}
