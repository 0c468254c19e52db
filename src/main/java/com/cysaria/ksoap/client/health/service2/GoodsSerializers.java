package com.cysaria.ksoap.client.health.service2;

import com.cysaria.ksoap.client.health.entity.serializer.CouponCodeListSerializer;
import com.cysaria.ksoap.client.health.entity.shopping.CouponCodeSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.GoodsListSerializer;
import com.cysaria.ksoap.client.health.entity.shopping.GoodsOrderDetail2Serializer;
import com.cysaria.ksoap.client.health.entity.shopping.GoodsOrderDetailReturnWrapper;
import com.cysaria.ksoap.client.health.entity.shopping.GoodsOrderDetailSerializer;
import com.cysaria.ksoap.client.health.entity.shopping.GoodsTemplateDetailReturnWrapper;
import com.cysaria.ksoap.client.health.entity.shopping.OrderProcessesReturnWrapper;
import com.cysaria.ksoap.client.health.entity.shopping.PageMedicinalReturnWrapper;
import com.cysaria.ksoap.client.health.entity.shopping.PageUserGoodsTemplateReturnWrapper;
import com.cysaria.ksoap.client.health.entity.serializer.SoapObjectSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.UserReceivingInfoListSerializer;
import com.cysaria.ksoap.client.health.entity.shopping.UserReceivingInfoReturnWrapper;

import javax.xml.namespace.QName;

import wporg.ksoap2.serialization.h;
import wporg.ksoap2.serialization.i;
import wporg.ksoap2.serialization.l;

public class GoodsSerializers {
	public static final QName deleteGoodsTemplateName = new QName("http://ws.service.cysaria.com","deleteGoodsTemplate");
	public static final QName addGoodsToTemplateResponseName = new QName("http://ws.service.cysaria.com","addGoodsToTemplateResponse");
	public static final QName getOrderProcessesResponseName = new QName("http://ws.service.cysaria.com","getOrderProcessesResponse");
	public static final QName getOrderProcessesName = new QName("http://ws.service.cysaria.com","getOrderProcesses");
	public static final QName deleteReceivingInfoName = new QName("http://ws.service.cysaria.com","deleteReceivingInfo");
	public static final QName addGoodsToTemplateName = new QName("http://ws.service.cysaria.com","addGoodsToTemplate");
	public static final QName addGoodsOrderDetailName = new QName("http://ws.service.cysaria.com","addGoodsOrderDetail");
	public static final QName addGoodsOrderDetail2Name = new QName("http://ws.service.cysaria.com","addGoodsOrderDetail2");
	public static final QName getGoodsTemplateDetailName = new QName("http://ws.service.cysaria.com","getGoodsTemplateDetail");
	public static final QName getGoodsTemplateDetailResponseName = new QName("http://ws.service.cysaria.com","getGoodsTemplateDetailResponse");
	public static final QName getReceivingInfosName = new QName("http://ws.service.cysaria.com","getReceivingInfos");
	public static final QName addReceivingInfoName = new QName("http://ws.service.cysaria.com","addReceivingInfo");
	public static final QName getReceivingInfosResponseName = new QName("http://ws.service.cysaria.com","getReceivingInfosResponse");
	public static final QName addGoodsTemplateName = new QName("http://ws.service.cysaria.com","addGoodsTemplate");
	public static final QName addGoodsTemplateResponseName = new QName("http://ws.service.cysaria.com","addGoodsTemplateResponse");
	public static final QName updateGoodsTemplateDetailResponseName = new QName("http://ws.service.cysaria.com","updateGoodsTemplateDetailResponse");
	public static final QName deleteReceivingInfoResponseName = new QName("http://ws.service.cysaria.com","deleteReceivingInfoResponse");
	public static final QName deleteGoodsTemplateResponseName = new QName("http://ws.service.cysaria.com","deleteGoodsTemplateResponse");
	public static final QName deleteGoodsFromTemplateResponseName = new QName("http://ws.service.cysaria.com","deleteGoodsFromTemplateResponse");
	public static final QName updateReceivingInfoName = new QName("http://ws.service.cysaria.com","updateReceivingInfo");
	public static final QName addGoodsOrderDetailResponseName = new QName("http://ws.service.cysaria.com","addGoodsOrderDetailResponse");
	public static final QName addGoodsOrderDetail2ResponseName = new QName("http://ws.service.cysaria.com","addGoodsOrderDetail2Response");
	public static final QName addReceivingInfoResponseName = new QName("http://ws.service.cysaria.com","addReceivingInfoResponse");
	public static final QName doOrderProcessResponseName = new QName("http://ws.service.cysaria.com","doOrderProcessResponse");
	public static final QName doOrderProcessName = new QName("http://ws.service.cysaria.com","doOrderProcess");
	public static final QName getGoodsOrderDetailName = new QName("http://ws.service.cysaria.com","getGoodsOrderDetail");
	public static final QName deleteGoodsFromTemplateName = new QName("http://ws.service.cysaria.com","deleteGoodsFromTemplate");
	public static final QName updateReceivingInfoResponseName = new QName("http://ws.service.cysaria.com","updateReceivingInfoResponse");
	public static final QName updateGoodsTemplateDetailName = new QName("http://ws.service.cysaria.com","updateGoodsTemplateDetail");
	public static final QName getGoodsTemplatesResponseName = new QName("http://ws.service.cysaria.com","getGoodsTemplatesResponse");
	public static final QName getGoodsTemplatesName = new QName("http://ws.service.cysaria.com","getGoodsTemplates");
	public static final QName getGoodsOrderDetailResponseName = new QName("http://ws.service.cysaria.com","getGoodsOrderDetailResponse");
	public static final QName getReceivingInfoByIdResponseName = new QName("http://ws.service.cysaria.com","getReceivingInfoByIdResponse");
	public static final QName getReceivingInfoByIdName = new QName("http://ws.service.cysaria.com","getReceivingInfoById");
	public static final QName getMedicinalsName = new QName("http://ws.service.cysaria.com","getMedicinals");
	public static final QName getMedicinalsResponseName = new QName("http://ws.service.cysaria.com","getMedicinalsResponse");
	public static final QName getTagGoodsesName = new QName("http://ws.service.cysaria.com","getTagGoodses");
	public static final QName getTagGoodsesResponseName = new QName("http://ws.service.cysaria.com","getTagGoodsesResponse");
	public static final QName getCouponCodesName = new QName("http://ws.service.cysaria.com","getCouponCodes");
	public static final QName getCouponCodesResponseName = new QName("http://ws.service.cysaria.com","getCouponCodesResponse");
	public static final QName saveCouponCodeName = new QName("http://ws.service.cysaria.com","saveCouponCode");
	public static final QName saveCouponCodeResponseName = new QName("http://ws.service.cysaria.com","saveCouponCodeResponse");
		
	// Registers the mappings and marshals the given operation needs on the envelope.
	public static void registerMapping(l m, QName name) {
		// Only request names are matched, and the first match returns. Unmatched names register
		// nothing, including null, the response names, deleteGoodsTemplate,
		// deleteGoodsFromTemplate, add/update/deleteReceivingInfo and saveCouponCode.
		if (getReceivingInfosName.equals(name)) {
			new UserReceivingInfoListSerializer().a(m);
			new h().a(m);
			return;
		}
		
		// This branch registers only the wrapper, without h.
		if (getReceivingInfoByIdName.equals(name)) {
			new UserReceivingInfoReturnWrapper().register(m);
			return;
		}

		if (addGoodsTemplateName.equals(name)) {
			new h().a(m);
			return;
		}
		
		if (getGoodsTemplatesName.equals(name)) {
			new PageUserGoodsTemplateReturnWrapper().register(m);
			new h().a(m);
			return;
		}
		
		if (addGoodsToTemplateName.equals(name)) {
			new h().a(m);
			return;
		}
		
		if(getGoodsTemplateDetailName.equals(name)){
			new GoodsTemplateDetailReturnWrapper().register(m);
			new h().a(m);
			return;
		}
		
		// updateGoodsTemplateDetail registers SoapObjectSerializer rather than a typed serializer.
		if(updateGoodsTemplateDetailName.equals(name)){
			new SoapObjectSerializer().a(m);
			new h().a(m);
			return;
		}
		
		// addGoodsOrderDetail and addGoodsOrderDetail2 are distinct QNames with distinct
		// serializers. Matching is exact, so one never triggers the other's branch.
		if(addGoodsOrderDetailName.equals(name)){			
			new GoodsOrderDetailSerializer().a(m);
			new h().a(m);
			return; 
		}
		
		if(addGoodsOrderDetail2Name.equals(name)){
			new GoodsOrderDetail2Serializer().a(m);
			new h().a(m);
			return;
		}
		
		if(getGoodsOrderDetailName.equals(name)){
			new GoodsOrderDetailReturnWrapper().register(m);
			new h().a(m);
			return;
		}
		
		// doOrderProcess registers h alone, like addGoodsTemplate and addGoodsToTemplate.
		if (doOrderProcessName.equals(name)) {				
			new h().a(m);
			return;
		}
		if (getOrderProcessesName.equals(name)) {
			new OrderProcessesReturnWrapper().register(m);
			new h().a(m);
			return;
		}
		// getMedicinals registers i but not h.
		if(getMedicinalsName.equals(name)){
			new PageMedicinalReturnWrapper().register(m);
			new i().a(m);
			return;
		}
		// getTagGoodses registers only the list serializer.
		if(getTagGoodsesName.equals(name)){
			new GoodsListSerializer().a(m);
			return;
		}
		// The order here is list serializer, element serializer, i, then h. This is the only
		// branch in this class that registers both i and h.
		if(getCouponCodesName.equals(name)){
			new CouponCodeListSerializer().a(m);
			new CouponCodeSerializer().a(m);
			new i().a(m);
			new h().a(m);
			return;
		}
		
	}

}
