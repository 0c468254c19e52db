/*
 * Pairs a UserGoodsTemplate with a list of TemplateGoodsInfo items for SOAP exchange, with the
 * list at index 0 and the template at index 1. register maps this class and registers both nested
 * types, and setProperty grows the list by one element per call.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsTemplateDetail extends SoapEntity {
	private UserGoodsTemplate userGoodsTemplate;
	private List<TemplateGoodsInfo> goodsInfoList;

	public UserGoodsTemplate getUserGoodsTemplate() {
		return userGoodsTemplate;
	}
	
	/**
	 * Because creation is lazy, getGoodsInfoList returns null until the first add or set; adding
	 * after setGoodsInfoList appends to the list the caller passed.
	 */
	public void addGoodsInfo(TemplateGoodsInfo info) {
		if (goodsInfoList == null) {
			goodsInfoList = new ArrayList<TemplateGoodsInfo>();
		}
		goodsInfoList.add(info);
	}

	public void setUserGoodsTemplate(UserGoodsTemplate orderInfo) {
		this.userGoodsTemplate = orderInfo;
	}

	public void setGoodsInfoList(List<TemplateGoodsInfo> goodsInfoList) {
		this.goodsInfoList = goodsInfoList;
	}

	public List<TemplateGoodsInfo> getGoodsInfoList() {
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
			result=this.userGoodsTemplate;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// String is only a placeholder default; both known indices overwrite it, and any other
		// index is left with no name.
		info.type=PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.type=new TemplateGoodsInfo().getClass();
			info.name="goodsInfoList";
			break;
		case 1:
			info.type=new UserGoodsTemplate().getClass();
			info.name="userGoodsTemplate";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "goodsTemplateDetail", this.getClass());
		new UserGoodsTemplate().register(envelope);
		new TemplateGoodsInfo().register(envelope);
	}

	@Override
	public void setProperty(int index, Object object) {
		switch (index) {
		case 0:
			// Each list element in the message arrives as a separate index-0 call, so repeated
			// elements accumulate in order.
			this.addGoodsInfo((TemplateGoodsInfo)object);
			break;
		case 1:
			this.userGoodsTemplate=(UserGoodsTemplate)object;
			break;
		default:
			break;
		}
	}
}
