/*
 * Holds one PageKnowledgeQuestion read from the response element named by
 * ServiceElements.PAGE_KNOWLEDGE_QUESTION_RESPONSE. register maps that element to this class and
 * lets PageKnowledgeQuestion register itself on the same envelope. It must run before parsing. The
 * one "return" property is then stored through setProperty and read through getProperty.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.PageKnowledgeQuestion;
import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageKnowledgeQuestionResponse extends SoapEntity {
        /**
         * Remains null until setProperty receives index 0.
         */
        private PageKnowledgeQuestion returnValue ;

        @Override
        public Object getProperty(int index){
                // The index is not checked, so any index returns this value.
                return returnValue;
        }

        @Override
        public int getPropertyCount(){
                return 1;
        }

        @Override
        public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo property){
                // Only index 0 is described; other indexes leave the passed info as it was.
                switch (index) {
                case 0:
                        property.name = "return";
                        property.type = new PageKnowledgeQuestion().getClass();
                        break;
                }
        }

        @Override
        public void register(SoapSerializationEnvelope marshaller){
                marshaller.addMapping(ServiceElements.PAGE_KNOWLEDGE_QUESTION_RESPONSE.getNamespaceURI(), ServiceElements.PAGE_KNOWLEDGE_QUESTION_RESPONSE.getLocalPart(), this.getClass());
                PageKnowledgeQuestion entity = new PageKnowledgeQuestion();
                        entity.register(marshaller);
        }

        @Override
        public void setProperty(int index, Object value) {
                switch (index) {
                case 0:
                        // Throws ClassCastException when the value is not a PageKnowledgeQuestion;
                        // indexes other than 0 are ignored.
                        returnValue = (PageKnowledgeQuestion) value;
                        break;
                }
        }
}
