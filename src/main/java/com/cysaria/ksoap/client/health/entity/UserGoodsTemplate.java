/*
 * SOAP entity for a user goods template with eleven properties, whose indices follow the
 * alphabetical order of their names from attach at 0 to userId at 10. setProperty, getProperty and
 * getPropertyInfo share that numbering, and getPropertyCount bounds it. createTime and updateTime
 * have getters but no setters, so only setProperty fills them.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserGoodsTemplate extends SoapEntity
{

	private String id;

	private String userId;

	private String title;

	private String templateType;

	private String templateDesc;

	private String attach;

	private String attachmentId;

	/**
	 * A new instance carries SHARE_NO until setShareFor or setProperty slot 4 replaces it, so an
	 * unset template still sends a value for shareFor.
	 */
	private String shareFor = "SHARE_NO";

	private Integer state;

	private Date createTime;

	private Date updateTime;

	/**
	 * The value is not checked; any Integer, including null, is stored.
	 */
	public void setState(Integer state)
	{
		this.state = state;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTemplateType(String templateType)
	{
		this.templateType = templateType;
	}

	public void setTemplateDesc(String templateDesc)
	{
		this.templateDesc = templateDesc;
	}

	public void setAttach(String attach)
	{
		this.attach = attach;
	}

	public void setAttachmentId(String attachmentId)
	{
		this.attachmentId = attachmentId;
	}

	public void setShareFor(String shareFor)
	{
		this.shareFor = shareFor;
	}

	public String getId()
	{
		return id;
	}

	public String getUserId()
	{
		return userId;
	}

	public String getTitle()
	{
		return title;
	}

	public String getTemplateType()
	{
		return templateType;
	}

	public String getTemplateDesc()
	{
		return templateDesc;
	}

	public String getAttach()
	{
		return attach;
	}

	public String getAttachmentId()
	{
		return attachmentId;
	}

	public String getShareFor()
	{
		return shareFor;
	}

	public Integer getState()
	{
		return state;
	}

	public Date getCreateTime()
	{
		return createTime;
	}

	public Date getUpdateTime()
	{
		return updateTime;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * SoapEntity#register(org.ksoap2.serialization.SoapSerializationEnvelope)
	 */
	@Override
	public void register(SoapSerializationEnvelope envelope)
	{
		// 注册当前对象
		envelope.addMapping(NAMESPACE, "userGoodsTemplate", this.getClass());

	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * org.ksoap2.serialization.KvmSerializable#setProperty(int, java.lang.Object)
	 */
	@Override
	public void setProperty(int index, Object value)
	{
		// value must be non-null. Slots 2 and 9 need a Date object, and state needs text that
		// parses as an int. Unknown indices are ignored.
		switch (index)
		{
		case 0:
			setAttach(value.toString());
			break;
		case 1:
			setAttachmentId(value.toString());
			break;
		case 2:
			// Written straight to the field; this is the only path that sets createTime.
			createTime = (Date) value;
			break;
		case 3:
			setId(value.toString());
			break;
		case 4:
			setShareFor(value.toString());
			break;
		case 5:
			// For example, the text "1" stores state 1, while "abc" throws NumberFormatException.
			setState(Integer.parseInt(value.toString()));
			break;
		case 6:
			setTemplateDesc(value.toString());
			break;
		case 7:
			setTemplateType(value.toString());
			break;
		case 8:
			setTitle(value.toString());
			break;
		case 9:
			// As with slot 2, this is the only path that sets updateTime.
			updateTime = (Date) value;
			break;
		case 10:
			setUserId(value.toString());
			break;

		default:
			break;
		}

	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
	 */
	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
		case 0:
			return attach;
		case 1:
			return attachmentId;
		case 2:
			return createTime;
		case 3:
			return id;
		case 4:
			return shareFor;
		case 5:
			// Returns the boxed Integer, which is null until a state has been set.
			return getState();
		case 6:
			return templateDesc;
		case 7:
			return templateType;
		case 8:
			return title;
		case 9:
			return updateTime;
		case 10:
			return userId;

		default:
			return null;
		}
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
	 */
	@Override
	public int getPropertyCount()
	{
		// Must equal the highest case index plus one (10 + 1) in all three switch methods.
		return 11;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * org.ksoap2.serialization.KvmSerializable#getPropertyInfo(int,
	 * java.util.Hashtable, org.ksoap2.serialization.PropertyInfo)
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		// STRING_CLASS is the default and only slots 2, 5 and 9 overwrite it; an unknown index
		// still gets the string type but keeps the caller's name.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index)
		{
		case 0:
			info.name = "attach";
			break;
		case 1:
			info.name = "attachmentId";
			break;
		case 2:
			// Both Date slots declare Date.class, which pairs with the casts in setProperty.
			info.type = Date.class;
			info.name = "createTime";
			break;
		case 3:
			info.name = "id";
			break;
		case 4:
			info.name = "shareFor";
			break;
		case 5:
			// state is declared INTEGER_CLASS, which pairs with the parseInt in setProperty.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 6:
			info.name = "templateDesc";
			break;
		case 7:
			info.name = "templateType";
			break;
		case 8:
			info.name = "title";
			break;
		case 9:
			info.type = Date.class;
			info.name = "updateTime";
			break;
		case 10:
			info.name = "userId";
			break;

		default:
			break;
		}

	}

	// Callers set the owner as the customer id.
	public void setCustomerId(String customerId) { this.userId = customerId; }
}
