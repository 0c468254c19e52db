/*
 * Carries a comment record (id, content, comment type, target object id, creating user, creation
 * time and state) as seven indexed slots for ksoap2 serialization. getPropertyInfo, getProperty
 * and setProperty share the order id, content, commentType, objectId, createUser, createTime,
 * state, and getPropertyCount returns 7 to bound it. KnowledgeCommentVO extends this class and
 * numbers its own slots after these seven, so adding or reordering slots here shifts the subclass
 * indices.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class KnowledgeComment extends SoapEntity {
	private String id;
	private String content;
	private String commentType;
	private String objectId;
	private String createUser;
	private Date createTime;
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
	
	
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCommentType() {
		return commentType;
	}
	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public Integer getState() {
		return state;
	}
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return getId();
		case 1:
			return getContent();
		case 2:
			return getCommentType();
		case 3:
			return getObjectId();
		case 4:
			return getCreateUser();
		case 5:
			return getCreateTime();
		case 6:
			return getState();
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// KnowledgeCommentVO computes its extra indices from this value, so changing it moves
		// headPhotoId and userName.
		return 7;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// String is set as the default type first. Only createTime and state override it, so an
		// unknown index leaves info typed as String with its name unchanged.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "content";
			break;
		case 2:
			info.name = "commentType";
			break;
		case 3:
			info.name = "objectId";
			break;
		case 4:
			info.name = "createUser";
			break;
		case 5:
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "knowledgeComment", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			setId(value.toString());
			break;
		case 1:
			setContent(value.toString());
			break;
		case 2:
			setCommentType(value.toString());
			break;
		case 3:
			setObjectId(value.toString());
			break;
		case 4:
			setCreateUser(value.toString());
			break;
		case 5:
			setCreateTime((Date) value);
			break;
		case 6:
			setState(Integer.parseInt(value.toString()));
			break;

		default:
			break;
		}
	}

}
