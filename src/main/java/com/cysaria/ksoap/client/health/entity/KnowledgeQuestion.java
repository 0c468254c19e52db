/*
 * Maps a knowledge question record to and from ksoap2 SOAP properties, addressing ten fields by
 * index 0 to 9 in the order they are declared. getProperty reads a field, setProperty writes it,
 * and getPropertyInfo names and types it, all for the same index. register binds the XML type
 * knowledgeQuestion in the service namespace to the runtime class. The BO and VO subclasses number
 * their own fields from 10 upward, so all three switches must list the same field at each index.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class KnowledgeQuestion extends SoapEntity implements Serializable {
	
	/**问答ID*/
	private String id;
	/**标题*/
	private String title;
	/**内容ID*/
	private String contentId;
	/**附加积分*/
	private Integer integralPoint;
	/**发布用户ID*/
	private String userId;
	/**创建时间*/
	private Date createTime;
	/**创建人*/
	private String createUser;
	/**修改人*/
	private String updateUser;
	/**修改时间*/
	private Date updateTime;
	/**状态*/
	private Integer state;
	
	public String getContentId() {
		return contentId;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public String getCreateUser() {
		return createUser;
	}
	public String getId() {
		return id;
	}
	public Integer getIntegralPoint() {
		return integralPoint;
	}
	public Integer getState() {
		return state;
	}
	public String getTitle() {
		return title;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public String getUserId() {
		return userId;
	}
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIntegralPoint(Integer integralPoint) {
		this.integralPoint = integralPoint;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	@Override
	public void register(SoapSerializationEnvelope envelop) {
		envelop.addMapping("http://ws.service.example", "knowledgeQuestion", getClass());
	}
	@Override
	public int getPropertyCount() {
		// Subclasses subtract this value to find their own fields, so adding a field here shifts
		// every subclass index; KnowledgeQuestionBO's answerUser sits at 10 only because this
		// returns 10.
		return 10;
	}
	
	@Override
	public Object getProperty(int location) {
		Object result = null;
		switch (location) {
		case 0:
			result = this.getId();
			break;
		case 1:
			result = this.getTitle();
			break;
		case 2:
			result = this.getContentId();
			break;
		case 3:
			result = this.getIntegralPoint();
			break;
		case 4:
			result = this.getUserId();
			break;
		case 5:
			result = this.getCreateTime();
			break;
		case 6:
			result = this.getCreateUser();
			break;
		case 7:
			result = this.getUpdateUser();
			break;
		case 8:
			result = this.getUpdateTime();
			break;
		case 9:
			result = this.getState();
			break;
		// Indexes outside 0 to 9 fall through and return null.
		default:
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int location, Object val) {
		switch (location) {
		case 0:
			// val.toString() throws NullPointerException on a null value, here and in every branch
			// except the Date casts at 5 and 8.
			this.setId( val.toString() );
			break;
		case 1:
			this.setTitle(val.toString());
			break;
		case 2:
			this.setContentId(val.toString() );
			break;
		case 3:
			// The integer is parsed from the value's text, so Integer 15 and the string "15" both
			// store 15, while non-numeric text throws NumberFormatException.
			this.setIntegralPoint( Integer.parseInt(val.toString()) );
			break;
		case 4:
			this.setUserId(val.toString());
			break;
		case 5:
			// This branch casts rather than converting, so the value must already be a Date or
			// null; any other type throws ClassCastException.
			this.setCreateTime( (Date) val);
			break;
		case 6:
			this.setCreateUser(val.toString());
			break;
		case 7:
			this.setUpdateUser( val.toString());
			break;
		case 8:
			this.setUpdateTime( (Date) val);
			break;
		case 9:
			this.setState( Integer.parseInt(val.toString()) );
			break;
		default:
			break;
		}
	}
	
	@Override
	public void getPropertyInfo(int location, Hashtable properties, PropertyInfo info) {
		// String is the default type; only indexes 3 and 9 switch to Integer, and 5 and 8 switch
		// to Date.
		info.type = PropertyInfo.STRING_CLASS;
		switch (location) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "title";
			break;
		case 2:
			info.name = "contentId";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "integralPoint";
			break;
		case 4:
			info.name = "userId";
			break;
		case 5:
			// new Date().getClass() is Date.class, the same type the getter returns at this index.
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 6:
			info.name = "createUser";
			break;
		case 7:
			info.name = "updateUser";
			break;
		case 8:
			info.type = new Date().getClass();
			info.name = "updateTime";
			break;
		case 9:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		// An unknown index leaves the name unset and the type String.
		default:
			break;
		}
	}
}
