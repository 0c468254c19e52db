/*
 * Declares the shopping client's operations and adds readable default methods over them. Each
 * default only forwards its arguments to one abstract operation, so an implementation supplies the
 * abstract methods and gets the aliases with no further code. Several aliases share one operation.
 */
package com.cysaria.ksoap.client.health.service;

import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.OrderProcess;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.entity.PageUserGoodsTemplate;
import com.cysaria.ksoap.client.health.entity.TagGoods;
import com.cysaria.ksoap.client.health.entity.TemplateGoodsInfo;
import com.cysaria.ksoap.client.health.entity.UserGoodsTemplate;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;

import java.util.List;

/**
 * The shop calls the drug screens make under readable names, each passed to the shopping
 * client's operation (ShoppingService extends this).
 */
public interface HealthService {

    PageMedicinal findPagedOrders(OrderProcessBO orderQuery, Integer page, Integer pageSize);

    /**
     * Takes boxed Integers; getUserGoodsTemplatePage passes ints, which autobox, so calls made
     * through it never pass a null page or pageSize.
     */
    PageUserGoodsTemplate findPagedGoods(UserGoodsTemplate condition, Integer page, Integer pageSize);

    GoodsOrderDetail getGoodsOrderDetail(String orderId, String orderSn);

    String submitGoodsTemplateDetail(GoodsTemplateDetail goodsTemplateDetail);

    String submitGoodsOrderDetail(GoodsOrderDetail goodsOrderDetail);

    String submitUserGoodsTemplate(UserGoodsTemplate userGoodsTemplate);

    String submitUserReceivingInfo(UserReceivingInfo info);

    /**
     * Backs both addOrderProcess and updateOrderProcess; only the OrderProcess passed in tells an
     * add from an update.
     */
    String submitOrderProcess(OrderProcess orderProcess);

    String submitTemplateGoodsInfo(TemplateGoodsInfo goodsInfo);

    /**
     * Reached through saveGoodsOrder, while submitGoodsOrder goes to submitGoodsOrderDetail, so
     * saving an order and submitting one are two different operations.
     */
    String updateOrderDetail(GoodsOrderDetail goodsOrderDetail);

    String deleteReceivingInfo(String receivingInfoId);

    String updateInfo(UserReceivingInfo info);

    /**
     * Serves both getReceivingInfo and getDefaultReceivingInfo, so even the default lookup needs
     * an id.
     */
    UserReceivingInfo getReceivingInfoById(String receivingInfoId);

    List<CouponCodeVo> getCouponCodes(GoodsOrderDetail orderDetail);

    String deleteTemplate(String userGoodsTemplateId);

    List<UserReceivingInfo> queryInfoList();

    GoodsTemplateDetail queryTemplate(String userGoodsTemplateId);

    List<TagGoods> getTagGoods();

    default PageUserGoodsTemplate getUserGoodsTemplatePage(UserGoodsTemplate condition, int page, int pageSize) {
        return findPagedGoods(condition, page, pageSize);
    }

    default String addOrderProcess(OrderProcess orderProcess) {
        return submitOrderProcess(orderProcess);
    }

    default String updateOrderProcess(OrderProcess orderProcess) {
        return submitOrderProcess(orderProcess);
    }

    default String saveGoodsInfo(TemplateGoodsInfo goodsInfo) {
        return submitTemplateGoodsInfo(goodsInfo);
    }

    default String saveUserGoodsTemplate(UserGoodsTemplate template) {
        return submitUserGoodsTemplate(template);
    }

    default String deleteUserGoodsTemplate(String templateId) {
        return deleteTemplate(templateId);
    }

    default GoodsTemplateDetail getGoodsTemplateDetail(String templateId) {
        return queryTemplate(templateId);
    }

    default String submitGoodsOrder(GoodsOrderDetail detail) {
        return submitGoodsOrderDetail(detail);
    }

    default String saveGoodsOrder(GoodsOrderDetail detail) {
        return updateOrderDetail(detail);
    }

    default List<CouponCodeVo> findCouponCodes(GoodsOrderDetail detail) {
        return getCouponCodes(detail);
    }

    default List<TagGoods> getTagGoodsList() {
        return getTagGoods();
    }

    default String addUserReceivingInfo(UserReceivingInfo info) {
        return submitUserReceivingInfo(info);
    }

    /**
     * Updates go through updateInfo, while adding an address goes through submitUserReceivingInfo.
     */
    default String updateUserReceivingInfo(UserReceivingInfo info) {
        return updateInfo(info);
    }

    /** Deletes the address (op deleteReceivingInfo). */
    default String deleteUserReceivingInfo(String addressId) {
        return deleteReceivingInfo(addressId);
    }

    default List<UserReceivingInfo> getUserReceivingInfoList() {
        return queryInfoList();
    }

    default UserReceivingInfo getReceivingInfo(String addressId) {
        return getReceivingInfoById(addressId);
    }

    /**
     * The same lookup as getReceivingInfo: the id alone decides which address comes back.
     */
    default UserReceivingInfo getDefaultReceivingInfo(String addressId) {
        return getReceivingInfoById(addressId);
    }
}
