/*
 * Holds one medical record as eight properties that a ksoap2 envelope reads and writes by
 * position, with the same index order in getProperty, getPropertyInfo and setProperty: 0 is
 * attachmentId and 7 is type, alphabetical by wire name. register binds the humanEmrData element
 * of the service namespace to this class, so such an element is parsed into a HumanEmrData that
 * setProperty fills index by index.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HumanEmrData extends SoapEntity{
	
	//病历数据所属人
	private String humanId;
	//病历ID
	private String id;
	//病历类型
	private String type;
	//病历标题
	private String title;
	//病历描述信息
	private String description;
	//就诊记录编号id
	private String attachmentId;
	//就诊时间
	private String dataSrcTime;

	/**
	 * Integer rather than int, so it stays null until set; it is the only property sent with a
	 * numeric type.
	 */
	private Integer state;

	public String getId() {
		return id;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHumanId() {
		return humanId;
	}
	public void setHumanId(String humanId) {
		this.humanId = humanId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAttachmentId() {
		return attachmentId;
	}
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}
	public String getDataSrcTime() {
		return dataSrcTime;
	}
	public void setDataSrcTime(String dataSrcTime) {
		this.dataSrcTime = dataSrcTime;
	}
	/**
	 * Follows the shared index order; an index outside 0 to 7 returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return getAttachmentId();
		case 1:
			return getDataSrcTime();
		case 2:
			return getDescription();
		case 3:
			return getHumanId();
		case 4:
			return getId();
		case 5:
			return getState();
		case 6:
			return getTitle();
		case 7:
			return getType();

		default:
			break;
		}
		return null;
	}
	/**
	 * Must equal the number of indexes the three switches handle, since the envelope walks indexes
	 * from 0 up to this count minus one.
	 */
	@Override
	public int getPropertyCount() {
		return 8;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Every index starts as a string; only case 5 swaps in the integer type, and an index
		// outside 0 to 7 gets the type but no name.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
			case 0:
				info.name = "attachmentId";
				break;
			case 1:
				info.name = "dataSrcTime";
				break;
			case 2:
				info.name = "description";
				break;
			case 3:
				info.name = "humanId";
				break;
			case 4:
				info.name = "id";
				break;
			case 5:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "state";
				break;
			case 6:
				info.name = "title";
				break;
			case 7:
				info.name = "type";
				break;
			default:
				break;
		}
	}
	public Integer getState() {
		return state;
	}
	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Needs to run on an envelope before it parses a response that holds humanEmrData
		// elements.
		envelope.addMapping("http://ws.service.cysaria.com" ,"humanEmrData", this.getClass());
	}
	/**
	 * Each value goes through toString, so a null value throws NullPointerException; for index 5
	 * the text is parsed, so "3" sets state to 3 and non-numeric text throws
	 * NumberFormatException.
	 */
	@Override
	public void setProperty(int propertyIndex, Object obj) {
		switch (propertyIndex) {
			case 0:
				this.setAttachmentId(obj.toString());
				break;
			case 1:
				this.setDataSrcTime(obj.toString());
				break;
			case 2:
				this.setDescription(obj.toString());
				break;
			case 3:
				this.setHumanId(obj.toString());
				break;
			case 4:
				this.setId(obj.toString());
				break;
			case 5:
				this.setState(Integer.parseInt(obj.toString()));
				break;
			case 6:
				this.setTitle(obj.toString());
				break;
			case 7:
				this.setType(obj.toString());
				break;
			default:
				break;
			}

	}

	// Callers read these fields under other names: createTime = dataSrcTime, describe = description,
	// realNameId = humanId.
	public String getCreateTime() { return dataSrcTime; }
	public void setCreateTime(String createTime) { this.dataSrcTime = createTime; }
	public String getDescribe() { return description; }
	public void setDescribe(String describe) { this.description = describe; }
	public String getRealNameId() { return humanId; }
	public void setRealNameId(String realNameId) { this.humanId = realNameId; }
}
