package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Properties are indexed alphabetically: count 0, data 1, name 2, offset 3, suffix 4. Fields are
 * protected, so subclasses can set them directly.
 */
public class WsFile extends SoapEntity
{

	/**
	 * A primitive, so it is 0 until set and never null in getProperty.
	 */
	protected int count;

	protected String data;

	protected String name;

	protected long offset;

	protected String suffix;

	/**
	 * @return the count
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count)
	{
		this.count = count;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(long offset)
	{
		this.offset = offset;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(String data)
	{
		this.data = data;
	}

	public String getData()
	{
		return data;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * @param suffix
	 *            the suffix to set
	 */
	public void setSuffix(String suffix)
	{
		this.suffix = suffix;
	}

	/**
	 * @return the offset
	 */
	public long getOffset()
	{
		return offset;
	}

	/**
	 * @return the suffix
	 */
	public String getSuffix()
	{
		return suffix;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * SoapEntity#register(org.ksoap2.serialization.SoapSerializationEnvelope)
	 */
	public void register(SoapSerializationEnvelope envelope)
	{
		// 注册当前对象
		envelope.addMapping(NAMESPACE, "wsFile", this.getClass());

	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * org.ksoap2.serialization.KvmSerializable#setProperty(int, java.lang.Object)
	 */
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
		case 0:
			// Text must parse as an int; any other text throws NumberFormatException.
			setCount(Integer.parseInt(value.toString()));
			break;
		case 1:
			setData(value.toString());
			break;
		case 2:
			setName(value.toString());
			break;
		case 3:
			// Parsed as a long to match LONG_CLASS in getPropertyInfo, so values beyond int range
			// are kept.
			setOffset(Long.parseLong(value.toString()));
			break;
		case 4:
			setSuffix(value.toString());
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
	public Object getProperty(int index)
	{
		switch (index)
		{
		case 0:
			// Autoboxed to Integer, matching INTEGER_CLASS; offset is likewise returned as a Long.
			return getCount();
		case 1:
			return getData();
		case 2:
			return getName();
		case 3:
			return getOffset();
		case 4:
			return getSuffix();
		default:
			return null;

		}

	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
	 */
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
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		info.type = PropertyInfo.STRING_CLASS;
		switch (index)
		{
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "count";
			break;
		case 1:
			info.name = "data";
			break;
		case 2:
			info.name = "name";
			break;
		case 3:
			info.type = PropertyInfo.LONG_CLASS;
			info.name = "offset";
			break;
		case 4:
			info.name = "suffix";
			break;
		default:
			break;
		}

	}

}
