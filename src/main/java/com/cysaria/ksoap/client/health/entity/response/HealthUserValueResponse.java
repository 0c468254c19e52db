/*
 * Holds one HealthUser read from the response element named by
 * ServiceElements.HEALTH_USER_RESPONSE. register maps that element to this class and lets
 * HealthUser register itself on the same envelope. During parsing, the single "return" property
 * described here is stored through setProperty and returned by getProperty.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HealthUserValueResponse extends SoapEntity {
        private HealthUser returnValue ;

        @Override
        public Object getProperty(int index){
                // Returns the stored user for any index, or null before setProperty runs.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // Only index 0 fills in the info; other indexes leave it unchanged.
                switch (index) {
                case 0:
                        property.name = "return";
                        property.type = new HealthUser().getClass();
                        break;
                }
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.HEALTH_USER_RESPONSE.getNamespaceURI(), ServiceElements.HEALTH_USER_RESPONSE.getLocalPart(), this.getClass());
                HealthUser entity = new HealthUser();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                // Unlike getPropertyInfo, this has no index check: any index stores the value, and
                // a non-HealthUser value throws ClassCastException.
                returnValue = (HealthUser) value;
        }
}
