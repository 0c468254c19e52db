/*
 * Describes one skill type with a code and a parentId link, for ksoap2 exchange under the element
 * name skillType. Indexes 0 to 4 run alphabetically as code, id, name, parentId and state, not in
 * field order, and getProperty, getPropertyInfo and setProperty all rely on that same numbering.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SkillType extends SoapEntity {
	// id
	// name
	// code
	// parentId
	// state
	private String id;
	private String name;
	private String code;
	private String parentId;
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
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public Integer getState() {
		return state;
	}
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.getCode();		
		case 1:
			return this.getId();
		case 2:
			return this.getName();
		case 3:
			return this.getParentId();
		case 4:
			return this.getState();
		default:
			return null;
		}
	}
	@Override
	public int getPropertyCount() {
		return 5;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// String is preset, so only state at index 4 needs Integer. An index outside 0 to 4 sets
		// the type but leaves the name as passed in.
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
			info.name = "parentId";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		default:
			break;
		}

	}
	@Override
	public void register(SoapSerializationEnvelope soapRegister) {
		soapRegister.addMapping("http://ws.service.example",
				"skillType", this.getClass());
	}
	/**
	 * The value must be non-null because every case calls toString. state is parsed, so "3" stores
	 * 3, while non-numeric text throws NumberFormatException and leaves the old state in place.
	 */
	@Override
	public void setProperty(int index, Object value) {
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
			this.setParentId(value.toString());
		break;
		case 4:
			this.setState(Integer.parseInt(value.toString()));
		break;
		default:
			break;
		}
	}

}
