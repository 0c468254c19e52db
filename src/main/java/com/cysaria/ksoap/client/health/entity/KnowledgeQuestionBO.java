/*
 * Extends the knowledge question entity with two fields placed after the parent's ten properties,
 * and registers them under the knowledgeQuestionBO type name. Each index method subtracts the
 * parent's count and handles offsets 0 and 1 itself. Every other index goes to KnowledgeQuestion.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class KnowledgeQuestionBO extends KnowledgeQuestion implements
		Serializable {
	
	/**已回答的用户ID*/
	private String answerUser;
	/**是否回答过*/
	private Integer hasAnswered;
	
	public String getAnswerUser() {
		return answerUser;
	}

	public Integer getHasAnswered() {
		return hasAnswered;
	}

	public void setAnswerUser(String answerUser) {
		this.answerUser = answerUser;
	}

	public void setHasAnswered(Integer hasAnswered) {
		this.hasAnswered = hasAnswered;
	}

	@Override
	public void register(SoapSerializationEnvelope envelop) {
		envelop.addMapping("http://ws.service.example", "knowledgeQuestionBO", getClass());
	}
	@Override
	public int getPropertyCount() {
		// The parent's 10 plus 2 gives 12 properties, indexes 0 to 11.
		return super.getPropertyCount() + 2;
	}
	
	@Override
	public Object getProperty(int location) {
		Object result = null;
		// Location 10 gives offset 0 and answerUser, and 11 gives 1 and hasAnswered. Location 3
		// gives -7, which hits default, so the parent returns integralPoint.
		switch ( (location - super.getPropertyCount()) ) {
		case 0:
			result = this.getAnswerUser();
			break;
		case 1:
			result = this.getHasAnswered();
			break;
		default:
			result = super.getProperty(location);
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int location, Object val) {
		switch ( (location - super.getPropertyCount()) ) {
		case 0:
			this.setAnswerUser(val.toString());
			break;
		case 1:
			this.setHasAnswered( Integer.parseInt(val.toString()) );
		default:
			super.setProperty(location, val);
			break;
		}
	}
	
	@Override
	public void getPropertyInfo(int location, Hashtable properties, PropertyInfo info) {
		// The parent sets its own type again for indexes below 10, so this String default only
		// stands for answerUser.
		info.type = PropertyInfo.STRING_CLASS;
		switch ( (location - super.getPropertyCount()) ) {
		case 0:
			info.name = "answerUser";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "hasAnswered";
			break;
		default:
			super.getPropertyInfo(location, properties, info);
			break;
		}
	}
}
