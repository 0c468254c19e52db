/*
 * Holds one WsFile read from the element named by ServiceElements.WS_FILE_RESPONSE. register must
 * run on the envelope before parsing, and the single "return" property then passes through
 * setProperty to getProperty.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.WsFile;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 通用响应 WsFile类型
 */
public class WsFileResponse extends SoapEntity {
    /**
     * Null until setProperty is called.
     */
    private WsFile returnValue;

    @Override
    public Object getProperty(int index) {
        // Every index returns this field.
        return returnValue;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo info) {
        // With no index check, any index is described as the "return" property of type WsFile.
        info.name = "return";
        info.type = new WsFile().getClass();
    }

    @Override
    public void register(SoapSerializationEnvelope marshaller) {
        marshaller.addMapping(ServiceElements.WS_FILE_RESPONSE.getNamespaceURI(), ServiceElements.WS_FILE_RESPONSE.getLocalPart(), this.getClass());
        WsFile entity = new WsFile();
        entity.register(marshaller);
    }

    @Override
    public void setProperty(int index, Object value) {
        // Any index stores the value; a value that is not a WsFile throws ClassCastException.
        this.returnValue = (WsFile) value;
    }
}
