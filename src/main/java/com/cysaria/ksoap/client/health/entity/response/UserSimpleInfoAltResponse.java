/*
 * Holds one UserSimpleInfo read from the response element named by
 * ServiceElements.USER_SIMPLE_INFO_ALT_RESPONSE. It uses the same value type as
 * UserSimpleInfoResponse but is mapped under a different element name. register must run on the
 * envelope before parsing, and the single "return" property flows through setProperty into
 * getProperty.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.UserSimpleInfo;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserSimpleInfoAltResponse extends SoapEntity {
        /**
         * Null until setProperty is called.
         */
        private UserSimpleInfo returnValue ;

        @Override
        public Object getProperty(int index){
                // The index is ignored.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // With no index check, every index is described as the same "return" property of
                // type UserSimpleInfo.
                property.name = "return";
                property.type = new UserSimpleInfo().getClass();
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.USER_SIMPLE_INFO_ALT_RESPONSE.getNamespaceURI(), ServiceElements.USER_SIMPLE_INFO_ALT_RESPONSE.getLocalPart(), this.getClass());
                UserSimpleInfo entity = new UserSimpleInfo();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                // Any index stores the value; a value that is not a UserSimpleInfo throws
                // ClassCastException.
                returnValue = (UserSimpleInfo) value;
        }
}
