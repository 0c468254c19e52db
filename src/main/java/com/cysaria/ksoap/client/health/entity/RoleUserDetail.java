/*
 * Extends RoleUser with the role's name, description, classification and application code, placing
 * these four after the parent's properties. Each method subtracts the parent's count of 6, so
 * indexes 6 to 9 map to applicationCode, roleClassified, roleDesc and roleName, and any other
 * index goes to RoleUser.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class RoleUserDetail extends RoleUser {
	// applicationCode
	// roleClassified
	// roleDesc
	// roleName
	private String roleName;
	private String roleDesc;
	private String roleClassified;
	private String applicationCode;

	@Override
	public Object getProperty(int index) {
		// Index 7 gives offset 1, which is roleClassified. Index 3 gives offset -3, which falls to
		// default and returns the parent's state. Index 10 reaches the parent and yields null.
		switch (index - super.getPropertyCount()) {
		case 0:
			return this.applicationCode;
		case 1:
			return this.roleClassified;
		case 2:
			return this.roleDesc;
		case 3:
			return this.roleName;
		default:
			return super.getProperty(index);
		}
	}

	@Override
	public int getPropertyCount() {
		return super.getPropertyCount() + 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		final int i = index - super.getPropertyCount();
		info.type = PropertyInfo.STRING_CLASS;
		switch (i) {
		case 0:
			info.name = "applicationCode";
			break;
		case 1:
			info.name = "roleClassified";
			break;
		case 2:
			info.name = "roleDesc";
			break;
		case 3:
			info.name = "roleName";
			break;
		default:
			super.getPropertyInfo(index, properties, info);
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index - super.getPropertyCount()) {
		case 0:
			this.applicationCode=value.toString();
			break;
		case 1:
			this.roleClassified=value.toString();
			break;
		case 2:
			this.roleDesc=value.toString();
			break;
		case 3:this.roleName=value.toString();
			break;
		default:
			 super.setProperty(index, value);
		}
	}
}
