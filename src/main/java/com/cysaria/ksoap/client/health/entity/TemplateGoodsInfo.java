/*
 * Represents one goods entry of a template (goods id, name, category, quantity, source,
 * description, usage and state) and moves it to and from SOAP XML through ksoap2's indexed
 * property calls. getProperty, getPropertyInfo and setProperty share an alphabetical index order,
 * from goodsDetail at 0 to templateId at 9, which differs from field declaration order. goodsId,
 * goodsName and goodsNum have setters but no getters, and state has a getter but no setter, so
 * those are otherwise reachable only through the indexed methods.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class TemplateGoodsInfo extends SoapEntity {
	
	private String id;
	private String templateId;//模板ID
	private String goodsId;//物品ID 
	private String goodsName;//物品名称
	private String goodsType;//物品分类 
	private Integer goodsNum;//物品数量
	private String goodsSource;//物品来源
	private String goodsDetail;//物品简介 
	private String goodsUsage;//用法/用量 
	private Integer state;//状态 

	public String getId() {
		return id;
	}

	public void setGoodsNum(Integer goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getGoodsType() {
		return goodsType;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsSource() {
		return goodsSource;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDetail() {
		return goodsDetail;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public String getGoodsUsage() {
		return goodsUsage;
	}

	public void setGoodsSource(String goodsSource) {
		this.goodsSource = goodsSource;
	}

	public Integer getState() {
		return state;
	}

	public void setGoodsDetail(String goodsDetail) {
		this.goodsDetail = goodsDetail;
	}

	public void setGoodsUsage(String goodsUsage) {
		this.goodsUsage = goodsUsage;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.goodsDetail;
		case 1:
			return this.goodsId;
		case 2:
			return this.goodsName;
		case 3:
			return this.goodsNum;
		case 4:
			return this.goodsSource;
		case 5:
			return this.goodsType;
		case 6:
			return this.goodsUsage;
		case 7:
			return this.id;
		case 8:
			return this.state;
		case 9:
			return this.templateId;
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 10;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		// Every index starts as STRING_CLASS; only goodsNum at 3 and state at 8 are switched to
		// INTEGER_CLASS, matching the two parseInt cases in setProperty.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "goodsDetail";
			break;
		case 1:
			info.name = "goodsId";
			break;
		case 2:
			info.name = "goodsName";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "goodsNum";
			break;
		case 4:
			info.name = "goodsSource";
			break;
		case 5:
			info.name = "goodsType";
			break;
		case 6:
			info.name = "goodsUsage";
			break;
		case 7:
			info.name = "id";
			break;
		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 9:
			info.name = "templateId";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Registers element type templateGoodsInfo in the service namespace, so responses of that
		// type are built as this class.
		envelope.addMapping("http://ws.service.cysaria.com", "templateGoodsInfo", this.getClass());
	}

	/**
	 * Stores a parsed element directly in its field by the same alphabetical index. Every case
	 * calls toString() on obj, so obj must not be null; indices outside 0 to 9 are ignored.
	 */
	@Override
	public void setProperty(int index, Object obj) {
		switch (index) {
		case 0:
			this.goodsDetail=obj.toString();
			break;
		case 1:
			this.goodsId=obj.toString();
			break;
		case 2:
			this.goodsName=obj.toString();
			break;
		case 3:
			// Quantity text such as "12" is parsed to 12; an empty or non-numeric string throws
			// NumberFormatException and leaves the field unchanged.
			this.goodsNum=Integer.parseInt(obj.toString());
			break;
		case 4:
			this.goodsSource=obj.toString();
			break;
		case 5:
			this.goodsType=obj.toString();
			break;
		case 6:
			this.goodsUsage=obj.toString();
			break;
		case 7:
			this.id=obj.toString();
			break;
		case 8:
			this.state=Integer.parseInt(obj.toString());
			break;
		case 9:
			this.templateId=obj.toString();
			break;
		default:
			break;
		}
	}

}
