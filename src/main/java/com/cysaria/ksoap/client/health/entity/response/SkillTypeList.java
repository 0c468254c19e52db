/*
 * Turns a list element of a SOAP response into a ListWrapper holding one SkillType per child
 * element. register has to run first: it keeps the envelope for the item reads, maps the element
 * named by ServiceElements.skillTypeList to this marshal and lets SkillType add its own mapping.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.SkillType;
import com.cysaria.ksoap.client.health.service.ServiceElements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SkillTypeList implements Marshal {

    /**
     * Null until register below runs, so the reader needs that call first.
     */
    SoapSerializationEnvelope env;

    public Object readInstance(XmlPullParser parent,
                    String namespace,
                    String name,
                    PropertyInfo expected)
                    throws IOException, XmlPullParserException {
        ListWrapper listWrapper = new ListWrapper();
        List collection = new ArrayList();
        String name1 = parent.getName();
        // Stops at the list's own end tag, so an empty list element yields an empty list.
        while (parent.nextTag() != XmlPullParser.END_TAG) {
            // Each child is read as skillType in the service namespace; a result of another type
            // throws ClassCastException.
            collection.add((SkillType) env.readInstance(parent, "http://ws.service.cysaria.com", "skillType", null));
        }
        listWrapper.setList(collection);
        // Checks that parsing ended on the end tag named name1, the list element, and throws
        // XmlPullParserException otherwise.
        parent.require(XmlPullParser.END_TAG, null, name1);
        return listWrapper;
    }

    public void writeInstance(XmlSerializer xmlserializer,
                  Object obj) {
    }

    public void register(SoapSerializationEnvelope envSoap) {
        env = envSoap;
        envSoap.addMapping(ServiceElements.skillTypeList.getNamespaceURI(), ServiceElements.skillTypeList
                .getLocalPart(), getClass(), this);
        new SkillType().register(envSoap);

    }

}
