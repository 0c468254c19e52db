/*
 * Works as a custom ksoap2 Marshal that reads a response element listing UserAllInfo entries into
 * a ListWrapper. register stores the envelope, maps the element named by
 * ServiceElements.USER_ALL_INFO_LIST_RESPONSE to this marshal, and registers UserAllInfo. It must
 * be called before readInstance, which parses every child through the stored envelope.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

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
 * 获取用户所有信息列表
 */
public class UserAllInfoListResponse implements Marshal {
    /**
     * Set by register only; until then, reading a list with at least one child throws
     * NullPointerException.
     */
    SoapSerializationEnvelope marshaller;

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
        ListWrapper all = new ListWrapper();
        List<UserAllInfo> arrayList = new ArrayList<UserAllInfo>();
        // Kept so the matching end tag can be verified once all children are read.
        String startTag = parser.getName();
        // nextTag skips whitespace between children; the loop ends on the list's own end tag, so
        // an empty element produces an empty list.
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            // Children are read under a fixed element name, userAllInfoVO, and cast; any other
            // result type throws ClassCastException.
            arrayList.add((UserAllInfo) marshaller.readInstance(parser, "http://ws.service.cysaria.com", "userAllInfoVO", null));
        }
        all.setList(arrayList);
        // Throws XmlPullParserException unless the parser is on the end tag named like the opening
        // tag.
        parser.require(XmlPullParser.END_TAG, null, startTag);
        return all;
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) {
    }

    @Override
    public void register(SoapSerializationEnvelope marshaller) {
        this.marshaller = marshaller;
        marshaller.addMapping(ServiceElements.USER_ALL_INFO_LIST_RESPONSE.getNamespaceURI(), ServiceElements.USER_ALL_INFO_LIST_RESPONSE.getLocalPart(), getClass(), this);
        new UserAllInfo().register(marshaller);
    }
}
