/*
 * Combines goods details (id, name, two prices, image, three category ids, serial number, state,
 * seller, tags) with medicinal details (id, type, code, name, producer, retail price, state) in
 * one nineteen-slot record for ksoap2 serialization. getPropertyInfo, getProperty and setProperty
 * share one index order from 0 to 18, bounded by getPropertyCount. Only goodsId and wpPrice have
 * getters, so the other values are read back through getProperty. register maps the medicinalVO
 * element to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MedicinalVO extends SoapEntity {
	private String goodsId;
	private String goodsName;
	/**
	 * The market and wp prices are kept as text, but medicinalRetailPrice is a Float. setProperty
	 * copies the text prices as they are and parses only the retail price.
	 */
	private String marketPrice;
	private String wpPrice;
	private String originalImg;
	private Integer catId1;
	private Integer catId2;
	private Integer catId3;
	private String goodsSn;
	private Integer state;
	private String seller;
	private String tags;
	private String medicinalId;
	private String medicinalType;
	private String medicinalCode;
	private String medicinalName;
	private String medicinalProducer;
	private Float medicinalRetailPrice;
	private Integer medicinalState;

	public String getGoodsId() {
		return goodsId;
	}

	public String getWpPrice() {
		return wpPrice;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.goodsId;
		case 1:
			return this.goodsName;
		case 2:
			return marketPrice;
		case 3:
			return this.wpPrice;
		case 4:
			return this.originalImg;
		case 5:
			return this.catId1;
		case 6:
			return this.catId2;
		case 7:
			return this.catId3;
		case 8:
			return this.goodsSn;
		case 9:
			return this.state;
		case 10:
			return this.seller;
		case 11:
			return this.tags;
		case 12:
			return this.medicinalId;
		case 13:
			return this.medicinalType;
		case 14:
			return this.medicinalCode;
		case 15:
			return this.medicinalName;
		case 16:
			return this.medicinalProducer;
		case 17:
			return this.medicinalRetailPrice;
		case 18:
			return this.medicinalState;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must stay equal to the number of cases in the three switches; a larger value would
		// expose slots that read as null and are ignored when set.
		return 19;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// This is the type for the thirteen string slots. Cases 5, 6, 7, 9 and 18 switch it to
		// Integer and case 17 switches it to Float.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "goodsId";
			break;

		case 1:
			info.name = "goodsName";
			break;

		case 2:
			info.name = "marketPrice";
			break;

		case 3:
			info.name = "wpPrice";
			break;

		case 4:
			info.name = "originalImg";
			break;

		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "catId1";
			break;

		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "catId2";
			break;

		case 7:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "catId3";
			break;

		case 8:
			info.name = "goodsSn";
			break;

		case 9:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;

		case 10:
			info.name = "seller";
			break;

		case 11:
			info.name = "tags";
			break;

		case 12:
			info.name = "medicinalId";
			break;

		case 13:
			info.name = "medicinalType";
			break;

		case 14:
			info.name = "medicinalCode";
			break;

		case 15:
			info.name = "medicinalName";
			break;

		case 16:
			info.name = "medicinalProducer";
			break;

		case 17:
			info.type = Float.class;
			info.name = "medicinalRetailPrice";
			break;

		case 18:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "medicinalState";
			break;

		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "medicinalVO", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.goodsId = value.toString();
			break;

		case 1:
			this.goodsName = value.toString();
			break;

		case 2:
			this.marketPrice = value.toString();
			break;

		case 3:
			this.wpPrice = value.toString();
			break;

		case 4:
			this.originalImg = value.toString();
			break;

		case 5:
			this.catId1 = Integer.parseInt(value.toString());
			break;

		case 6:
			this.catId2 = Integer.parseInt(value.toString());
			break;

		case 7:
			this.catId3 = Integer.parseInt(value.toString());
			break;

		case 8:
			this.goodsSn = value.toString();
			break;

		case 9:
			this.state = Integer.parseInt(value.toString());
			break;

		case 10:
			this.seller = value.toString();
			break;

		case 11:
			this.tags = value.toString();
			break;

		case 12:
			this.medicinalId = value.toString();
			break;

		case 13:
			this.medicinalType = value.toString();
			break;

		case 14:
			this.medicinalCode = value.toString();
			break;

		case 15:
			this.medicinalName = value.toString();
			break;

		case 16:
			this.medicinalProducer = value.toString();
			break;

		case 17:
			// Float.parseFloat accepts text such as "9.9" or "1e2", but a price carrying a
			// currency symbol or a thousands separator throws NumberFormatException.
			this.medicinalRetailPrice = Float.parseFloat(value.toString());
			break;

		case 18:
			this.medicinalState = Integer.parseInt(value.toString());
			break;

		default:
			break;
		}
	}
}
