/*
 * Carries the single UserAllInfo of a SOAP response as one property named "return". register maps
 * the element named by ServiceElements.userAllInfoResponse to this class and lets UserAllInfo
 * register on the same envelope.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
import com.cysaria.ksoap.client.health.service.ServiceElements;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserAllInfoVOResponse extends SoapEntity {

    private UserAllInfo value;


    public UserAllInfoVOResponse() {
    }


    /**
     * Returns the value for any index; there is no getter, so callers read it through here.
     */
    public Object getProperty(int _index) {
        return value;
    }

    public int getPropertyCount() {
        return 1;
    }


    public void getPropertyInfo(int _index, Hashtable _table,
                                PropertyInfo _info) {
        switch (_index) {
            case 0:
                _info.name = "return";
                // Same as UserAllInfo.class; any other index leaves info unchanged.
                _info.type = new UserAllInfo().getClass();
                break;

            default:
                break;
        }
    }


    public void setProperty(int _index, Object _obj) {
        switch (_index) {
            case 0:
                // An object of another type throws ClassCastException; other indexes are ignored.
                value = (UserAllInfo) _obj;
                break;

            default:
                break;
        }
    }

    public void register(SoapSerializationEnvelope _env) {
        _env.addMapping(ServiceElements.userAllInfoResponse.getNamespaceURI(), ServiceElements.userAllInfoResponse
                .getLocalPart(), getClass());
        new UserAllInfo().register(_env);
    }

}
