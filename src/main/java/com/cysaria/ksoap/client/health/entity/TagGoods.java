/*
 * Carries a tag's id, name, code and order number between the client and the SOAP service through
 * ksoap2's index-based property methods, in the order id, name, code, tagOrder. Only name and code
 * have getters; id and tagOrder are filled by setProperty and read back only through getProperty.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class TagGoods extends SoapEntity {

	private String id;
	private String name;
	private String code;
	private Integer tagOrder;
	
	public String getName() {
		return name;
	}
	
	public String getCode() {
		return code;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.id;
		case 1:
			return this.name;
		case 2:
			return this.code;
		case 3:
			return this.tagOrder;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "name";
			break;
		case 2:
			info.name = "code";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "tagOrder";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Maps element type tagGoods in the service namespace to this class for response parsing.
		envelope.addMapping("http://ws.service.cysaria.com", "tagGoods", this.getClass());
	}

	@Override
	public void setProperty(int index, Object obj) {
		switch (index) {
		case 0:
			this.id=obj.toString();
			break;
		case 1:
			this.name=obj.toString();
			break;
		case 2:
			this.code=obj.toString();
			break;
		case 3:
			// tagOrder arrives as text and is parsed to an int, so "3" becomes 3; non-numeric text
			// throws NumberFormatException.
			this.tagOrder=Integer.parseInt(obj.toString());
			break;
		default:
			break;
		}
	}

}
