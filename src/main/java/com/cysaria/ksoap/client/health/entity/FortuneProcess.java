/*
 * Records one process step for some object as a ksoap2 object mapped to the fortuneProcess
 * element. It holds the step's type, its running, passed and refused flags, state, notes, and who
 * created or last updated it and when. Every field has a getter and setter, and the index methods
 * go through them. ksoap2 walks indexes 0 to 11, taking each wire name and type from
 * getPropertyInfo and each value from getProperty or setProperty, so the index order must match
 * across all three switches.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FortuneProcess extends SoapEntity {
	// 主键
	private String id;
	// 对象主键
	private String objectId;
	// 过程类型
	private String processType;
	// 是否运行中
	private Integer beRunning;
	// 是否通过
	private Integer bePassed;
	// 是否已拒绝
	private Integer beRefused;
	// 状态
	private Integer state;
	// 备注
	private String notes;
	// 创建用户
	private String createUser;
	// 创建时间
	private Date createTime;
	// 修改用户
	private String updateUser;
	// 修改时间
	private Date updateTime;

	public String getId() {
		return id;
	}

	public void setBeRunning(Integer beRunning) {
		this.beRunning = beRunning;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setBePassed(Integer bePassed) {
		this.bePassed = bePassed;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getProcessType() {
		return processType;
	}

	public void setBeRefused(Integer beRefused) {
		this.beRefused = beRefused;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public Integer getBeRunning() {
		return beRunning;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public Integer getBePassed() {
		return bePassed;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Integer getBeRefused() {
		return beRefused;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public Integer getState() {
		return state;
	}

	public String getNotes() {
		return notes;
	}

	public String getCreateUser() {
		return createUser;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	@Override
	public Object getProperty(int index) {
		// Order is id, objectId, processType, the three flags, state, notes, then the creator pair
		// and the update pair; an index outside 0 to 11 gives null.
		switch (index) {
		case 0:
			return getId();
		case 1:
			return getObjectId();
		case 2:
			return getProcessType();
		case 3:
			return getBeRunning();
		case 4:
			return getBePassed();
		case 5:
			return getBeRefused();
		case 6:
			return getState();
		case 7:
			return getNotes();
		case 8:
			return getCreateUser();
		case 9:
			return getCreateTime();
		case 10:
			return getUpdateUser();
		case 11:
			return getUpdateTime();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must match the twelve cases in each switch below.
		return 12;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// Text by default; indexes 3 to 6 are overridden with Integer and 9 and 11 with Date, and
		// an index outside 0 to 11 leaves the name unset.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "objectId";
			break;
		case 2:
			info.name = "processType";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "beRunning";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "bePassed";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "beRefused";
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 7:
			info.name = "notes";
			break;
		case 8:
			info.name = "createUser";
			break;
		case 9:
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 10:
			info.name = "updateUser";
			break;
		case 11:
			info.type = new Date().getClass();
			info.name = "updateTime";
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Lets the envelope build this class when it meets the fortuneProcess element in this
		// namespace.
		envelope.addMapping("http://ws.service.cysaria.com", "fortuneProcess",
				getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		// Text and integer cases call toString first, so a null value throws NullPointerException;
		// only the Date cases 9 and 11 store null as is.
		switch (index) {
		case 0:
			this.setId(value.toString());
			break;
		case 1:
			this.setObjectId(value.toString());
			break;
		case 2:
			this.setProcessType(value.toString());
			break;
		case 3:
			// Text "1" becomes Integer 1 through parseInt and valueOf; non-numeric text throws
			// NumberFormatException before the setter runs, so the old value stays.
			this.setBeRunning(Integer.valueOf(Integer.parseInt(value.toString())));
			break;
		case 4:
			this.setBePassed(Integer.valueOf(Integer.parseInt(value.toString())));
			break;
		case 5:
			this.setBeRefused(Integer.valueOf(Integer.parseInt(value.toString())));
			break;
		case 6:
			// State is parsed the same way as the three flags above.
			this.setState(Integer.valueOf(Integer.parseInt(value.toString())));
			break;
		case 7:
			this.setNotes(value.toString());
			break;
		case 8:
			this.setCreateUser(value.toString());
			break;
		case 9:
			// Needs a Date; any other type throws ClassCastException.
			this.setCreateTime((Date) value);
			break;
		case 10:
			this.setUpdateUser(value.toString());
			break;
		case 11:
			this.setUpdateTime((Date) value);
			break;
		}
	}
}
