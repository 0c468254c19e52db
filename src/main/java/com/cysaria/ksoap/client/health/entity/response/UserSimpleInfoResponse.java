/*
 * Holds one UserSimpleInfo read from the response element named by
 * ServiceElements.USER_SIMPLE_INFO_RESPONSE. register maps that element to this class and passes
 * the envelope on to UserSimpleInfo, and it must run before parsing. The envelope then stores the
 * one "return" property through setProperty.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.UserSimpleInfo;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserSimpleInfoResponse extends SoapEntity {
        /**
         * Stays null until setProperty runs.
         */
        private UserSimpleInfo returnValue ;

        @Override
        public Object getProperty(int index){
                // Returns the same field for every index.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // Every index, not just 0, gets this same name and type.
                property.name = "return";
                property.type = new UserSimpleInfo().getClass();
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.USER_SIMPLE_INFO_RESPONSE.getNamespaceURI(), ServiceElements.USER_SIMPLE_INFO_RESPONSE.getLocalPart(), this.getClass());
                UserSimpleInfo entity = new UserSimpleInfo();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                // Stores the value for any index; a non-UserSimpleInfo value throws
                // ClassCastException.
                returnValue = (UserSimpleInfo) value;
        }
}
