/*
 * Holds one FortuneProcessVO read from the response element named by
 * ServiceElements.FORTUNE_PROCESS_RESPONSE. register must run on the envelope before parsing. The
 * envelope then reads the one child called "return" as described by getPropertyInfo, stores it
 * through setProperty, and getProperty returns it.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.FortuneProcessVO;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ResourceResponse extends SoapEntity {
        /**
         * Null until setProperty is called with index 0.
         */
        private FortuneProcessVO returnValue ;

        @Override
        public Object getProperty(int index){
                // The index is ignored; every index yields this field.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // Only index 0 fills in the info; others leave it as given.
                switch (index) {
                case 0:
                        property.name = "return";
                        property.type = new FortuneProcessVO().getClass();
                        break;
                }
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                // The element is mapped under the FORTUNE_PROCESS_RESPONSE name, and the nested
                // FortuneProcessVO then registers on the same envelope.
                marshaller.addMapping(ServiceElements.FORTUNE_PROCESS_RESPONSE.getNamespaceURI(), ServiceElements.FORTUNE_PROCESS_RESPONSE.getLocalPart(), this.getClass());
                FortuneProcessVO entity = new FortuneProcessVO();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                switch (index) {
                case 0:
                        // A value of any other type throws ClassCastException; indexes other than
                        // 0 are ignored.
                        returnValue = (FortuneProcessVO) value;
                        break;
                }
        }
}
