/*
 * Extends the knowledge question entity with content, answerIds, marker and answerNum at indexes
 * 10 to 13, registered under the knowledgeQuestionVO type name. Each index method finds these
 * fields by subtracting the parent's count of 10. Any other index is delegated to
 * KnowledgeQuestion, so the parent's fields keep indexes 0 to 9.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class KnowledgeQuestionVO extends KnowledgeQuestion {
	
	private String content;
	private String answerIds;
	private String marker;
	private Integer answerNum;

	
	public String getAnswerIds() {
		return answerIds;
	}
	public Integer getAnswerNum() {
		return answerNum;
	}
	public String getContent() {
		return content;
	}
	public String getMarker() {
		return marker;
	}
	public void setAnswerIds(String answerIds) {
		this.answerIds = answerIds;
	}
	public void setAnswerNum(Integer answerNum) {
		this.answerNum = answerNum;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setMarker(String marker) {
		this.marker = marker;
	}
	@Override
	public void register(SoapSerializationEnvelope envelop) {
		envelop.addMapping("http://ws.service.example", "knowledgeQuestionVO", getClass());
	}
	@Override
	public int getPropertyCount() {
		// The parent's 10 plus 4 gives 14 properties.
		return super.getPropertyCount() + 4;
	}
	
	@Override
	public Object getProperty(int location) {
		Object result = null;
		// Location 12 gives offset 2 and marker. Location 0 gives -10, so the parent returns id.
		switch ( (location - super.getPropertyCount()) ) {
		case 0:
			result = this.getContent();
			break;
		case 1:
			result = this.getAnswerIds(); 
			break;
		case 2:
			result = this.getMarker();
			break;
		case 3:
			result = this.getAnswerNum();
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
			this.setContent(val.toString());
			break;
		case 1:
			this.setAnswerIds( val.toString() );
			break;
		case 2:
			this.setMarker(val.toString());
			break;
		case 3:
			// answerNum is parsed from text like the parent's integer fields: non-numeric text
			// throws NumberFormatException and a null value throws NullPointerException.
			this.setAnswerNum( Integer.parseInt( val.toString() ) );
			break;
		default:
			super.setProperty(location, val);
			break;
		}
	}
	
	@Override
	public void getPropertyInfo(int location, Hashtable properties, PropertyInfo info) {
		// Only offset 3 switches to Integer; for its own indexes the parent overwrites this
		// default with its Integer and Date types.
		info.type = PropertyInfo.STRING_CLASS;
		switch ( (location - super.getPropertyCount()) ) {
		case 0:
			info.name = "content";
			break;
		case 1:
			info.name = "answerIds";
			break;
		case 2:
			info.name = "marker";
			break;
		case 3:
			info.name = "answerNum";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		default:
			super.getPropertyInfo(location, properties, info);
			break;
		}
	}
}
