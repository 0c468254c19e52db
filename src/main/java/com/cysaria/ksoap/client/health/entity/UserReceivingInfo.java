package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 用户收货信息
 * 
 */
public class UserReceivingInfo extends SoapEntity
{

	/**
	 * 收货信息id
	 */
	private String id;

	/**
	 * userId, town and state have no accessors; they are reached only through property indices 9,
	 * 8 and 7.
	 */
	private String userId;

	/**
	 * 省
	 */
	private String province;
	/**
	 * 市
	 */
	private String city;
	/**
	 * 区
	 */
	private String district;

	private String town;
	
	private String address;

	/**
	 * 收货人
	 */
	private String receiver;
	/**
	 * 手机
	 */
	private String mobile;

	private Integer state;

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
	 * @return the province
	 */
	public String getProvince()
	{
		return province;
	}

	/**
	 * @param province
	 *            the province to set
	 */
	public void setProvince(String province)
	{
		this.province = province;
	}

	/**
	 * @return the city
	 */
	public String getCity()
	{
		return city;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city)
	{
		this.city = city;
	}

	/**
	 * @return the district
	 */
	public String getDistrict()
	{
		return district;
	}

	/**
	 * @param district
	 *            the district to set
	 */
	public void setDistrict(String district)
	{
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile()
	{
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see
	 * org.ksoap2.serialization.KvmSerializable#setProperty(int, java.lang.Object)
	 */
	public void setProperty(int index, Object value)
	{
		// Indices follow the alphabetical order of property names, address 0 to userId 9. value
		// must be non-null.
		switch (index)
		{
		case 0:
			setAddress(value.toString());
			break;
		case 1:
			setCity(value.toString());
			break;
		case 2:
			setDistrict(value.toString());
			break;
		case 3:
			setId(value.toString());
			break;
		case 4:
			setMobile(value.toString());
			break;
		case 5:
			setProvince(value.toString());
			break;
		case 6:
			setReceiver(value.toString());
			break;
		case 7:
			// Text must parse as an int; otherwise throws NumberFormatException.
			state = Integer.parseInt(value.toString());
			break;
		case 8:
			town = value.toString();
			break;
		case 9:
			userId = value.toString();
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

		// Must use the same index-to-field order as setProperty and getPropertyInfo.
		switch (index)
		{
		case 0:
			return address;
		case 1:
			return city;
		case 2:
			return district;
		case 3:
			return id;
		case 4:
			return mobile;
		case 5:
			return province;
		case 6:
			return receiver;
		case 7:
			return state;
		case 8:
			return town;
		case 9:
			return userId;
		}
		// Returned for any index outside 0-9.
		return null;
	}

	/*
	 * （非 Javadoc）
	 * 
	 * @see org.ksoap2.serialization.KvmSerializable#getPropertyCount()
	 */
	public int getPropertyCount()

	{

		// Must cover indices 0-9, which all three switches use.
		return 10;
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

		// Every property is a String except state at index 7, which overrides this.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index)
		{
		case 0:
			info.name = "address";
			break;
		case 1:
			info.name = "city";
			break;
		case 2:
			info.name = "district";
			break;
		case 3:
			info.name = "id";
			break;
		case 4:
			info.name = "mobile";
			break;
		case 5:
			info.name = "province";
			break;
		case 6:
			info.name = "receiver";
			break;
		case 7:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 8:
			info.name = "town";
			break;
		case 9:
			info.name = "userId";
			break;

		}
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
		envelope.addMapping(NAMESPACE, "userReceivingInfo", this.getClass());

	}

	public String getTown() { return town; }
	public void setTown(String town) { this.town = town; }
}
