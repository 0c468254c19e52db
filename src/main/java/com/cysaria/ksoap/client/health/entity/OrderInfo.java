/*
 * Carries an order with its delivery address, receiver, fee, state and creation time, and exposes
 * its eighteen fields to SOAP serialization by index. The four index methods share one ordering,
 * alphabetical by property name from address at 0 to userId at 17. They must stay aligned, because
 * case n of getPropertyInfo names the field that case n of getProperty and setProperty reads and
 * writes. Most fields are strings, state and totalFee are integers, and createTime is a Date. The
 * two methods at the end give callers other names for the id getter and the fee setter.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class OrderInfo extends SoapEntity {
    private String id ;
    private String userId ;
    private String prepayId ;
    private String orderType ;
    private String orderDesc ;
    private String province ;
    private String city ;
    private String district ;
    private String town ;
    private String address ;
    private String receiver ;
    private String mobile ;
    /**
     * Boxed, so an unset fee stays null; reported as INTEGER_CLASS at index 15.
     */
    private Integer totalFee ;
    private String attach ;
    private String doctorId ;
    private String attachmentId ;
    private Integer state ;
    /**
     * Has no typed accessor, so it changes only through index 4 of setProperty.
     */
    private java.util.Date createTime ;

    public String getId(){
        return id;
    }
    public void setTotalFee(Integer totalFee){
        this.totalFee = totalFee;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public Integer getTotalFee(){
        return totalFee;
    }
    public void setPrepayId(String prepayId){
        this.prepayId = prepayId;
    }
    public void setOrderType(String orderType){
        this.orderType = orderType;
    }
    public void setAddress(String address){
        this.address = address;
    }
    public void setReceiver(String receiver){
        this.receiver = receiver;
    }
    public void setMobile(String mobile){
        this.mobile = mobile;
    }
    public void setProvince(String province){
        this.province = province;
    }
    public void setCity(String city){
        this.city = city;
    }
    public void setDistrict(String district){
        this.district = district;
    }

    @Override
    public Object getProperty(int index) {
        // Picks the field in the same order getPropertyInfo names them, e.g. 15 gives totalFee and
        // 4 the createTime Date; indexes outside 0 to 17 give null, the same as an unset field.
        Object result = null;
        switch (index) {
            case 0:
                result = address;
                break;
            case 1:
                result = attach;
                break;
            case 2:
                result = attachmentId;
                break;
            case 3:
                result = city;
                break;
            case 4:
                result = createTime;
                break;
            case 5:
                result = district;
                break;
            case 6:
                result = doctorId;
                break;
            case 7:
                result = id;
                break;
            case 8:
                result = mobile;
                break;
            case 9:
                result = orderDesc;
                break;
            case 10:
                result = orderType;
                break;
            case 11:
                result = prepayId;
                break;
            case 12:
                result = province;
                break;
            case 13:
                result = receiver;
                break;
            case 14:
                result = state;
                break;
            case 15:
                result = totalFee;
                break;
            case 16:
                result = town;
                break;
            case 17:
                result = userId;
                break;
            default:
                result = null;
                break;
        }
        return result;
    }
    @Override
    public int getPropertyCount() {
        // Eighteen, matching cases 0 to 17; a new field needs the same index in all three switches
        // and a higher count here.
        return 18;
    }
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // STRING_CLASS is the default for each index; cases 4, 14 and 15 replace it with the Date
        // class and INTEGER_CLASS.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "address";
                break;
            case 1:
                info.name = "attach";
                break;
            case 2:
                info.name = "attachmentId";
                break;
            case 3:
                info.name = "city";
                break;
            case 4:
                // new Date().getClass() is the Date class itself, so this property is typed as
                // java.util.Date.
                info.type = new java.util.Date().getClass();
                info.name = "createTime";
                break;
            case 5:
                info.name = "district";
                break;
            case 6:
                info.name = "doctorId";
                break;
            case 7:
                info.name = "id";
                break;
            case 8:
                info.name = "mobile";
                break;
            case 9:
                info.name = "orderDesc";
                break;
            case 10:
                info.name = "orderType";
                break;
            case 11:
                info.name = "prepayId";
                break;
            case 12:
                info.name = "province";
                break;
            case 13:
                info.name = "receiver";
                break;
            case 14:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            case 15:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "totalFee";
                break;
            case 16:
                info.name = "town";
                break;
            case 17:
                info.name = "userId";
                break;
            default:
                break;
        }
    }
    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // Passes envelope the service namespace, the element name "orderInfo" and this class.
        envelope.addMapping("http://ws.service.cysaria.com",
                "orderInfo", this.getClass());

    }
    /**
     * String fields store value.toString() and the two integer fields parse that text, so a null
     * value throws NullPointerException at those indexes, and text like "abc" at 14 or 15 throws
     * NumberFormatException. Unknown indexes change nothing.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                address = value.toString();
                break;
            case 1:
                attach = value.toString();
                break;
            case 2:
                attachmentId = value.toString();
                break;
            case 3:
                city = value.toString();
                break;
            case 4:
                // A cast rather than a conversion, so value must already be a Date or null; a
                // String here throws ClassCastException.
                createTime = (java.util.Date) value;
                break;
            case 5:
                district = value.toString();
                break;
            case 6:
                doctorId = value.toString();
                break;
            case 7:
                id = value.toString();
                break;
            case 8:
                mobile = value.toString();
                break;
            case 9:
                orderDesc = value.toString();
                break;
            case 10:
                orderType = value.toString();
                break;
            case 11:
                prepayId = value.toString();
                break;
            case 12:
                province = value.toString();
                break;
            case 13:
                receiver = value.toString();
                break;
            case 14:
                state = Integer.parseInt(value.toString());
                break;
            case 15:
                totalFee = Integer.parseInt(value.toString());
                break;
            case 16:
                town = value.toString();
                break;
            case 17:
                userId = value.toString();
                break;
            default:
                break;
        }
    }

    // Callers read the id as orderId and set totalFee as the amount.
    public String getOrderId() { return getId(); }
    /**
     * Takes a primitive int and boxes it into totalFee, so this path can never set the fee back to
     * null.
     */
    public void setAmount(int amount) { setTotalFee(amount); }
}
