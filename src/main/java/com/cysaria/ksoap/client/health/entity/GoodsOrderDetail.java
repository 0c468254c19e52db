/*
 * Bundles an OrderInfo, a list of OrderGoodsInfo items and a string of coupon ids for SOAP
 * exchange, at indices 1, 0 and 2 respectively. register maps this class and then has OrderInfo
 * and OrderGoodsInfo register themselves, so one call prepares the envelope for the whole nested
 * structure.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsOrderDetail extends SoapEntity {
	private OrderInfo orderInfo;
	private List<OrderGoodsInfo> goodsInfoList;
	
	private String couponCodeIds; // 该单使用的优惠券id

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}
	
	/**
	 * Creates the list lazily, so getGoodsInfoList returns null until an item is added or a list
	 * is set; after setGoodsInfoList, items are appended to the list the caller passed.
	 */
	public void addGoodsInfo(OrderGoodsInfo info) {
		if (goodsInfoList == null) {
			goodsInfoList = new ArrayList<OrderGoodsInfo>();
		}
		goodsInfoList.add(info);
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}
	
	public void setCouponCodeIds(String couponCodeIds) {
		this.couponCodeIds = couponCodeIds;
	}

	public void setGoodsInfoList(List<OrderGoodsInfo> goodsInfoList) {
		this.goodsInfoList = goodsInfoList;
	}

	public List<OrderGoodsInfo> getGoodsInfoList() {
		return goodsInfoList;
	}

	@Override
	public Object getProperty(int index) {
		Object result=null;
		switch (index) {
		case 0:
			result=this.goodsInfoList;
			break;
		case 1:
			result=this.orderInfo;
			break;
		case 2:
			result=this.couponCodeIds;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		info.type=PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			// Declares the element class of the list rather than a list type.
			info.type=new OrderGoodsInfo().getClass();
			info.name="goodsInfoList";
			break;
		case 1:
			info.type=new OrderInfo().getClass();
			info.name="orderInfo";
			break;
		case 2:
			info.name="couponCodeIds";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "goodsOrderDetail", this.getClass());
		new OrderInfo().register(envelope);
		new OrderGoodsInfo().register(envelope);
	}

	@Override
	public void setProperty(int index, Object object) {
		switch (index) {
		case 0:
			// Each goodsInfoList element read from the message arrives as its own call for index
			// 0, so items are appended in document order instead of replacing one another.
			this.addGoodsInfo((OrderGoodsInfo)object);
			break;
		case 1:
			this.orderInfo=(OrderInfo)object;
			break;
		case 2:
			this.couponCodeIds=object.toString();
			break;
		default:
			break;
		}
	}
}
