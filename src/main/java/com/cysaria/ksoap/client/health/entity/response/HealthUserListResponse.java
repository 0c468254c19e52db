/*
 * Works as a custom ksoap2 Marshal that turns a response element listing HealthUser entries into a
 * ListWrapper. register stores the envelope, maps the element named by
 * ServiceElements.HEALTH_USER_LIST_RESPONSE to this marshal, and registers HealthUser.
 * readInstance then uses the stored envelope to parse each child.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.ListWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 通用响应 HealthUser 列表
 */
public class HealthUserListResponse implements Marshal {
    /**
     * Set only by register; readInstance dereferences it once per child, so parsing a non-empty
     * list before register runs throws NullPointerException.
     */
    SoapSerializationEnvelope marshaller;

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
        ListWrapper all = new ListWrapper();
        List<HealthUser> arrayList = new ArrayList<HealthUser>();
        String startTag = parser.getName();
        // nextTag skips whitespace and stops at each tag; the loop ends at the list's own end tag,
        // so an empty element yields an empty list.
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            // The caller's namespace and name are not used; each child is read under fixed names
            // and cast, so a non-HealthUser result throws ClassCastException.
            arrayList.add((HealthUser) marshaller.readInstance(parser, "http://ws.service.cysaria.com", "healthUser", null));
        }
        all.setList(arrayList);
        // Checks that the parser stopped on the end tag whose name matches the opening tag,
        // otherwise throwing XmlPullParserException.
        parser.require(XmlPullParser.END_TAG, null, startTag);
        return all;
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) {
    }

    @Override
    public void register(SoapSerializationEnvelope marshaller) {
        this.marshaller = marshaller;
        marshaller.addMapping(ServiceElements.HEALTH_USER_LIST_RESPONSE.getNamespaceURI(), ServiceElements.HEALTH_USER_LIST_RESPONSE.getLocalPart(), getClass(), this);
        new HealthUser().register(marshaller);
    }
}
