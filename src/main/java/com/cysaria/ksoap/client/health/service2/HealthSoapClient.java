/*
 * Implements the shopping service over SOAP. Each service method packs its arguments into a list
 * of PropertyInfo objects under the namespace URI of its GoodsSerializers operation, hands the
 * list to the inherited invoke, and casts the reply to the return type; primitive replies become
 * strings through toString. Faults whose text matches the inherited token, login or version
 * messages become TokenException, LoginException or VersionException. Other faults, and I/O or XML
 * parse errors, are printed and the method returns null. The session cookie lives in the static
 * RequestHelper.token, so every instance reads and writes the same value, and SOAP headers are
 * built from the credentials given to the constructor.
 */
package com.cysaria.ksoap.client.health.service2;

import com.cysaria.ksoap.client.health.AbstractAuthSoapCall;
import com.cysaria.ksoap.client.health.config.SoapConfig;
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
import com.cysaria.ksoap.client.health.exception.LoginException;
import com.cysaria.ksoap.client.health.exception.TokenException;
import com.cysaria.ksoap.client.health.exception.VersionException;
import com.cysaria.ksoap.client.health.util.RequestHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParserException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * SOAP client for the shopping service; faults carrying the known login, token or
 * version messages are rethrown as the matching exceptions.
 */
public class HealthSoapClient extends AbstractAuthSoapCall implements ShoppingService {

    /**
     * Returned unchanged by getSoapUrl; nothing in this class checks it for null or form.
     */
    private String endpointUrl;
    private QName qname;
    /**
     * Read only by getSoapHeaders, which passes it to RequestHelper.buildParams each time headers
     * are requested.
     */
    private SoapConfig credentials;

    /**
     * Stores the three references exactly as given, with no null checks or copies.
     */
    public HealthSoapClient(String endpointUrl, QName qname, SoapConfig credentials) {
        this.endpointUrl = endpointUrl;
        this.qname = qname;
        this.credentials = credentials;
    }

    /**
     * Token, login and version faults are rethrown here. Any other fault is printed and the
     * method returns null. Null also follows I/O or parse failures, so callers
     * cannot tell a failed call from an empty result.
     */
    @Override
    public PageMedicinal findPagedOrders(OrderProcessBO orderProcessBO, Integer page, Integer pageSize) {
        // Arguments are added in the order condition, page, pageSize, each under the namespace of
        // the same FIND_PAGED_ORDERS operation that invoke is then called with.
        List<PropertyInfo> list = new ArrayList<>();
        try {
            // getClass on the condition throws NullPointerException for a null orderProcessBO;
            // that exception is not among those caught below, so it leaves the method before any
            // request is made.
            list.add(createProperty("condition", orderProcessBO, GoodsSerializers.FIND_PAGED_ORDERS.getNamespaceURI(), orderProcessBO.getClass()));
            // page and pageSize go out as Integer values typed INTEGER_CLASS with no range check,
            // so for example a page of 0 or a negative pageSize reaches the server as is.
            list.add(createProperty("page", page, GoodsSerializers.FIND_PAGED_ORDERS.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            list.add(createProperty("pageSize", pageSize, GoodsSerializers.FIND_PAGED_ORDERS.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            Object object = invoke(GoodsSerializers.FIND_PAGED_ORDERS, list, true);
            // A reply of another type throws ClassCastException, which is not caught; a null reply
            // passes the cast and falls through to the final return null.
            PageMedicinal pageResult = (PageMedicinal) object;
            if (pageResult != null) {
                // A non-null page is returned unchanged; its contents are not inspected here.
                return pageResult;
            }
        } catch (SoapFault e) {
            // Fault texts are matched exactly with equals, in the order token, login, version; a
            // text differing only in case or whitespace is handled like any other fault.
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            // Reached only for a fault matching none of the three messages; after printing,
            // control drops to the return null at the end.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            // Parse errors in the reply are swallowed the same way as I/O errors.
            e.printStackTrace();
        }
        // Reached both for a null reply and for every swallowed error, with the same result.
        return null;
    }

    /**
     * Same flow as findPagedOrders, but the condition is a UserGoodsTemplate and the reply is cast
     * to PageUserGoodsTemplate.
     */
    @Override
    public PageUserGoodsTemplate findPagedGoods(UserGoodsTemplate userGoodsTemplate, Integer page, Integer pageSize) {
        // A raw List, unlike the typed list in findPagedOrders, so the compiler does not check
        // that only PropertyInfo objects are added.
        List list = new ArrayList();
        try {
            list.add(createProperty("condition", userGoodsTemplate, GoodsSerializers.FIND_PAGED_GOODS.getNamespaceURI(), userGoodsTemplate.getClass()));
            list.add(createProperty("page", page, GoodsSerializers.FIND_PAGED_GOODS.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            list.add(createProperty("pageSize", pageSize, GoodsSerializers.FIND_PAGED_GOODS.getNamespaceURI(), PropertyInfo.INTEGER_CLASS));
            PageUserGoodsTemplate pageResult = (PageUserGoodsTemplate) invoke(GoodsSerializers.FIND_PAGED_GOODS, list, true);
            if (pageResult != null) {
                return pageResult;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The order id is sent as "orderId" and orderSn is sent under the element name "prepayId",
     * not under its Java parameter name.
     */
    @Override
    public GoodsOrderDetail getGoodsOrderDetail(String orderId, String orderSn) {
        List list = new ArrayList();
        try {
            // Both ids are sent as strings; a null value is passed to createProperty as is, with
            // no check in this method.
            list.add(createProperty("orderId", orderId, GoodsSerializers.GET_GOODS_ORDER_DETAIL.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            list.add(createProperty("prepayId", orderSn, GoodsSerializers.GET_GOODS_ORDER_DETAIL.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            // The deserialized detail is returned directly; a null reply or a swallowed error
            // gives null as in findPagedOrders.
            GoodsOrderDetail orderDetail = (GoodsOrderDetail) invoke(GoodsSerializers.GET_GOODS_ORDER_DETAIL, list, true);
            if(orderDetail != null) {
                return orderDetail;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getSoapUrl() {
        return endpointUrl;
    }

    @Override
    public String submitOrderProcess(OrderProcess info) {
        List list = new ArrayList();
        try {
            // Sends the process object under the element name orderProcess, typed by its runtime
            // class, so a null info throws NullPointerException before any request.
            list.add(createProperty("orderProcess", info, GoodsSerializers.SAVE_ORDER_PROCESS.getNamespaceURI(), info.getClass()));
            // A response that is not a SoapPrimitive throws ClassCastException, which escapes the method. The
            // same holds for every string-returning call below.
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.SAVE_ORDER_PROCESS, list, true);
            if(soapText != null) {
                // SoapPrimitive.toString gives the text value of the reply, which is what the
                // caller receives.
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitTemplateGoodsInfo(TemplateGoodsInfo info) {
        List list = new ArrayList();
        try {
            // Element name goodsInfo; otherwise the same as submitOrderProcess, including null for
            // a null reply or a swallowed error.
            list.add(createProperty("goodsInfo", info, GoodsSerializers.SAVE_GOODS_INFO.getNamespaceURI(), info.getClass()));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.SAVE_GOODS_INFO, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitUserGoodsTemplate(UserGoodsTemplate goodsTemplate) {
        List list = new ArrayList();
        try {
            // Element name goodsTemplate; this is the same UserGoodsTemplate type that
            // findPagedGoods sends as its condition.
            list.add(createProperty("goodsTemplate", goodsTemplate, GoodsSerializers.SAVE_GOODS_TEMPLATE.getNamespaceURI(), goodsTemplate.getClass()));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.SAVE_GOODS_TEMPLATE, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitUserReceivingInfo(UserReceivingInfo info) {
        List list = new ArrayList();
        try {
            // Sent under element name info with the SAVE_INFO operation; updateInfo uses the same
            // element name with UPDATE_INFO, so only the operation tells the two apart.
            list.add(createProperty("info", info, GoodsSerializers.SAVE_INFO.getNamespaceURI(), info.getClass()));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.SAVE_INFO, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitGoodsOrderDetail(GoodsOrderDetail detail) {
        List list = new ArrayList();
        try {
            // Element name orderDetail, shared with updateOrderDetail and getCouponCodes, each
            // under its own operation namespace.
            list.add(createProperty("orderDetail", detail, GoodsSerializers.SAVE_ORDER_DETAIL.getNamespaceURI(), detail.getClass()));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.SAVE_ORDER_DETAIL, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String submitGoodsTemplateDetail(GoodsTemplateDetail detail) {
        List list = new ArrayList();
        try {
            // Element name templateDetail; queryTemplate returns the same GoodsTemplateDetail type
            // when asked by id.
            list.add(createProperty("templateDetail", detail, GoodsSerializers.SAVE_TEMPLATE_DETAIL.getNamespaceURI(), detail.getClass()));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.SAVE_TEMPLATE_DETAIL, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void saveSetCookie(String cookie) {
        // Writes a static field, so a cookie saved through one client instance replaces the one
        // every other instance reads; getSessionCookie reads this same field.
        RequestHelper.token = cookie;
    }

    @Override
    public void prepareEnvelope(SoapSerializationEnvelope envelope, QName qname) {
        // Type mapping for the envelope is left entirely to GoodsSerializers.registerMapping; this
        // class adds no mappings of its own.
        GoodsSerializers.registerMapping(envelope, qname);
    }

    @Override
    public UserReceivingInfo getReceivingInfoById(String id) {
        List list = new ArrayList();
        try {
            // The single string argument is named id; a null id reaches createProperty unchecked.
            list.add(createProperty("id", id, GoodsSerializers.GET_RECEIVING_INFO_BY_ID.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            // A reply of any type other than UserReceivingInfo throws an uncaught
            // ClassCastException here.
            UserReceivingInfo info = (UserReceivingInfo)invoke(GoodsSerializers.GET_RECEIVING_INFO_BY_ID, list, true);
            if(info != null) {
                return info;
            }
        } catch (SoapFault e) {
            if(tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if(userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if(versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String updateInfo(UserReceivingInfo info) {
        List list = new ArrayList();
        try {
            // A null info throws NullPointerException from getClass before the request, as in the
            // submit methods.
            list.add(createProperty("info", info, GoodsSerializers.UPDATE_INFO.getNamespaceURI(), info.getClass()));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.UPDATE_INFO, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * As in findPagedOrders, a token fault is rethrown here as TokenException.
     */
    @Override
    public String updateOrderDetail(GoodsOrderDetail orderDetail) {
        List list = new ArrayList();
        try {
            // Same element name as submitGoodsOrderDetail but under UPDATE_ORDER_DETAIL; the reply
            // text is returned as is.
            list.add(createProperty("orderDetail", orderDetail, GoodsSerializers.UPDATE_ORDER_DETAIL.getNamespaceURI(), orderDetail.getClass()));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.UPDATE_ORDER_DETAIL, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public org.kxml2.kdom.Element[] getSoapHeaders() {
        // buildParams is called again on every request for headers; nothing is cached in this
        // class.
        return RequestHelper.buildParams(credentials);
    }

    @Override
    public String getSessionCookie() {
        // Returns whatever saveSetCookie last stored through this or any other instance, or the
        // field's initial value if nothing was stored.
        return RequestHelper.token;
    }

    @Override
    public String deleteReceivingInfo(String id) {
        List list = new ArrayList();
        try {
            // The id is sent as a string under element name id; the reply text is returned, or
            // null on a null reply or a swallowed error.
            list.add(createProperty("id", id, GoodsSerializers.DELETE_RECEIVING_INFO.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.DELETE_RECEIVING_INFO, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<CouponCodeVo> getCouponCodes(GoodsOrderDetail orderDetail) {
        List<PropertyInfo> list = new ArrayList<>();
        try {
            // The whole order detail is sent, not just its id, and a null orderDetail throws
            // NullPointerException from getClass.
            list.add(createProperty("orderDetail", orderDetail, GoodsSerializers.GET_COUPON_CODES.getNamespaceURI(), orderDetail.getClass()));
            // Unchecked cast: only the outer object is checked to be a List, so a wrong element
            // type shows up later as ClassCastException where the caller reads an element as
            // CouponCodeVo.
            List<CouponCodeVo> couponCodes = (List<CouponCodeVo>) invoke(GoodsSerializers.GET_COUPON_CODES, list, true);
            if(couponCodes != null) {
                return couponCodes;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String deleteTemplate(String templateId) {
        List list = new ArrayList();
        try {
            // Element name templateId, the same name queryTemplate uses for its id.
            list.add(createProperty("templateId", templateId, GoodsSerializers.DELETE_TEMPLATE.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            SoapPrimitive soapText = (SoapPrimitive) invoke(GoodsSerializers.DELETE_TEMPLATE, list, true);
            if(soapText != null) {
                return soapText.toString();
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<UserReceivingInfo> queryInfoList() {
        // Nothing is added to this list, so the operation is called with no arguments.
        List list = new ArrayList();
        try {
            // As with getCouponCodes, element types are unchecked until an element is read
            // as UserReceivingInfo.
            List<UserReceivingInfo> infoList = (List<UserReceivingInfo>)invoke(GoodsSerializers.QUERY_INFO_LIST, list, true);
            if(infoList != null) {
                return infoList;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public GoodsTemplateDetail queryTemplate(String id) {
        List list = new ArrayList();
        try {
            // The id parameter is sent under the element name templateId, not id.
            list.add(createProperty("templateId", id, GoodsSerializers.QUERY_TEMPLATE.getNamespaceURI(), PropertyInfo.STRING_CLASS));
            // The reply is cast to GoodsTemplateDetail and returned as that object, not converted
            // to text.
            GoodsTemplateDetail soapText = (GoodsTemplateDetail) invoke(GoodsSerializers.QUERY_TEMPLATE, list, true);
            if(soapText != null) {
                return soapText;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No arguments are sent. Like findPagedOrders and updateOrderDetail, token, login and
     * version faults become exceptions, and everything else yields null.
     */
    @Override
    public List<TagGoods> getTagGoods() {
        List list = new ArrayList();
        try {
            // Unchecked list cast as in getCouponCodes; an empty list from the server is returned
            // as an empty list, never turned into null.
            List<TagGoods> tagGoodsList =(List<TagGoods>)invoke(GoodsSerializers.GET_TAG_GOODSES, list, true);
            if(tagGoodsList != null) {
                return tagGoodsList;
            }
        } catch (SoapFault e) {
            if (tokenErrorMessage.equals(e.faultstring)) {
                throw new TokenException(e.faultstring, e);
            } else if (userErrorMessage.equals(e.faultstring)) {
                throw new LoginException(e.faultstring, e);
            } else if (versionErrorMessage.equals(e.faultstring)) {
                throw new VersionException(e.faultstring, e);
            }
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return null;
    }
}
