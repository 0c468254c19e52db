/*
 * Carries a consultation type (code, id, name, state) through ksoap2, which maps it to the
 * consultationType element and moves its four fields by index in code, id, name, state order.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ConsultationType2 extends SoapEntity {
	// 主键
	private String id;
	// 名称
	private String name;
	// 编号
	private String code;
	// 状态
	private Integer state;

	public String getId() {
		return id;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getState() {
		return state;
	}

	@Override
	public Object getProperty(int index) {
		// Reads through the getters, so the index order here must match getPropertyInfo and
		// setProperty.
		switch (index) {
		case 0:
			return getCode();
		case 1:
			return getId();
		case 2:
			return getName();
		case 3:
			return getState();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// Every property is text except state at index 3; an index outside 0 to 3 leaves the name
		// unset.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "code";
			break;
		case 1:
			info.name = "id";
			break;
		case 2:
			info.name = "name";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "consultationType",
				getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		// Text cases call toString, so a null value throws NullPointerException; an index outside
		// 0 to 3 is ignored.
		switch (index) {
		case 0:
			this.setCode(value.toString());
			break;
		case 1:
			this.setId(value.toString());
			break;
		case 2:
			this.setName(value.toString());
			break;
		case 3:
			// Text such as "3" becomes Integer 3; non-numeric text throws NumberFormatException.
			this.setState(Integer.valueOf(Integer.parseInt(value.toString())));
			break;
		}
	}
}
