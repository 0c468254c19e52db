/*
 * Carries a goods id, a name, three category ids, a seller, tags and a goodsIds string as eight
 * indexed slots for ksoap2 serialization. name, tags, goodsIds and the category ids have setters,
 * while goodsId and seller change only through setProperty. Only getProperty reads any field back.
 * getPropertyInfo, getProperty and setProperty share the order from 0 to 7, and register maps
 * orderProcessBO to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class OrderProcessBO extends SoapEntity {
	private String goodsId;
	private String name;
	private Integer catId1;
	private Integer catId2;
	private Integer catId3;
	private String seller;
	private String tags;
	private String goodsIds;

	public void setCatId1(Integer catId1) {
		this.catId1 = catId1;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCatId2(Integer catId2) {
		this.catId2 = catId2;
	}

	public void setGoodsIds(String goodsIds) {
		this.goodsIds = goodsIds;
	}

	public void setCatId3(Integer catId3) {
		this.catId3 = catId3;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.goodsId;
		case 1:
			return this.name;
		case 2:
			return this.catId1;
		case 3:
			return this.catId2;
		case 4:
			return this.catId3;
		case 5:
			return this.seller;
		case 6:
			return this.tags;
		case 7:
			return this.goodsIds;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must match the eight cases in each switch; a larger value would add slots that read as
		// null and are ignored when set.
		return 8;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// This is the type for the five string slots; cases 2 to 4 override it with INTEGER_CLASS
		// for the category ids.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "goodsId";
			break;

		case 1:
			info.name = "name";
			break;

		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "catId1";
			break;

		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "catId2";
			break;

		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "catId3";
			break;

		case 5:
			info.name = "seller";
			break;

		case 6:
			info.name = "tags";
			break;

		case 7:
			info.name = "goodsIds";
			break;

		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "orderProcessBO", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			goodsId = value.toString();
			break;

		case 1:
			name = value.toString();
			break;

		case 2:
			catId1 = Integer.parseInt(value.toString());
			break;

		case 3:
			catId2 = Integer.parseInt(value.toString());
			break;

		case 4:
			catId3 = Integer.parseInt(value.toString());
			break;

		case 5:
			seller = value.toString();
			break;

		case 6:
			tags = value.toString();
			break;

		case 7:
			goodsIds = value.toString();
			break;
		default:
			break;
		}

	}

}
