/*
 * Carries one ability-type record between the client and the SOAP service through ksoap2: register
 * maps the element name abilityType to this class, and the envelope then reads and writes the
 * record through the index-based methods. Indexes 0 to 4 mean id, name, createTime, createUser and
 * state in getProperty, getPropertyInfo and setProperty, and getPropertyCount returns 5 to match,
 * so a new field needs a case in each of them.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class AbilityType extends SoapEntity {
	// id
	// name
	// createTime
	// createUser
	// state
	private String id;
	private String name;
	private Date createTime;
	private String createUser;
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
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getCreateUser() {
		return createUser;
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
			return this.getCreateTime();
		case 3:
			return this.getCreateUser();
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
	/**
	 * No type is preset before the switch, so an index outside 0 to 4 leaves info exactly as the
	 * caller passed it.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "name";
			break;
		case 2:
			// Resolves to Date.class, so createTime is typed as a date element.
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "createUser";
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
				"abilityType", this.getClass());

	}
	/**
	 * The value must be non-null because every case but createTime calls toString on it.
	 * createTime must already be a Date or the cast throws ClassCastException, and state is
	 * parsed, so "2" stores 2 while non-numeric text throws NumberFormatException.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.setId(value.toString());
			;
			break;
		case 1:
			this.setName(value.toString());
			;
			break;
		case 2:
			this.setCreateTime((Date) value);
			;
			break;
		case 3:
			this.setCreateUser(value.toString());
			;
			break;
		case 4:
			this.setState(Integer.parseInt(value.toString()));
			break;
		default:
			break;
		}
	}

}
