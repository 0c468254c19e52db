/*
 * Records one processing step of an order, with its result and error codes, a state, and who
 * created it and when, and exposes its eight fields to SOAP serialization by index. The four index
 * methods use one alphabetical order, from createTime at 0 to state at 7, and must agree case by
 * case. Callers can set the order id, creation time and result code directly. Every other field is
 * written only by setProperty, and none has a typed getter.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class OrderProcess extends SoapEntity {
    private String id ;
    private String orderId ;
    private String resultCode ;
    private String errorCode ;
    private String errorDesc ;
    private Integer state ;
    private java.util.Date createTime ;
    private String createUser ;

    public void setOrderId(String orderId){
        this.orderId = orderId;
    }
    public void setCreateTime(java.util.Date createTime){
        this.createTime = createTime;
    }
    public void setResultCode(String resultCode){
        this.resultCode = resultCode;
    }


    @Override
    public Object getProperty(int index) {
        // Out-of-range indexes return null just like an unset field, so the result alone doesn't
        // tell the two apart.
        Object result = null;
        switch (index) {
            case 0:
                result = createTime;
                break;
            case 1:
                result = createUser;
                break;
            case 2:
                result = errorCode;
                break;
            case 3:
                result = errorDesc;
                break;
            case 4:
                result = id;
                break;
            case 5:
                result = orderId;
                break;
            case 6:
                result = resultCode;
                break;
            case 7:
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
        // Matches cases 0 to 7 of the three switches.
        return 8;
    }
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Each index starts as STRING_CLASS; createTime at 0 becomes the Date class and state at 7
        // becomes INTEGER_CLASS.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.type = new java.util.Date().getClass();
                info.name = "createTime";
                break;
            case 1:
                info.name = "createUser";
                break;
            case 2:
                info.name = "errorCode";
                break;
            case 3:
                info.name = "errorDesc";
                break;
            case 4:
                info.name = "id";
                break;
            case 5:
                info.name = "orderId";
                break;
            case 6:
                info.name = "resultCode";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "state";
                break;
            default:
                break;
        }
    }
    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // Passes envelope the service namespace, the element name "orderProcess" and this class.
        envelope.addMapping("http://ws.service.cysaria.com",
                "orderProcess", this.getClass());

    }
    /**
     * createTime at 0 is cast, so it needs a Date or null. The string fields call toString on
     * value, so they need it non-null. state at 7 must parse as an int, e.g. "3" stores 3. Other
     * indexes are ignored.
     */
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                createTime = (java.util.Date) value;
                break;
            case 1:
                createUser = value.toString();
                break;
            case 2:
                errorCode = value.toString();
                break;
            case 3:
                errorDesc = value.toString();
                break;
            case 4:
                id = value.toString();
                break;
            case 5:
                orderId = value.toString();
                break;
            case 6:
                resultCode = value.toString();
                break;
            case 7:
                state = Integer.parseInt(value.toString());
                break;
            default:
                break;
        }
    }

}
