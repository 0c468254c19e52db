/*
 * Links a role to a user through roleId and userId, with a state and timestamps, for ksoap2
 * exchange under the element name roleUser. Indexes 0 to 5 run alphabetically (createTime, id,
 * roleId, state, updateTime, userId) rather than in declaration order. RoleUserDetail appends its
 * own properties after these six, so changing this count shifts every index of that subclass.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RoleUser extends SoapEntity {
	// createTime
	// id
	// roleId : 角色Id
	// state
	// updateTime
	// userId : 用户Id
	private String id;
	private Integer state;
	private Date createTime;
	private Date updateTime;
	private String roleId;
	private String userId;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.createTime;
		case 1:
			return this.id;
		case 2:
			return this.roleId;
		case 3:
			return this.state;
		case 4:
			return this.updateTime;
		case 5:
			return this.userId;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// String is preset; createTime and updateTime switch to Date and state switches to
		// Integer.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "createTime";
			info.type = new Date().getClass();
			break;
		case 1:
			info.name = "id";
			break;
		case 2:
			info.name = "roleId";
			break;
		case 3:
			info.name = "state";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 4:
			info.name = "updateTime";
			info.type = new Date().getClass();
			break;
		case 5:
			info.name = "userId";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope soapRegister) {
		soapRegister.addMapping("http://ws.service.example", "roleUser",
				this.getClass());
	}

	/**
	 * The value must be non-null. The dates need Date instances, and state parses text, so "1"
	 * gives 1 while other text throws.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.createTime = (Date) value;
			break;
		case 1:
			this.id = value.toString();
			break;
		case 2:
			this.roleId = value.toString();
			break;
		case 3:
			this.state = Integer.parseInt(value.toString());
			break;
		case 4:
			this.updateTime = (Date) value;
			break;
		case 5:
			this.userId = value.toString();
			break;
		default:
			break;
		}
	}
}
