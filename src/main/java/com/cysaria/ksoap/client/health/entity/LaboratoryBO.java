/*
 * Extends Laboratory2 with a role name, description, classification and user id, appended as four
 * slots after the parent's twelve. Every index method subtracts the parent count, serves local
 * indices 0 to 3 itself and passes any other index unchanged to Laboratory2. register maps
 * laboratoryBO to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LaboratoryBO extends Laboratory2 {
	private String roleName;
	private String roleDesc;
	private String roleClassified;
	private String userId;
	
	@Override
	public Object getProperty(int index) {
		// For example, index 14 minus the parent's 12 gives local 2 and returns roleName. Index 5
		// gives local -7, so the parent returns orderNum.
		int localIndex = index - super.getPropertyCount();
		switch (localIndex) {
		case 0:
			return this.roleClassified;
		case 1:
			return this.roleDesc;
		case 2:
			return this.roleName;
		case 3:
			return this.userId;
		default:
			break;
		}
		return super.getProperty(index);
	}

	@Override
	public int getPropertyCount() {
		return 4 + super.getPropertyCount();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		int localIndex = index - super.getPropertyCount();
		// All four added slots are strings, so this default is their type; the parent overwrites
		// it where its own slots need Integer or Date.
		info.type = PropertyInfo.STRING_CLASS;
		switch (localIndex) {
		case 0:
			info.name = "roleClassified";
			break;
		case 1:
			info.name = "roleDesc";
			break;
		case 2:
			info.name = "roleName";
			break;
		case 3:
			info.name = "userId";
			break;
		default:
			super.getPropertyInfo(index, properties, info);
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "laboratoryBO", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		// Uses the same offset as getProperty, so index 15 stores userId and indices 0 to 11 reach
		// the parent's setProperty.
		int localIndex = index - super.getPropertyCount();
		switch (localIndex) {
		case 0:
			this.roleClassified = value.toString();
			break;
		case 1:
			this.roleDesc = value.toString();
			break;
		case 2:
			this.roleName = value.toString();
			break;
		case 3:
			this.userId = value.toString();
			break;
		default:
			super.setProperty(index, value);
			break;
		}
	}

}
