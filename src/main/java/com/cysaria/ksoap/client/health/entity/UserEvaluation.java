/*
 * Plain SOAP entity for an evaluation, with eight properties at fixed indices 0 to 7 that are read
 * and written through the KvmSerializable switches. UserEvaluationVO numbers its own properties
 * from getPropertyCount onward, so these eight slots must keep their positions.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserEvaluation extends SoapEntity
{

	private String id;

	private String consultationId;

	private String userId;

	private Float score;

	private String content;

	private Date createTime;

	private String createUser;

	private Integer state;

	public UserEvaluation()
	{
		super();
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getConsultationId() {
		return consultationId;
	}

	public void setConsultationId(String consultationId) {
		this.consultationId = consultationId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	/*
	 * 
	 * 
	 * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
	 */
	public Object getProperty(int index)
	{
		// Indices outside 0 to 7 return null, because ret starts as null and the default case
		// leaves it unchanged.
		Object ret = null;
		switch (index)
		{
		case 0:
			ret = id;
			break;
		case 1:
			ret = consultationId;
			break;
		case 2:
			ret = userId;
			break;
		case 3:
			ret = score;
			break;
		case 4:
			ret = content;
			break;
		case 5:
			ret = createTime;
			break;
		case 6:
			ret = createUser;
			break;
		case 7:
			ret = state;
			break;
		default:
			break;
		}
		return ret;
	}

	// 获取 属性的个数

	public int getPropertyCount()
	{
		// Must match the cases in getProperty, getPropertyInfo and setProperty; UserEvaluationVO
		// adds 2 to this value.
		return 8;
	}

	// 写入属性

	// index为属性的索引， properties 为info的包容对象，info为属性元数据。
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{

		// An unknown index leaves info unchanged, so its name and type stay whatever the caller
		// passed in.
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "consultationId";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userId";
			break;
		case 3:
			info.type = Float.class;
			info.name = "score";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "content";
			break;
		case 5:
			info.type = Date.class;
			info.name = "createTime";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "createUser";
			break;
		case 7:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		default:
			break;
		}

	}

	/**
	 * Registers only this class; a subclass with another element name calls addMapping for itself.
	 */
	public void register(SoapSerializationEnvelope envelope)
	{
		// 注册当前对象
		envelope.addMapping(NAMESPACE, "userEvaluation", this.getClass());

	}

	/**
	 * value must be non-null for every case; indices outside 0-7 are ignored.
	 */
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
		case 0:
			setId(value.toString());
			break;
		case 1:
			setConsultationId(value.toString());
			break;
		case 2:
			setUserId(value.toString());
			break;
		case 3:
			// Parses the value's text, so either a Float or a numeric string works, and any other
			// text throws NumberFormatException.
			setScore(Float.parseFloat(value.toString()));
			break;
		case 4:
			setContent(value.toString());
			break;
		case 5:
			// Unlike the other slots this is a cast, so a String value throws ClassCastException.
			setCreateTime((Date) value);
			break;
		case 6:
			setCreateUser(value.toString());
			break;
		case 7:
			// state is parsed from text in the same way and gives NumberFormatException for
			// non-integer input.
			setState(Integer.parseInt(value.toString()));
			break;
		default:
			break;
		}
	}
}
