/*
 * Holds the shopping web service's request and response QNames. Through registerMapping, it adds
 * to a SoapSerializationEnvelope the ksoap2 mappings that each shopping request needs. A second
 * block of uppercase constants aliases the same QName objects, so code using the
 * ShoppingService-style names and code using wire names reach the same branch. registerMapping
 * works by first match: the branch whose QName equals the given name registers its serializers and
 * marshals, then returns. Any other name leaves the envelope unchanged. Only the passed envelope
 * is ever modified.
 */
package com.cysaria.ksoap.client.health.service2;

import com.cysaria.ksoap.client.health.entity.serializer.CouponCodeListSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.GoodsOrderDetailInfoSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.GoodsListSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.GoodsOrderDetailListSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.GoodsOrderDetailReturnWrapper;
import com.cysaria.ksoap.client.health.entity.serializer.GoodsOrderDetailSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.GoodsTemplateDetailReturnWrapper;
import com.cysaria.ksoap.client.health.entity.serializer.PageOrderProcessReturnWrapper;
import com.cysaria.ksoap.client.health.entity.serializer.PageMedicinalReturnWrapper;
import com.cysaria.ksoap.client.health.entity.serializer.PageUserGoodsTemplateReturnWrapper;
import com.cysaria.ksoap.client.health.entity.serializer.SoapObjectSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.UserReceivingInfoListSerializer;
import com.cysaria.ksoap.client.health.entity.serializer.UserReceivingInfoReturnWrapper;

import javax.xml.namespace.QName;

import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * No instance state; everything is reached through static members.
 */
public class GoodsSerializers {
	/**
	 * All QNames share one namespace URI. QName.equals compares namespace and local part, so a
	 * branch is chosen only when both match.
	 */
	public static final QName deleteGoodsTemplateName = new QName("http://ws.service.cysaria.com","deleteGoodsTemplate");
	public static final QName addGoodsToTemplateResponseName = new QName("http://ws.service.cysaria.com","addGoodsToTemplateResponse");
	public static final QName getOrderProcessesResponseName = new QName("http://ws.service.cysaria.com","getOrderProcessesResponse");
	public static final QName getOrderProcessesName = new QName("http://ws.service.cysaria.com","getOrderProcesses");
	public static final QName deleteReceivingInfoName = new QName("http://ws.service.cysaria.com","deleteReceivingInfo");
	public static final QName addGoodsToTemplateName = new QName("http://ws.service.cysaria.com","addGoodsToTemplate");
	public static final QName addGoodsOrderDetailName = new QName("http://ws.service.cysaria.com","addGoodsOrderDetail");
	/**
	 * For registerMapping, addGoodsOrderDetail2 is its own operation. It gets a list serializer,
	 * where addGoodsOrderDetail gets a single-object serializer.
	 */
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

	// The client methods name their operations after ShoppingService; these are the same wire QNames.
	public static final QName FIND_PAGED_ORDERS = getMedicinalsName;
	public static final QName FIND_PAGED_GOODS = getGoodsTemplatesName;
	public static final QName GET_GOODS_ORDER_DETAIL = getGoodsOrderDetailName;
	public static final QName SAVE_ORDER_PROCESS = doOrderProcessName;
	public static final QName SAVE_GOODS_INFO = addGoodsToTemplateName;
	public static final QName SAVE_GOODS_TEMPLATE = addGoodsTemplateName;
	public static final QName SAVE_INFO = addReceivingInfoName;
	/**
	 * UPDATE_INFO is the updateReceivingInfo operation, which has no branch in registerMapping, so
	 * passing it registers nothing. It is unrelated to the updateInfo QName in
	 * ConsultationSerializers.
	 */
	public static final QName UPDATE_INFO = updateReceivingInfoName;
	public static final QName DELETE_RECEIVING_INFO = deleteReceivingInfoName;
	public static final QName GET_RECEIVING_INFO_BY_ID = getReceivingInfoByIdName;
	public static final QName QUERY_INFO_LIST = getReceivingInfosName;
	public static final QName SAVE_ORDER_DETAIL = addGoodsOrderDetailName;
	public static final QName UPDATE_ORDER_DETAIL = addGoodsOrderDetail2Name;
	public static final QName GET_COUPON_CODES = getCouponCodesName;
	public static final QName DELETE_TEMPLATE = deleteGoodsTemplateName;
	public static final QName QUERY_TEMPLATE = getGoodsTemplateDetailName;
	public static final QName SAVE_TEMPLATE_DETAIL = updateGoodsTemplateDetailName;
	public static final QName GET_TAG_GOODSES = getTagGoodsesName;
	/**
	 * TAG_GOODS_LIST aliases the getTagGoodses response name, not a request name, so
	 * registerMapping matches nothing for it.
	 */
	public static final QName TAG_GOODS_LIST = getTagGoodsesResponseName;
	/**
	 * GOODS_TEMPLATE_DETAIL is the one constant that is neither a request nor a response name from
	 * the block above. It is a fresh QName that registerMapping never tests.
	 */
	public static final QName GOODS_TEMPLATE_DETAIL = new QName("http://ws.service.cysaria.com","goodsTemplateDetail");
		
	// Registers the mappings and marshals the given operation needs on the envelope.
	public static void registerMapping(SoapSerializationEnvelope m, QName name) {
		// Fifteen branches, each testing a distinct name and ending in return, so at most one
		// runs. A null name fails every equals call. Names with no branch fail them too, among
		// them SAVE_INFO, DELETE_RECEIVING_INFO, DELETE_TEMPLATE and every response name, and the
		// method returns with nothing registered.
		if (getReceivingInfosName.equals(name)) {
			// QUERY_INFO_LIST is this same QName, so passing it registers the receiving-info list
			// serializer and MarshalDate.
			new UserReceivingInfoListSerializer().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		// This branch registers only the wrapper, without MarshalDate.
		if (getReceivingInfoByIdName.equals(name)) {
			new UserReceivingInfoReturnWrapper().register(m);
			return;
		}

		// addGoodsTemplate and addGoodsToTemplate register only MarshalDate, so other types in
		// their exchange get no mapping from this class.
		if (addGoodsTemplateName.equals(name)) {
			new MarshalDate().register(m);
			return;
		}
		
		if (getGoodsTemplatesName.equals(name)) {
			// FIND_PAGED_GOODS is the same object as getGoodsTemplatesName and so lands here: a
			// paged template wrapper plus MarshalDate.
			new PageUserGoodsTemplateReturnWrapper().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		if (addGoodsToTemplateName.equals(name)) {
			new MarshalDate().register(m);
			return;
		}
		
		if(getGoodsTemplateDetailName.equals(name)){
			// QUERY_TEMPLATE aliases this name and selects the template-detail wrapper.
			new GoodsTemplateDetailReturnWrapper().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		if(updateGoodsTemplateDetailName.equals(name)){
			// updateGoodsTemplateDetail, aliased as SAVE_TEMPLATE_DETAIL, is the only branch that
			// registers SoapObjectSerializer.
			new SoapObjectSerializer().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		if(addGoodsOrderDetailName.equals(name)){			
			new GoodsOrderDetailSerializer().register(m);
			new MarshalDate().register(m);
			return; 
		}
		
		if(addGoodsOrderDetail2Name.equals(name)){
			new GoodsOrderDetailListSerializer().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		if(getGoodsOrderDetailName.equals(name)){
			// GET_GOODS_ORDER_DETAIL selects this branch.
			new GoodsOrderDetailReturnWrapper().register(m);
			new MarshalDate().register(m);
			return;
		}
		
		// doOrderProcess registers MarshalDate alone, like addGoodsTemplate and addGoodsToTemplate.
		if (doOrderProcessName.equals(name)) {				
			new MarshalDate().register(m);
			return;
		}
		if (getOrderProcessesName.equals(name)) {
			// getOrderProcesses has no alias in the block above, so only its own constant reaches
			// this branch.
			new PageOrderProcessReturnWrapper().register(m);
			new MarshalDate().register(m);
			return;
		}
		// getMedicinals registers MarshalFloat but not MarshalDate.
		if(getMedicinalsName.equals(name)){
			new PageMedicinalReturnWrapper().register(m);
			// MarshalFloat is the ksoap2 marshal for xsd float, double and decimal values.
			// getMedicinals and getCouponCodes are the two branches here that register it.
			new MarshalFloat().register(m);
			return;
		}
		if(getTagGoodsesName.equals(name)){
			// getTagGoodses registers only its list serializer, with neither marshal.
			new GoodsListSerializer().register(m);
			return;
		}
		// The order here is list serializer, element serializer, MarshalFloat, then MarshalDate. This is the only
		// branch in this class that registers both.
		if(getCouponCodesName.equals(name)){
			new CouponCodeListSerializer().register(m);
			// GoodsOrderDetailInfoSerializer is registered alongside the coupon list serializer.
			// That makes getCouponCodes the only branch here with two operation-specific
			// serializers.
			new GoodsOrderDetailInfoSerializer().register(m);
			new MarshalFloat().register(m);
			new MarshalDate().register(m);
			return;
		}
		
	}

}
