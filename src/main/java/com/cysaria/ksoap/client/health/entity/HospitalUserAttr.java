/*
 * Exchanges six properties of a user attribute record with SOAP, in the same order in getProperty,
 * getPropertyInfo and setProperty: 0 createTime, 1 duty, 2 id, 3 state, 4 updateTime, 5 userId.
 * There are no plain accessors, so the fields are set and read only through these indexed methods.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HospitalUserAttr extends SoapEntity{
	private String id;
	private String userId;
	private String duty;
	private Integer state;
	private Date createTime;
	private Date updateTime;

	@Override
	public Object getProperty(int index) {
		Object result=null;
		switch (index) {
		case 0:
			result=this.createTime;
			break;
		case 1:
			result=this.duty;
			break;
		case 2:
			result=this.id;
			break;
		case 3:
			result=this.state;
			break;
		case 4:
			result=this.updateTime;
			break;
		case 5:
			result=this.userId;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// String is the default; createTime and updateTime switch to Date, and state to Integer.
		info.type=PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name="createTime";
			info.type=new Date().getClass();
			break;
		case 1:
			info.name="duty";
			break;
		case 2:
			info.name="id";
			break;
		case 3:
			info.name="state";
			info.type=PropertyInfo.INTEGER_CLASS;
			break;
		case 4:
			info.name="updateTime";
			info.type=new Date().getClass();
			break;
		case 5:
			info.name="userId";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "hospitalUserAttr", this.getClass());
	}

	@Override
	public void setProperty(int index, Object object) {
		switch (index) {
		case 0:
			this.createTime=(Date)object;
			break;
		case 1:
			this.duty=object.toString();
			break;
		case 2:
			this.id=object.toString();
			break;
		case 3:
			// Text such as "0" becomes 0; non-numeric text throws NumberFormatException.
			this.state=Integer.parseInt(object.toString());
			break;
		case 4:
			this.updateTime=(Date)object;
			break;
		case 5:
			this.userId=object.toString();
			break;
		// Indices outside 0 to 5 leave the object unchanged.
		default:
			break;
		}
	}

}
