/*
 * Carries the single PageReward of a SOAP response as one property named "return". register maps
 * the element named by ServiceElements.pageRewardResponse to this class and lets PageReward
 * register on the same envelope.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.entity.PageReward;
import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.service.ServiceElements;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageRewardResponse extends SoapEntity {

    private PageReward value;

    public PageRewardResponse() {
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
                // Same as PageReward.class; any other index leaves info unchanged.
                _info.type = new PageReward().getClass();
                break;

            default:
                break;
        }
    }

    public void setProperty(int _index, Object _obj) {
        switch (_index) {
            case 0:
                // An object of another type throws ClassCastException; other indexes are ignored.
                value = (PageReward) _obj;
                break;

            default:
                break;
        }
    }

    public void register(SoapSerializationEnvelope _env) {
        _env.addMapping(ServiceElements.pageRewardResponse.getNamespaceURI(), ServiceElements.pageRewardResponse
                .getLocalPart(), getClass());
        new PageReward().register(_env);
    }

}
