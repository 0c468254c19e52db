/*
 * Holds one FortuneRecordVO read from the response element named by
 * ServiceElements.FORTUNE_RECORD_RESPONSE. register must run on the envelope before parsing. The
 * envelope then reads the single child property that getPropertyInfo describes and passes it to
 * setProperty, and getProperty returns it.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.FortuneRecordVO;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FortuneRecordResponse extends SoapEntity {
        /**
         * Stays null until setProperty receives index 0.
         */
        private FortuneRecordVO returnValue ;

        @Override
        public Object getProperty(int index){
                // The index is ignored, so every index yields this same value.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // Only index 0 fills in the info; any other index leaves it exactly as passed in.
                switch (index) {
                case 0:
                        property.name = "return";
                        property.type = new FortuneRecordVO().getClass();
                        break;
                }
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.FORTUNE_RECORD_RESPONSE.getNamespaceURI(), ServiceElements.FORTUNE_RECORD_RESPONSE.getLocalPart(), this.getClass());
                FortuneRecordVO entity = new FortuneRecordVO();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                switch (index) {
                case 0:
                        // A value that is not a FortuneRecordVO throws ClassCastException here;
                        // other indexes are silently ignored.
                        returnValue = (FortuneRecordVO) value;
                        break;
                }
        }
}
