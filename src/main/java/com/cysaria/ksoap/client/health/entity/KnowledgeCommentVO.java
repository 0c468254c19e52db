/*
 * Extends the comment record with the commenter's head photo id and user name, appended as two
 * slots after the parent's seven. Each index method subtracts the parent count to get a local
 * index, handles local 0 and 1 itself and delegates every other index unchanged to
 * KnowledgeComment. register maps the knowledgeCommentVO element to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class KnowledgeCommentVO extends KnowledgeComment {
	private String headPhotoId;
	private String userName;

	public void setHeadPhotoId(String headPhotoId) {
		this.headPhotoId = headPhotoId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public Object getProperty(int index) {
		int knowledgeBeanNums = super.getPropertyCount();
		int localIndex = index - knowledgeBeanNums;
		switch (localIndex) {
		case 0:
			return getHeadPhotoId();
		case 1:
			return getUserName();
		default:
			break;
		}
		return super.getProperty(index);
	}

	@Override
	public int getPropertyCount() {
		return 2 + super.getPropertyCount();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		int knowledgeBeanNums = super.getPropertyCount();
		int localIndex = index - knowledgeBeanNums;
		// Set before the switch so that both new slots are typed String; the parent call
		// overwrites the type for its own Date and Integer slots.
		info.type = PropertyInfo.STRING_CLASS;
		switch (localIndex) {
		case 0:
			info.name = "headPhotoId";
			break;
		case 1:
			info.name = "userName";
			break;
		default:
			super.getPropertyInfo(index, properties, info);
			break;
		}
	}

	public String getHeadPhotoId() {
		return headPhotoId;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "knowledgeCommentVO", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		// The same offset rule as getProperty applies, so index 8 stores userName and indices 0 to
		// 6 reach the parent setters.
		int knowledgeBeanNums = super.getPropertyCount();
		int localIndex = index - knowledgeBeanNums;
		switch (localIndex) {
		case 0:
			setHeadPhotoId(value.toString());
			break;
		case 1:
			setUserName(value.toString());
			break;
		default:
			super.setProperty(index, value);
			break;
		}
	}

}
