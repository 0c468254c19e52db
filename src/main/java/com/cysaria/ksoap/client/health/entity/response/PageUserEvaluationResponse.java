/*
 * Holds one PageUserEvaluation read from the response element named by
 * ServiceElements.PAGE_USER_EVALUATION_RESPONSE. Before parsing, register maps that element to
 * this class and passes the envelope on to PageUserEvaluation. The envelope then fills the single
 * "return" property through setProperty, and getProperty hands it back.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageUserEvaluationResponse extends SoapEntity {
        /**
         * Null until setProperty stores a value at index 0.
         */
        private PageUserEvaluation returnValue ;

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
                // Sets the name and type only for index 0; any other index leaves the info
                // unchanged.
                switch (index) {
                case 0:
                        property.name = "return";
                        property.type = new PageUserEvaluation().getClass();
                        break;
                }
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.PAGE_USER_EVALUATION_RESPONSE.getNamespaceURI(), ServiceElements.PAGE_USER_EVALUATION_RESPONSE.getLocalPart(), this.getClass());
                PageUserEvaluation entity = new PageUserEvaluation();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                switch (index) {
                case 0:
                        // A value that is not a PageUserEvaluation throws ClassCastException here;
                        // other indexes do nothing.
                        returnValue = (PageUserEvaluation) value;
                        break;
                }
        }
}
