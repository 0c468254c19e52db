/*
 * SOAP entity linking a user to an area, with eight properties indexed in alphabetical name order
 * from areaId at 0 to userId at 7. It has no getters or setters: the three switch methods read and
 * write the fields directly, so setProperty and getProperty are the only access to them.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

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
	public Object getProperty(int index) {
		switch(index){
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
		
		// Matches cases 0 to 7 in the three switch methods.
		return 8;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Defaults to STRING_CLASS; slots 1, 4 and 5 replace it with Date or Integer, and an
		// unknown index keeps the string type and leaves info.name as the caller passed it.
		info.type = PropertyInfo.STRING_CLASS;
		switch(index){
		case 0:
			info.name="areaId";
			break;
		case 1:
			info.name="createTime";
			// new Date().getClass() is Date.class, obtained by first building a current-time Date.
			info.type = new Date().getClass();
			break;
		case 2:
			info.name="createUser";
			break;
		case 3:
			info.name="id";
			break;
		case 4:
			info.name="state";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 5:
			info.name="updateTime";
			info.type = new Date().getClass();
			break;
		case 6:
			info.name="updateUser";
			break;
		case 7:
			info.name="userId";
			break;
		default:
				break;												
		}

	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		 envelope.addMapping(NAMESPACE, "userManageArea", this.getClass());

	}

	@Override
	public void setProperty(int index, Object value) {
		// value must be non-null, and the Date cases need a Date object or throw
		// ClassCastException.
		switch(index){
		case 0:
			areaId = value.toString();
			break;
		case 1:
			createTime = (Date)value;
			break;
		case 2:
			createUser = value.toString();
			break;
		case 3:
			id = value.toString();
			break;
		case 4:
			// Non-integer text throws NumberFormatException and leaves state as it was.
			state = Integer.parseInt(value.toString());
			break;
		case 5:
			updateTime = (Date)value;
			break;
		case 6:
			updateUser = value.toString();
			break;
		case 7:
			userId = value.toString();
			break;
		default:
				break;												
		}

	}

}
