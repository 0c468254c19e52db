/*
 * Carries seven group fields between Java and SOAP through ksoap2's index-based accessors.
 * getProperty, getPropertyInfo and setProperty share one index order (createTime, id, name, state,
 * type, updateTime, userId), which differs from the order the fields are declared in. Indices
 * outside 0 to 6 read as null, and writes to them are ignored.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FriendGroup extends SoapEntity {
	private String id;

	private String userId;

	private String name;

	private String type;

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
			result=this.id;
			break;
		case 2:
			result=this.name;
			break;
		case 3:
			result=this.state;
			break;
		case 4:
			result=this.type;
			break;
		case 5:
			result=this.updateTime;
			break;
		case 6:
			result=this.userId;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 7;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// String is the default type; only the two Date positions and state overwrite it.
		info.type=PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name="createTime";
			info.type=new Date().getClass();
			break;
		case 1:
			info.name="id";
			break;
		case 2:
			info.name="name";
			break;
		case 3:
			info.name="state";
			info.type=PropertyInfo.INTEGER_CLASS;
			break;
		case 4:
			info.name="type";
			break;
		case 5:
			info.name="updateTime";
			info.type=new Date().getClass();
			break;
		case 6:
			info.name="userId";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Maps the friendGroup element name to this class; there are no nested types to register.
		envelope.addMapping("http://ws.service.cysaria.com", "friendGroup", this.getClass());
	}

	@Override
	public void setProperty(int index, Object object) {
		switch (index) {
		case 0:
			this.createTime=(Date)object;
			break;
		case 1:
			this.id=object.toString();
			break;
		case 2:
			this.name=object.toString();
			break;
		case 3:
			// The parsed int is auto-boxed into the Integer field: text such as "1" becomes 1, and
			// non-numeric text throws NumberFormatException.
			this.state=Integer.parseInt(object.toString());
			break;
		case 4:
			this.type=object.toString();
			break;
		case 5:
			this.updateTime=(Date)object;
			break;
		case 6:
			this.userId=object.toString();
			break;
		default:
			break;
		}
	}

}
