/*
 * Represents one entry of a user's fortune record as a ksoap2 SOAP entity, and it contains a
 * nested HealthUser under the name fromUser. Properties are exposed by index from 0 to 16, with
 * getProperty, getPropertyInfo and setProperty sharing one index-to-field mapping. register maps
 * this class and also HealthUser's own mappings, because the envelope needs both to rebuild the
 * nested user when it decodes a response.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FortuneRecordVO extends SoapEntity implements Serializable{
	
	private Integer afterMoney;
	private Integer afterOperateCode;
	private Integer beforeMoney;
	private Integer beforeOperateCode;
	private Date createTime;
	private String createUser;
	/**
	 * Nested complex property at index 16. It is serialized as a HealthUser object rather than a
	 * string.
	 */
	private HealthUser fromUser;
	private String id;
	private Integer isInOut;
	private String objectId;
	private Integer operateMoney;
	private String result;
	private String source;
	private Integer state;
	private String thirdId;
	private Date updateTime;
	private String userId;
	
	public Integer getAfterMoney() {
		return afterMoney;
	}
	public Integer getAfterOperateCode() {
		return afterOperateCode;
	}
	public Integer getBeforeMoney() {
		return beforeMoney;
	}
	public Integer getBeforeOperateCode() {
		return beforeOperateCode;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public String getCreateUser() {
		return createUser;
	}
	public HealthUser getFromUser() {
		return fromUser;
	}
	public String getId() {
		return id;
	}
	public Integer getIsInOut() {
		return isInOut;
	}
	public String getObjectId() {
		return objectId;
	}
	public Integer getOperateMoney() {
		return operateMoney;
	}
	/**
	 * Unlike ExpertInfo, this reads the fields directly rather than through getters, so overriding
	 * a getter does not change what is serialized. An index outside 0..16 yields null.
	 */
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0:
			result = this.id;
			break;
		case 1:
			result = this.isInOut;
			break;
		case 2:
			result = this.beforeMoney;
			break;
		case 3:
			result = this.afterMoney;
			break;
		case 4:
			result = this.operateMoney;
			break;
		case 5:
			result = this.beforeOperateCode;
			break;
		case 6:
			result = this.afterOperateCode;
			break;
		case 7:
			result = this.createTime;
			break;
		case 8:
			result = this.thirdId;
			break;
		case 9:
			result = this.userId;
			break;
		case 10:
			result = this.objectId;
			break;
		case 11:
			result = this.source;
			break;
		case 12:
			result = this.createUser;
			break;
		case 13:
			result = this.updateTime;
			break;
		case 14:
			result = this.result;
			break;
		case 15:
			result = this.state;
			break;
		case 16:
			result = this.fromUser;
			break;
		}
		return result;
	}
	/**
	 * Must equal the number of cases in the three switch methods, which is 17.
	 */
	public int getPropertyCount() {
		return 17;
	}
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		// String is the default type, and the Integer, Date and HealthUser cases override it. An
		// unknown index keeps the string type but has no name.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "isInOut";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "beforeMoney";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "afterMoney";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "operateMoney";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "beforeOperateCode";
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "afterOperateCode";
			break;
		case 7:
			// A new Date is built only to take its class, which declares createTime as a date
			// property.
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 8:
			info.name = "thirdId";
			break;
		case 9:
			info.name = "userId";
			break;
		case 10:
			info.name = "objectId";
			break;
		case 11:
			info.name = "source";
			break;
		case 12:
			info.name = "createUser";
			break;
		case 13:
			info.type = new Date().getClass();
			info.name = "updateTime";
			break;
		case 14:
			info.name = "result";
			break;
		case 15:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 16:
			// Declaring the HealthUser class lets the envelope serialize fromUser as a nested
			// object, and it depends on the mapping that register adds.
			info.type = new HealthUser().getClass();
			info.name = "fromUser";
			break;
		}
	}
	public String getResult() {
		return result;
	}
	public String getSource() {
		return source;
	}
	public Integer getState() {
		return state;
	}
	public String getThirdId() {
		return thirdId;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public String getUserId() {
		return userId;
	}
	public void register(SoapSerializationEnvelope envelope) {
		// Maps the fortuneRecordVO element in the service namespace to this class.
		envelope.addMapping("http://ws.service.example", "fortuneRecordVO", this.getClass());
		// Delegates to HealthUser's register so that the nested fromUser element also has a
		// mapping. Without this, that element would not be built as a HealthUser and the cast at
		// index 16 of setProperty would fail.
		new HealthUser().register(envelope);
	}
	public void setAfterMoney(Integer afterMoney) {
		this.afterMoney = afterMoney;
	}
	public void setAfterOperateCode(Integer afterOperateCode) {
		this.afterOperateCode = afterOperateCode;
	}
	public void setBeforeMoney(Integer beforeMoney) {
		this.beforeMoney = beforeMoney;
	}
	public void setBeforeOperateCode(Integer beforeOperateCode) {
		this.beforeOperateCode = beforeOperateCode;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public void setFromUser(HealthUser fromUser) {
		this.fromUser = fromUser;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsInOut(Integer isInOut) {
		this.isInOut = isInOut;
	}
	public void setObjectId(String objectId) {
		
		this.objectId = objectId;
	}
	public void setOperateMoney(Integer operateMoney) {
		this.operateMoney = operateMoney;
	}
	/**
	 * Stores a decoded value by index. Except for the two dates and fromUser, each case calls
	 * value.toString(), so a null value throws a NullPointerException.
	 */
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.setId(value.toString());
			break;
		case 1:
			// Each Integer property is re-parsed from text. For example, "-20" yields -20, while a
			// decimal such as "20.0" or a value beyond the int range throws a
			// NumberFormatException.
			this.setIsInOut(Integer.parseInt(value.toString()));
			break;
		case 2:
			this.setBeforeMoney(Integer.parseInt(value.toString()));
			break;
		case 3:
			this.setAfterMoney(Integer.parseInt(value.toString()));
			break;
		case 4:
			this.setOperateMoney(Integer.parseInt(value.toString()));
			break;
		case 5:
			this.setBeforeOperateCode(Integer.parseInt(value.toString()));
			break;
		case 6:
			this.setAfterOperateCode(Integer.parseInt(value.toString()));
			break;
		case 7:
			// The value must already be a Date object, because it is cast and not parsed; anything
			// else throws a ClassCastException.
			this.setCreateTime((Date)value);
			break;
		case 8:
			this.setThirdId(value.toString());
			break;
		case 9:
			this.setUserId(value.toString());
			break;
		case 10:
			this.setObjectId(value.toString());
			break;
		case 11:
			this.setSource(value.toString());
			break;
		case 12:
			this.setCreateUser(value.toString());
			break;
		case 13:
			this.setUpdateTime((Date)value);
			break;
		case 14:
			this.setResult(value.toString());
			break;
		case 15:
			this.setState(Integer.parseInt(value.toString()));
			break;
		case 16:
			// The cast requires the envelope to have produced a HealthUser object, which depends
			// on the mapping added in register.
			this.setFromUser((HealthUser)value);
			break;
		}
	}
	public void setResult(String result) {
		this.result = result;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	

}
