/*
 * Turns a list element of a SOAP response into a ListWrapper holding one UserAllInfo per child
 * element. register has to run first: it keeps the envelope for the item reads, maps the element
 * named by ServiceElements.userAllInfoVOList to this marshal and lets UserAllInfo add its own
 * mapping.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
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

public class UserAllInfoVOList implements Marshal {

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
            // Each child is read as userAllInfoVO in the service namespace; a result that is not a
            // UserAllInfo throws ClassCastException.
            collection.add((UserAllInfo) env.readInstance(parent, "http://ws.service.cysaria.com", "userAllInfoVO", null));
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
        envSoap.addMapping(ServiceElements.userAllInfoVOList.getNamespaceURI(), ServiceElements.userAllInfoVOList
                .getLocalPart(), getClass(), this);
        new UserAllInfo().register(envSoap);
    }
}
