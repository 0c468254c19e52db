/*
 * Extends UserEvaluation with createUserName and createUserPhotoId, placed right after the
 * parent's eight properties. Each accessor subtracts the parent count from the index, handles
 * offsets 0 and 1, and passes every other index to the parent.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 添加两个属性, createUserName createUserPhotoId
 * 
 */
public class UserEvaluationVO extends UserEvaluation
{

	private String createUserName;

	private String createUserPhotoId;

	public void setCreateUserName(String createUserName)
	{
		this.createUserName = createUserName;
	}

	public void setCreateUserPhotoId(String createUserPhotoId)
	{
		this.createUserPhotoId = createUserPhotoId;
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
		// With the parent count of 8, index 8 sets createUserName and index 9 sets
		// createUserPhotoId; indices 0 to 7 give negative offsets and reach super.
		switch (index-super.getPropertyCount())
		{
		case 0:
			setCreateUserName(value.toString());
			break;
		case 1:
			setCreateUserPhotoId(value.toString());
			break;
		default:
			super.setProperty(index, value);
		}
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see SoapEntity#register(org.ksoap2.serialization.SoapSerializationEnvelope)
	 */
	@Override
	public void register(SoapSerializationEnvelope envelope)
	{
		// 注册当前对象
		envelope.addMapping(NAMESPACE, "userEvaluationVO", this.getClass());

	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see org.ksoap2.serialization.KvmSerializable#getProperty(int)
	 */
	@Override
	public Object getProperty(int index)
	{
		// Values come from the getters, so a name or photo id that was never set returns null.
		switch (index-super.getPropertyCount())
		{
		case 0:
			return getCreateUserName();
		case 1:
			return getCreateUserPhotoId();
		default:
			return super.getProperty(index);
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

		// 8 + 2 = 10 properties in total; the offsets in the three switches must stay within these
		// 2 extra slots.
		return super.getPropertyCount() + 2;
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
		// Index 9 yields the name createUserPhotoId, while index 3 gives offset -5, is passed up
		// and yields score.
		switch (index-super.getPropertyCount())
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "createUserName";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "createUserPhotoId";
			break;
		default:
			super.getPropertyInfo(index, properties, info);
			break;

		}
	}

	/**
	 * @return the createUserName
	 */
	public String getCreateUserName()
	{
		return createUserName;
	}

	/**
	 * @return the createUserPhotoId
	 */
	public String getCreateUserPhotoId()
	{
		return createUserPhotoId;
	}

}
