/*
 * Represents one province, city or area node, linked to its parent through parentId, for ksoap2
 * exchange under the element name provinceCitiesAreas. Indexes 0 to 4 stand for id, name,
 * parentId, state and type in getProperty, getPropertyInfo and setProperty. This differs from the
 * field declaration order, so any change must follow the index order.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ProvinceCitiesAreas extends SoapEntity {
	// id
	// name
	// parentId
	// state
	// type
	private String id;
	private String name;
	private String parentId;
	private Integer type;
	private Integer state;
	public String getId() {
		return id;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public Integer getType() {
		return type;
	}
	public Integer getState() {
		return state;
	}
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.getId();
		case 1:
			return this.getName();
		case 2:
			return this.getParentId();
		case 3:
			return this.getState();
		case 4:
			return this.getType();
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
		// String is the default type, and only state and type at indexes 3 and 4 switch to
		// Integer. An index outside 0 to 4 gets the String type but leaves the name unset.
		info.type = PropertyInfo.STRING_CLASS;
		
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "name";
			break;
		case 2:
			info.name = "parentId";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "type";
			break;
		default:
			break;
		}

	}
	@Override
	public void register(SoapSerializationEnvelope soapRegister) {
		soapRegister.addMapping("http://ws.service.example",
				"provinceCitiesAreas", this.getClass());	}
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.setId(value.toString());
			break;
		case 1:
			this.setName(value.toString());
			break;
		case 2:
			this.setParentId(value.toString());
			break;
		case 3:
			// state and type are parsed from text, so "1" becomes 1. Non-numeric text throws
			// NumberFormatException, and a null value throws before any field changes.
			this.setState(Integer.parseInt(value.toString()));
			break;
		case 4:
			this.setType(Integer.parseInt(value.toString()));
			break;
		default:
			break;
		}
	}

}
