package com.cysaria.health.bean.consultation;

import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;

import java.io.Serializable;
import java.util.Date;

/*ConsultationComment是修饰ConsultationRequestComment的，一个构造函数是将ConsultationRequestComment传进来用，另外，还有属性、Get、Set*/
public class ConsultationComment implements Serializable {


	private String id;

	// 类型, 评论类型, 普通类型0
	private int type;

	private String consultationRequestId;

	private String commentContent;

	private String attachmentId;

	/**
	 * Built from an entity with no state, this is 1. The no-arg constructor leaves it at 0, so the
	 * two paths start with different states.
	 */
	private int state;

	private Date createTime;

	private Date updateTime;

	public ConsultationComment() {

	}

	/**
	 * Copies every field from the service entity, so the argument must not be null. Strings and
	 * dates are copied as they are, nulls included.
	 */
	public ConsultationComment(ConsultationRequestComment consultationRequestComment) {
		id = consultationRequestComment.getId();
		consultationRequestId = consultationRequestComment.getConsultationRequestId();
		commentContent = consultationRequestComment.getCommentContent();
		attachmentId = consultationRequestComment.getAttachmentId();
		// The entity's getters return boxed values. Testing for null before unboxing prevents a
		// NullPointerException: a missing type becomes 0, the ordinary type, and a missing state
		// becomes 1.
		type  = consultationRequestComment.getType() == null ? 0 : consultationRequestComment.getType();
		state = consultationRequestComment.getState() == null ? 1 :consultationRequestComment.getState();
		createTime = consultationRequestComment.getCreateTime();
		updateTime = consultationRequestComment.getUpdateTime();
	}

	/**
	 * @return the attachmentId
	 */
	public String getAttachmentId() {
		return attachmentId;
	}

	/**
	 * @return the commentContent
	 */
	public String getCommentContent() {
		return commentContent;
	}

	/**
	 * @return the consultationRequestId
	 */
	public String getConsultationRequestId() {
		return consultationRequestId;
	}

	/**
	 * @return the createTime
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the state, 状态, 是否生效)
	 */
	public int getState() {
		return state;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the updateTime
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param attachmentId
	 *            the attachmentId to set
	 */
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	/**
	 * @param commentContent
	 *            the commentContent to set
	 */
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	/**
	 * @param consultationRequestId
	 *            the consultationRequestId to set
	 */
	public void setConsultationRequestId(String consultationRequestId) {
		this.consultationRequestId = consultationRequestId;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param state
	 *            状态, 是否生效) to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
