package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.entity.MessageContent;
import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.service.ServiceElements;

import java.util.Hashtable;

import wporg.ksoap2.serialization.PropertyInfo;
import wporg.ksoap2.serialization.l;

/**
 * Wraps the single MessageContent that comes back under the element name "return".
 */
public class MessageContentResponse extends SoapEntity {

    private MessageContent value;

    public MessageContentResponse() {
    }

    /**
     * The index is ignored because there is only one property. The result is null until
     * setProperty has run.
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
                _info.type = new MessageContent().getClass();
                break;

            default:
                break;
        }
    }

    public void setProperty(int _index, Object _obj) {
        switch (_index) {
            case 0:
                // Throws ClassCastException if the parsed object is not a MessageContent.
                value = (MessageContent) _obj;
                break;

            default:
                break;
        }
    }

    public void register(l _env) {
        _env.a(ServiceElements.messageContentResponse.getNamespaceURI(), ServiceElements.messageContentResponse
                .getLocalPart(), getClass());
        // Registering this wrapper also registers its payload type, so callers register only the
        // wrapper.
        new MessageContent().register(_env);
    }

}
