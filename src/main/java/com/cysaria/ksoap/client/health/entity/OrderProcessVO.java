/*
 * Joins a processing step with the order it belongs to in one flat object of seventeen fields,
 * exposed to SOAP serialization by index only. It has no typed accessors, so setProperty fills its
 * fields and getProperty reads them. The four index methods share an alphabetical order from
 * address at 0 to userId at 16. A field's position must be the same in every switch and counted by
 * getPropertyCount. Unlike the order entity it keeps the location in the single area string, and
 * it names the step processId.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class OrderProcessVO extends SoapEntity {
    private String processId ;
    private String resultCode ;
    private String errorCode ;
    private String errorDesc ;
    private java.util.Date createTime ;
    private String createUser ;
    private String orderId ;
    private String userId ;
    private String prepayId ;
    private String orderType ;
    private String orderDesc ;
    private String area ;
    private String address ;
    private String receiver ;
    private String mobile ;
    /**
     * Boxed, so it stays null until index 15 is set.
     */
    private Integer totalFee ;
    private String attach ;

    @Override
    public Object getProperty(int index) {
        // The default branch leaves result at its initial null, so indexes outside 0 to 16 return
        // null.
        Object result = null;
        switch (index) {
            case 0:
                result = address;
                break;
            case 1:
                result = area;
                break;
            case 2:
                result = attach;
                break;
            case 3:
                result = createTime;
                break;
            case 4:
                result = createUser;
                break;
            case 5:
                result = errorCode;
                break;
            case 6:
                result = errorDesc;
                break;
            case 7:
                result = mobile;
                break;
            case 8:
                result = orderDesc;
                break;
            case 9:
                result = orderId;
                break;
            case 10:
                result = orderType;
                break;
            case 11:
                result = prepayId;
                break;
            case 12:
                result = processId;
                break;
            case 13:
                result = receiver;
                break;
            case 14:
                result = resultCode;
                break;
            case 15:
                result = totalFee;
                break;
            case 16:
                result = userId;
                break;
            default:
                break;
        }
        return result;
    }
    @Override
    public int getPropertyCount() {
        // Seventeen, matching cases 0 to 16; a field added to one switch and not counted here is
        // never reached by index.
        return 17;
    }
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // All indexes default to STRING_CLASS; only createTime at 3 (the Date class) and totalFee
        // at 15 (INTEGER_CLASS) change it.
        info.type = PropertyInfo.STRING_CLASS;
        switch (index) {
            case 0:
                info.name = "address";
                break;
            case 1:
                info.name = "area";
                break;
            case 2:
                info.name = "attach";
                break;
            case 3:
                info.type = new java.util.Date().getClass();
                info.name = "createTime";
                break;
            case 4:
                info.name = "createUser";
                break;
            case 5:
                info.name = "errorCode";
                break;
            case 6:
                info.name = "errorDesc";
                break;
            case 7:
                info.name = "mobile";
                break;
            case 8:
                info.name = "orderDesc";
                break;
            case 9:
                info.name = "orderId";
                break;
            case 10:
                info.name = "orderType";
                break;
            case 11:
                info.name = "prepayId";
                break;
            case 12:
                info.name = "processId";
                break;
            case 13:
                info.name = "receiver";
                break;
            case 14:
                info.name = "resultCode";
                break;
            case 15:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "totalFee";
                break;
            case 16:
                info.name = "userId";
                break;
            default:
                break;
        }
    }
    @Override
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        // Passes envelope the service namespace, the element name "orderProcessVO" and this class.
        envelope.addMapping("http://ws.service.cysaria.com",
                "orderProcessVO", this.getClass());

    }
    @Override
    public void setProperty(int index, Object value) {
        // Each case converts the value for its field: toString for strings, a Date cast at 3 and
        // Integer.parseInt at 15. For example, "250" at 15 stores 250, while a null value at a
        // string or integer index throws NullPointerException. Unknown indexes do nothing.
        switch (index) {
            case 0:
                address = value.toString();
                break;
            case 1:
                area = value.toString();
                break;
            case 2:
                attach = value.toString();
                break;
            case 3:
                createTime = (java.util.Date) value;
                break;
            case 4:
                createUser = value.toString();
                break;
            case 5:
                errorCode = value.toString();
                break;
            case 6:
                errorDesc = value.toString();
                break;
            case 7:
                mobile = value.toString();
                break;
            case 8:
                orderDesc = value.toString();
                break;
            case 9:
                orderId = value.toString();
                break;
            case 10:
                orderType = value.toString();
                break;
            case 11:
                prepayId = value.toString();
                break;
            case 12:
                processId = value.toString();
                break;
            case 13:
                receiver = value.toString();
                break;
            case 14:
                resultCode = value.toString();
                break;
            case 15:
                totalFee = Integer.parseInt(value.toString());
                break;
            case 16:
                userId = value.toString();
                break;
            default:
                break;
        }
    }

}
