/*
 * Declares the client-side shopping operations on top of HealthService. Queries return order,
 * template, receiving-info, coupon and tag-goods data; the submit, update and delete calls each
 * return a String. The interface carries no behavior. ShoppingServiceFactory returns a
 * HealthSoapClient as its implementation, and the GoodsSerializers aliases name wire operations
 * after these methods.
 */
package com.cysaria.ksoap.client.health.service2;

import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.OrderProcess;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.entity.PageUserGoodsTemplate;
import com.cysaria.ksoap.client.health.entity.TagGoods;
import com.cysaria.ksoap.client.health.entity.TemplateGoodsInfo;
import com.cysaria.ksoap.client.health.entity.UserGoodsTemplate;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;

import com.cysaria.ksoap.client.health.service.HealthService;

import java.util.List;

public interface ShoppingService extends HealthService {

	public GoodsOrderDetail getGoodsOrderDetail(
			String orderId,
			String orderSn);

	/**
	 * findPagedOrders returns a PageMedicinal. Its matching alias, FIND_PAGED_ORDERS, points at
	 * the getMedicinals operation.
	 */
	public PageMedicinal findPagedOrders(
			OrderProcessBO orderQuery,
			Integer pageSize,
			Integer pageNumber);

	public PageUserGoodsTemplate findPagedGoods(
			UserGoodsTemplate UserGoodsTemplate,
			Integer pageSize,
			Integer pageNumber);

	public String submitGoodsTemplateDetail(
			GoodsTemplateDetail goodsTemplateDetail);

	public String submitGoodsOrderDetail(
			GoodsOrderDetail goodsOrderDetail);

	public String submitUserGoodsTemplate(
			UserGoodsTemplate userGoodsTemplate);

	public String submitUserReceivingInfo(
			UserReceivingInfo userReceivingInfoBO);

	public String submitOrderProcess(
			OrderProcess orderProcess);

	public String submitTemplateGoodsInfo(
			TemplateGoodsInfo templateGoodsInfoBOXML);

	/**
	 * updateOrderDetail takes the same GoodsOrderDetail type as submitGoodsOrderDetail. The
	 * GoodsSerializers aliases UPDATE_ORDER_DETAIL and SAVE_ORDER_DETAIL point at
	 * addGoodsOrderDetail2 and addGoodsOrderDetail.
	 */
	public String updateOrderDetail(
			GoodsOrderDetail goodsOrderDetail);

	public String deleteReceivingInfo(
			String receivingInfoId);

	public String updateInfo(
			UserReceivingInfo userReceivingInfoBOXML);

	public UserReceivingInfo getReceivingInfoById(
			String receivingInfoId);

	public List<CouponCodeVo> getCouponCodes(
			GoodsOrderDetail orderDetail);

	public String deleteTemplate(
			String userGoodsTemplateId);

	public List<UserReceivingInfo> queryInfoList();

	public GoodsTemplateDetail queryTemplate(
			String userGoodsTemplateId);

	public List<TagGoods> getTagGoods();

}
