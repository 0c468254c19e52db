/*
 * Works as a custom ksoap2 Marshal that reads a response element listing WsFile entries into a
 * ListWrapper. register stores the envelope, maps the element named by
 * ServiceElements.WS_FILE_LIST_RESPONSE to this marshal, and registers WsFile. readInstance needs
 * that stored envelope to parse each child.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.WsFile;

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
 * 通用响应 WsFile 列表
 */
public class WsFileListResponse implements Marshal {
    /**
     * Set only by register; reading a list that has children before register runs throws
     * NullPointerException.
     */
    SoapSerializationEnvelope marshaller;

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
        ListWrapper all = new ListWrapper();
        List<WsFile> arrayList = new ArrayList<WsFile>();
        String startTag = parser.getName();
        // nextTag skips whitespace and stops at each tag; the loop exits on the list's own end
        // tag, so an empty element yields an empty list.
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            // Each child is read under fixed names, not the passed namespace and name, and then
            // cast; a non-WsFile result throws ClassCastException.
            arrayList.add((WsFile) marshaller.readInstance(parser, "http://ws.service.cysaria.com", "wsFile", null));
        }
        all.setList(arrayList);
        // Throws XmlPullParserException if the closing tag does not match the recorded opening
        // name.
        parser.require(XmlPullParser.END_TAG, null, startTag);
        return all;
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) {
    }

    @Override
    public void register(SoapSerializationEnvelope marshaller) {
        this.marshaller = marshaller;
        marshaller.addMapping(ServiceElements.WS_FILE_LIST_RESPONSE.getNamespaceURI(), ServiceElements.WS_FILE_LIST_RESPONSE.getLocalPart(), getClass(), this);
        new WsFile().register(marshaller);
    }
}
