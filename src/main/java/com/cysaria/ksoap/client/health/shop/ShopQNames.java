/*
 * Aliases GoodsSerializers reply names for the shopping client and defines one type name in
 * SoapEntity.NAMESPACE.
 */
package com.cysaria.ksoap.client.health.shop;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.service2.GoodsSerializers;

import javax.xml.namespace.QName;

/**
 * Reply wrapper names of the shopping operations, as GoodsSerializers names them, and the type name
 * the GoodsOrderDetail writers are mapped under.
 */
public class ShopQNames {
	/**
	 * The reply wrapper, a different name from the goodsOrderDetail type name below.
	 */
	public static final QName goodsOrderDetailWrapperName = GoodsSerializers.getGoodsOrderDetailResponseName;
	public static final QName goodsTemplateDetailName = GoodsSerializers.getGoodsTemplateDetailResponseName;
	public static final QName pageMedicinalName = GoodsSerializers.getMedicinalsResponseName;
	public static final QName pageOrderProcessName = GoodsSerializers.getOrderProcessesResponseName;
	public static final QName pageUserGoodsTemplateName = GoodsSerializers.getGoodsTemplatesResponseName;
	public static final QName userReceivingInfoListName = GoodsSerializers.getReceivingInfosResponseName;
	public static final QName userReceivingInfoName = GoodsSerializers.getReceivingInfoByIdResponseName;
	public static final QName couponCodeListName = GoodsSerializers.getCouponCodesResponseName;
	/**
	 * goodsOrderDetailInfoName and goodsOrderDetailListName below are this same instance, so all
	 * three refer to one name and cannot be told apart on the wire.
	 */
	public static final QName goodsOrderDetailName = new QName(SoapEntity.NAMESPACE, "goodsOrderDetail");
	public static final QName goodsOrderDetailInfoName = goodsOrderDetailName;
	public static final QName goodsOrderDetailListName = goodsOrderDetailName;
}
