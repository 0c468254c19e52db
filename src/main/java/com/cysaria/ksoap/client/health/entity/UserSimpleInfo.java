package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Mapped under the type name userSimpleInfoVO, not the class name. Properties are indexed
 * alphabetically, chatId 0 to type 4.
 */
public class UserSimpleInfo extends SoapEntity
{

	private String id;

	private String type;

	private String nickName;
	/**
	 * 头像ID
	 */
	private String headPhotoId;

	/**
	 * IM id
	 */
	private String chatId;

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @return the type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * @return the nickName
	 */
	public String getNickName()
	{
		return nickName;
	}

	/**
	 * @param nickName
	 *            the nickName to set
	 */
	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	/**
	 * @return the chatId
	 */
	public String getChatId()
	{
		return chatId;
	}

	/**
	 * @param chatId
	 *            the chatId to set
	 */
	public void setChatId(String chatId)
	{
		this.chatId = chatId;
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
		envelope.addMapping(NAMESPACE, "userSimpleInfoVO", this.getClass());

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
		// Indices outside 0-4 fall through with no effect; value must be non-null.
		switch (index)
		{
		case 0:
			setChatId(value.toString());
			break;
		case 1:
			setHeadPhotoId(value.toString());
			break;
		case 2:
			setId(value.toString());
			break;
		case 3:
			setNickName(value.toString());
			break;
		case 4:
			setType(value.toString());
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
			return getChatId();
		case 1:
			return getHeadPhotoId();
		case 2:
			return getId();
		case 3:
			return getNickName();
		case 4:
			return getType();
		}
		// Returned for any index outside 0-4.
		return null;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
	 */
	@Override
	public int getPropertyCount()
	{

		return 5;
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
		// All five properties are strings, so the type is set once before the switch.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index)
		{
		case 0:
			info.name = "chatId";
			break;			
		case 1:
			info.name = "headPhotoId";
			break;
		case 2:
			info.name = "id";
			break;
		case 3:
			info.name = "nickName";
			break;
		case 4:
			info.name = "type";
			break;
		}

	}

	/**
	 * @return the headPhotoId
	 */
	public String getHeadPhotoId()
	{
		return headPhotoId;
	}

	/**
	 * @param headPhotoId
	 *            the headPhotoId to set
	 */
	public void setHeadPhotoId(String headPhotoId)
	{
		this.headPhotoId = headPhotoId;
	}

}
