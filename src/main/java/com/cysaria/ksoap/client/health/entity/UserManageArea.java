package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import wporg.ksoap2.serialization.PropertyInfo;
import wporg.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Has no accessors, so fields are read and written only through the indexed property methods.
 * Indices follow alphabetical name order, areaId 0 to userId 7.
 */
public class UserManageArea extends SoapEntity {
	
	private String id;
	private String userId;
	private String areaId;
	private String createUser;
	private String updateUser;
	private Date createTime;
	private Date updateTime;
	private Integer state;
	@Override
	public Object getProperty(int arg0) {
		switch(arg0){
		case 0:
			return areaId;
		case 1:
			return createTime;
		case 2:
			return createUser;
		case 3:
			return id;
		case 4:
			return state;
		case 5:
			return updateTime;
		case 6:
			return updateUser;
		case 7:
			return userId;
		default:
			return null;
		}
	
	}

	@Override
	public int getPropertyCount() {
		
		return 8;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
		// Default type; createTime, state and updateTime override it below.
		arg2.type = PropertyInfo.STRING_CLASS;
		switch(arg0){
		case 0:
			arg2.name="areaId";
			break;
		case 1:
			arg2.name="createTime";
			// Same class as Date.class.
			arg2.type = new Date().getClass();
			break;
		case 2:
			arg2.name="createUser";
			break;
		case 3:
			arg2.name="id";
			break;
		case 4:
			arg2.name="state";
			arg2.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 5:
			arg2.name="updateTime";
			arg2.type = new Date().getClass();
			break;
		case 6:
			arg2.name="updateUser";
			break;
		case 7:
			arg2.name="userId";
			break;
		default:
				break;												
		}

	}

	@Override
	public void register(SoapSerializationEnvelope arg0) {
		 arg0.addMapping(NAMESPACE, "userManageArea", this.getClass());

	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		// arg1 must be non-null, and the Date cases need a Date object or throw
		// ClassCastException.
		switch(arg0){
		case 0:
			areaId = arg1.toString();
			break;
		case 1:
			createTime = (Date)arg1;
			break;
		case 2:
			createUser = arg1.toString();
			break;
		case 3:
			id = arg1.toString();
			break;
		case 4:
			// Needs text that parses as an int; otherwise throws NumberFormatException.
			state = Integer.parseInt(arg1.toString());
			break;
		case 5:
			updateTime = (Date)arg1;
			break;
		case 6:
			updateUser = arg1.toString();
			break;
		case 7:
			userId = arg1.toString();
			break;
		default:
				break;												
		}

	}

}
