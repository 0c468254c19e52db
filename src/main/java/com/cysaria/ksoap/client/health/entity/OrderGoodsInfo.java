/*
 * Holds one goods line of an order and exposes its eleven fields to SOAP serialization by
 * position. getPropertyCount, getPropertyInfo, getProperty and setProperty share one index scheme,
 * numbering the properties 0 to 10 in alphabetical order of their names, so the field named at
 * case n of getPropertyInfo is the one read and written at case n of the other switches. register
 * binds the element name to this class on an envelope. goodsDetail, goodsUsage, id and state have
 * no typed accessors, so they are set and read only through the index methods.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class OrderGoodsInfo extends SoapEntity {
    private String id ;
    private String orderId ;
    private String goodsId ;
    private String goodsName ;
    private String goodsType ;
    /**
     * Price and count are boxed Integers, so they stay null until set; getPropertyInfo reports
     * them as INTEGER_CLASS at indexes 3 and 4.
     */
    private Integer goodsPrice ;
    private Integer goodsNum ;
    private String goodsSource ;
    private String goodsDetail ;
    private String goodsUsage ;
    private Integer state ;

    public String getOrderId(){
        return orderId;
    }
    public void setGoodsPrice(Integer goodsPrice){
        this.goodsPrice = goodsPrice;
    }
    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    public String getGoodsId(){
        return goodsId;
    }
    public void setGoodsNum(Integer goodsNum){
        this.goodsNum = goodsNum;
    }
    public void setGoodsId(String goodsId){
        this.goodsId = goodsId;
    }
    public Integer getGoodsPrice(){
        return goodsPrice;
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }
    public void setGoodsType(String goodsType){
        this.goodsType = goodsType;
    }
    public void setGoodsSource(String goodsSource){
        this.goodsSource = goodsSource;
    }
    /**
     * Returns the field at the same position that getPropertyInfo names, e.g. 4 gives goodsPrice;
     * integer fields come back boxed and possibly null, and any index outside 0 to 10 yields null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = goodsDetail;
                break;
            case 1:
                result = goodsId;
                break;
            case 2:
                result = goodsName;
                break;
            case 3:
                result = goodsNum;
                break;
            case 4:
                result = goodsPrice;
                break;
            case 5:
                result = goodsSource;
                break;
            case 6:
                result = goodsType;
                break;
            case 7:
                result = goodsUsage;
                break;
            case 8:
                result = id;
                break;
            case 9:
                result = orderId;
                break;
            case 10:
                result = state;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }
    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in the three switches; a new field needs the same index
        // in each of them and a higher count here.
        return 11;
    }
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // STRING_CLASS is the default for every index, and only goodsNum, goodsPrice and state
        // replace it with INTEGER_CLASS; an out-of-range index keeps that type and leaves the name
        // unset.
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
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "goodsPrice";
                break;
            case 5:
                info.name = "goodsSource";
                break;
            case 6:
                info.name = "goodsType";
                break;
            case 7:
                info.name = "goodsUsage";
                break;
            case 8:
                info.name = "id";
                break;
            case 9:
                info.name = "orderId";
                break;
            case 10:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            default:
                break;
        }
    }
    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // Passes envelope the shared service namespace, the element name "orderGoodsInfo" and this
        // class. Each entity in this package passes its own element name here.
        envelope.addMapping("http://ws.service.cysaria.com",
                "orderGoodsInfo", this.getClass());

    }
    /**
     * Converts each value through its text: string fields store value.toString() and integer
     * fields parse it, so value must not be null. At indexes 3, 4 and 10 the text must be a
     * decimal int, e.g. "12" stores 12 while "12.0" throws NumberFormatException. Unknown indexes
     * are ignored.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                goodsDetail = value.toString();
                break;
            case 1:
                goodsId = value.toString();
                break;
            case 2:
                goodsName = value.toString();
                break;
            case 3:
                goodsNum = Integer.parseInt(value.toString());
                break;
            case 4:
                goodsPrice = Integer.parseInt(value.toString());
                break;
            case 5:
                goodsSource = value.toString();
                break;
            case 6:
                goodsType = value.toString();
                break;
            case 7:
                goodsUsage = value.toString();
                break;
            case 8:
                id = value.toString();
                break;
            case 9:
                orderId = value.toString();
                break;
            case 10:
                state = Integer.parseInt(value.toString());
                break;
            default:
                break;
        }
    }

}
