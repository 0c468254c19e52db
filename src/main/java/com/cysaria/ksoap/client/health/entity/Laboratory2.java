/*
 * Holds role and parent role ids, an identifying code, order and level numbers, two integer flags,
 * a scope, a ref code, a state and two timestamps, exposed as twelve indexed slots for ksoap2
 * serialization. The slots follow the alphabetical order of the property names rather than the
 * field order, and getPropertyInfo, getProperty and setProperty must keep that order in step.
 * LaboratoryBO numbers its own slots from getPropertyCount, so the count here fixes where the
 * subclass slots begin. register maps the element named laboratory to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Laboratory2 extends SoapEntity  {
	private String roleId;
	
	
	private String parentRoleId;
	
	
	private String identifyingCode;
	
	
	private Integer orderNum;
	
	
	private Integer levelNum;
	
	
	private Integer beDir;
	
	
	private Integer beModule;
	
	
	private String scope;
	
	
	private String refCode;
	
	
	private Integer state;
	
	
	private Date createTime;
	
	
	private Date updateTime;

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.beDir;
		case 1:
			return this.beModule;
		case 2:
			return this.createTime;
		case 3:
			return this.identifyingCode;
		case 4:
			return this.levelNum;
		case 5:
			return this.orderNum;
		case 6:
			return this.parentRoleId;
		case 7:
			return this.refCode;
		case 8:
			return this.roleId;
		case 9:
			return this.scope;
		case 10:
			return this.state;
		case 11:
			return this.updateTime;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// LaboratoryBO adds 4 to this value, giving 16 slots in total for that subclass.
		return 12;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// This is the type for the string slots; each Integer or Date slot overwrites it inside
		// its case, and an unknown index leaves only this default.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "beDir";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 1:
			info.name = "beModule";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 2:
			info.name = "createTime";
			info.type = new Date().getClass();
			break;
		case 3:
			info.name = "identifyingCode";
			break;
		case 4:
			info.name = "levelNum";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 5:
			info.name = "orderNum";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 6:
			info.name = "parentRoleId";
			break;
		case 7:
			info.name = "refCode";
			break;
		case 8:
			info.name = "roleId";
			break;
		case 9:
			info.name = "scope";
			break;
		case 10:
			info.name = "state";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 11:
			info.name = "updateTime";
			info.type = new Date().getClass();
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "laboratory", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.beDir = Integer.parseInt(value.toString());
			break;
		case 1:
			this.beModule = Integer.parseInt(value.toString());
			break;
		case 2:
			this.createTime = (Date) value;
			break;
		case 3:
			this.identifyingCode = value.toString();
			break;
		case 4:
			this.levelNum = Integer.parseInt(value.toString());
			break;
		case 5:
			this.orderNum = Integer.parseInt(value.toString());
			break;
		case 6:
			this.parentRoleId = value.toString();
			break;
		case 7:
			this.refCode = value.toString();
			break;
		case 8:
			this.roleId = value.toString();
			break;
		case 9:
			this.scope = value.toString();
			break;
		case 10:
			this.state = Integer.parseInt(value.toString());
			break;
		case 11:
			this.updateTime = (Date) value;
			break;
		default:
			break;
		}
	}

}
