/*
 * Works as a custom ksoap2 Marshal that reads a response element listing SnapshotType entries into
 * a ListWrapper. register must come first: it keeps the envelope, maps the element named by
 * ServiceElements.SNAPSHOT_TYPE_LIST_RESPONSE to this marshal, and registers SnapshotType.
 * readInstance then asks that envelope to parse each child.
 */
package com.cysaria.ksoap.client.health.entity.response;

import com.cysaria.ksoap.client.health.service.ServiceElements;
import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.SnapshotType;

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
 * 通用响应 SnapshotType 列表
 */
public class SnapshotTypeListResponse implements Marshal {
    /**
     * Assigned only in register; a non-empty list read before that throws NullPointerException
     * when the first child is parsed.
     */
    SoapSerializationEnvelope marshaller;

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
        ListWrapper all = new ListWrapper();
        List<SnapshotType> arrayList = new ArrayList<SnapshotType>();
        // Remembers the opening tag's name so that the closing tag can be checked after the loop.
        String startTag = parser.getName();
        // Each nextTag call moves to the next tag, skipping whitespace; reaching the list's own
        // end tag stops the loop, so zero children give an empty list.
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            // Every child is read under fixed names rather than the method's namespace and name,
            // then cast; a result that is not a SnapshotType throws ClassCastException.
            arrayList.add((SnapshotType) marshaller.readInstance(parser, "http://ws.service.cysaria.com", "snapshotType", null));
        }
        all.setList(arrayList);
        // Throws XmlPullParserException if the parser is not on the end tag matching the recorded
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
        marshaller.addMapping(ServiceElements.SNAPSHOT_TYPE_LIST_RESPONSE.getNamespaceURI(), ServiceElements.SNAPSHOT_TYPE_LIST_RESPONSE.getLocalPart(), getClass(), this);
        new SnapshotType().register(marshaller);
    }
}
