/*
 * Holds one UserAllInfo read from the response element named by
 * ServiceElements.USER_ALL_INFO_RESPONSE. register must be called on the envelope before parsing;
 * it maps this class and lets UserAllInfo register itself too. The single "return" property is
 * stored by setProperty and returned by getProperty.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.SoapEntity;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 获取用户所有信息
 */
public class UserAllInfoResponse extends SoapEntity {
        /**
         * Null until setProperty runs.
         */
        private UserAllInfo returnValue ;

        @Override
        public Object getProperty(int index){
                // Any index returns this one field.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // Only index 0 fills in the info; any other index leaves it unchanged.
                switch (index) {
                case 0:
                        property.name = "return";
                        property.type = new UserAllInfo().getClass();
                        break;
                }
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.USER_ALL_INFO_RESPONSE.getNamespaceURI(), ServiceElements.USER_ALL_INFO_RESPONSE.getLocalPart(), this.getClass());
                UserAllInfo entity = new UserAllInfo();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                // No index check here: any index stores the value, and a non-UserAllInfo value
                // throws ClassCastException.
                returnValue = (UserAllInfo) value;
        }
}
