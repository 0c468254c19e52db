/*
 * Holds seven string fields for one stored file entry and exposes them to ksoap2 serialization by
 * index: id, userId, signName, directory, originalName, serialName and suffix. The four
 * index-based methods share one order, from id at 0 to suffix at 6. That order must stay aligned
 * so that names, types and values pair up when the envelope writes or reads an instance. register
 * ties the element name to this class so that responses can be turned into DoctorSign objects.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class DoctorSign extends SoapEntity implements Serializable {

	private String directory;

	private String id;

	private String originalName;

	private String serialName;

	private String signName;

	private String suffix;

	private String userId;

	/**
	 * @return the directory
	 */
	public String getDirectory() {
		return directory;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the originalName
	 */
	public String getOriginalName() {
		return originalName;
	}

	@Override
	public Object getProperty(int index) {
		// An index outside 0 to 6 returns null.
		Object _return = null;
		switch (index) {
			case 0:
				// Values are read through the getters, so a subclass that overrides a getter
				// changes what is serialized.
				_return = this.getId();
				break;
			case 1:
				_return = this.getUserId();
				break;
			case 2:
				_return = this.getSignName();
				break;
			case 3:
				_return = this.getDirectory();
				break;
			case 4:
				_return = this.getOriginalName();
				break;
			case 5:
				_return = this.getSerialName();
				break;
			case 6:
				_return = this.getSuffix();
				break;
		}

		return _return;
	}

	@Override
	public int getPropertyCount() {
		// Equals the highest index used in the switches, 6, plus one.
		return 7;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Every property is sent as a string, so only the name varies by index. An unknown index
		// leaves the name unset.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
			case 0:
				info.name = "id";
				break;
			case 1:
				info.name = "userId";
				break;
			case 2:
				info.name = "signName";
                break;
            case 3:
                info.name = "directory";
                break;
            case 4:
                info.name = "originalName";
                break;
            case 5:
                info.name = "serialName";
                break;
            case 6:
                info.name = "suffix";
                break;
		}

	}

	/**
	 * @return the serialName
	 */
	public String getSerialName() {
		return serialName;
	}

	/**
	 * @return the signName
	 */
	public String getSignName() {
		return signName;
	}

	/**
	 * @return the suffix
	 */
	public String getSuffix() {
		return suffix;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	@Override
	public void register(SoapSerializationEnvelope smd) {
		// Maps the doctorSign element in the service namespace to this class for deserialization.
		smd.addMapping("http://ws.service.example", "doctorSign",
				this.getClass());
	}

	/**
	 * @param directory the directory to set
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param originalName the originalName to set
	 */
	public void setOriginalName(String originalName) {
		this.originalName = originalName;
	}

	@Override
	public void setProperty(int index, Object value) {
		// Stores each value's text form. An index outside 0 to 6 changes nothing, and a null value
		// throws NullPointerException at toString.
		switch (index) {
			case 0:
				this.setId(value.toString());
				break;
			case 1:
				this.setUserId(value.toString());
				break;
			case 2:
                this.setSignName(value.toString());
                break;
            case 3:
                this.setDirectory(value.toString());
                break;
            case 4:
                this.setOriginalName(value.toString());
                break;
            case 5:
                this.setSerialName(value.toString());
                break;
            case 6:
                this.setSuffix(value.toString());
                break;
		}
	}

	/**
	 * @param serialName the serialName to set
	 */
	public void setSerialName(String serialName) {
		this.serialName = serialName;
	}

	/**
	 * @param signName the signName to set
	 */
	public void setSignName(String signName) {
		this.signName = signName;
	}

	/**
	 * @param suffix the suffix to set
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
