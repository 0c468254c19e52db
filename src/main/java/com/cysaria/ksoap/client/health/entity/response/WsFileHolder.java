/*
 * Holds one WsFile read from the element named by ServiceElements.WS_FILE_HOLDER. register must be
 * called on the envelope before parsing. The envelope then reads the single "return" child
 * described by getPropertyInfo, stores it through setProperty, and getProperty returns it.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.WsFile;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 通用响应 WsFile类型 Holder
 */
public class WsFileHolder extends SoapEntity {
    /**
     * Protected rather than private, so subclasses and classes in this package can read or set it
     * directly; null until set.
     */
    protected WsFile returnValue;

    @Override
    public Object getProperty(int index) {
        // The index is ignored.
        return returnValue;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Only index 0 sets the name and type; any other index leaves the info untouched.
        switch (index) {
            case 0:
                info.name = "return";
                info.type = new WsFile().getClass();
                break;
        }
    }

    @Override
    public void register(SoapSerializationEnvelope marshaller) {
        marshaller.addMapping(ServiceElements.WS_FILE_HOLDER.getNamespaceURI(), ServiceElements.WS_FILE_HOLDER.getLocalPart(), this.getClass());
        WsFile entity = new WsFile();
        entity.register(marshaller);
    }

    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // A value of any other type throws ClassCastException; indexes other than 0 are
                // ignored.
                this.returnValue = ((WsFile) value);
                break;
        }
    }
}
