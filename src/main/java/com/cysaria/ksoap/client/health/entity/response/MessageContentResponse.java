/*
 * Holds one MessageContent read from the response element named by
 * ServiceElements.MESSAGE_CONTENT_RESPONSE. register must run on the envelope before parsing.
 * During parsing, the single property named "return" is described by getPropertyInfo, filled
 * through setProperty and read back by getProperty.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.MessageContent;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MessageContentResponse extends SoapEntity {
        /**
         * Null until setProperty is called with index 0.
         */
        private MessageContent returnValue ;

        @Override
        public Object getProperty(int index){
                // The index is ignored; every index gives this one field.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // Only index 0 sets the name and type; other indexes leave the info untouched.
                switch (index) {
                case 0:
                        property.name = "return";
                        property.type = new MessageContent().getClass();
                        break;
                }
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.MESSAGE_CONTENT_RESPONSE.getNamespaceURI(), ServiceElements.MESSAGE_CONTENT_RESPONSE.getLocalPart(), this.getClass());
                // The nested type is registered on the same envelope after this class's own
                // mapping.
                MessageContent entity = new MessageContent();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                switch (index) {
                case 0:
                        // Casting fails with ClassCastException if the value is not a
                        // MessageContent; indexes other than 0 are ignored.
                        returnValue = (MessageContent) value;
                        break;
                }
        }
}
