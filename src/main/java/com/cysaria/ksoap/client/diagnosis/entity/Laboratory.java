/*
 * Holds a laboratory's identifying code and role name as two string properties at fixed indexes 0
 * and 1, which a ksoap2 envelope writes and reads by index. register maps the laboratory element
 * name in the service namespace to this class.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Laboratory extends SoapEntity {

	private String identifyingCode;
	
	private String roleName;

	
	public String getIdentifyingCode() {
		return identifyingCode;
	}

	@Override
	public Object getProperty(int index) {
		// The index order here must match getPropertyInfo and setProperty. Any index other than 0
		// or 1 returns null.
		switch (index) {
		case 0:
			return getIdentifyingCode();
		case 1:
			return getRoleName();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "identifyingCode";
			break;
		case 1:
			info.name = "roleName";
			break;
		}
	}

	public String getRoleName() {
		return roleName;
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.vendor.example", "laboratory", getClass());
	}

	public void setIdentifyingCode(String identifyingCode) {
		this.identifyingCode = identifyingCode;
	}

	@Override
	public void setProperty(int index, Object value) {
		// A value is stored through its toString, so a null value throws NullPointerException.
		// Indexes other than 0 and 1 are ignored.
		switch (index) {
		case 0:
			setIdentifyingCode(value.toString());
			break;
		case 1:
			setRoleName(value.toString());
			break;
		}
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	
}
