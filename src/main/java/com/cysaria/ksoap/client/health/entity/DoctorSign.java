/*
 * Holds seven string fields and exposes them to ksoap2 as indexed properties 0 to 6, in one order
 * shared by getProperty, getPropertyInfo and setProperty. Because every property is a string,
 * getPropertyInfo only varies the name and setProperty only stores obj.toString(). register maps
 * the element doctorSign in the service namespace to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class DoctorSign extends SoapEntity implements Serializable {
	private String directory;
	private String id;
	private String originalName;
	private String serialName;
	private String signName;
	private String suffix;
	private String userId;

	public String getDirectory() {
		return this.directory;
	}

	public String getId() {
		return this.id;
	}

	public String getOriginalName() {
		return this.originalName;
	}

	@Override
	public Object getProperty(int index) {
		// This index order fixes the order of the names in getPropertyInfo and of the targets in
		// setProperty. Out-of-range indices return null.
		switch (index) {
		case 0:
			return getId();
		case 1:
			return getUserId();
		case 2:
			return getSignName();
		case 3:
			return getDirectory();
		case 4:
			return getOriginalName();
		case 5:
			return getSerialName();
		case 6:
			return getSuffix();
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must match the seven cases 0 to 6, since the serializer reads indices up to this count
		// minus one.
		return 7;
	}

	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
		// No case changes the type, so every property, including an unknown index, is declared as
		// a string.
		propertyInfo.type = PropertyInfo.STRING_CLASS;
		switch (i) {
		case 0:
			propertyInfo.name = "id";
			break;
		case 1:
			propertyInfo.name = "userId";
			break;
		case 2:
			propertyInfo.name = "signName";
			break;
		case 3:
			propertyInfo.name = "directory";
			break;
		case 4:
			propertyInfo.name = "originalName";
			break;
		case 5:
			propertyInfo.name = "serialName";
			break;
		case 6:
			propertyInfo.name = "suffix";
			break;
		default:
			break;
		}
	}

	public String getSerialName() {
		return this.serialName;
	}

	public String getSignName() {
		return this.signName;
	}

	public String getSuffix() {
		return this.suffix;
	}

	public String getUserId() {
		return this.userId;
	}

	@Override
	public void register(org.ksoap2.serialization.SoapSerializationEnvelope registry) {
		// Registers doctorSign in this namespace against this class on the envelope passed in.
		registry.addMapping("http://ws.service.cysaria.com",
				"doctorSign", getClass());
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	@Override
	public void setProperty(int i, Object obj) {
		// A non-string value is stored as its toString text; for example, an Integer 5 becomes
		// "5". A null obj throws NullPointerException, and indices above 6 are ignored.
		switch (i) {
		case 0:
			setId(obj.toString());
			break;
		case 1:
			setUserId(obj.toString());
			break;
		case 2:
			setSignName(obj.toString());
			break;
		case 3:
			setDirectory(obj.toString());
			break;
		case 4:
			setOriginalName(obj.toString());
			break;
		case 5:
			setSerialName(obj.toString());
			break;
		case 6:
			setSuffix(obj.toString());
			break;
		default:
			break;
		}
	}

	public void setSerialName(String serialName) {
		this.serialName = serialName;
	}

	public void setSignName(String signName) {
		this.signName = signName;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
