/*
 * Turns a goods-list SOAP element into a ListWrapper of TagGoods by handing each child element
 * back to the envelope stored in register. register puts this marshal and the TagGoods mapping
 * into the one envelope that readInstance then uses for every child.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import com.cysaria.ksoap.client.health.service2.GoodsSerializers;
import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Serializer for the TAG_GOODS_LIST type. The method register must run before parsing, or registry is
 * still null.
 */
public class GoodsListSerializer implements Marshal {
    SoapSerializationEnvelope registry;

    @Override
    public Object readInstance(XmlPullParser parser, String nsPrefix, String qName, PropertyInfo type) throws IOException, XmlPullParserException {
        ListWrapper<TagGoods> list = new ListWrapper<>();
        List<TagGoods> tags = new ArrayList<TagGoods>();
        // The element name is captured before any child is consumed, so the closing tag can be
        // checked once the loop ends.
        String elementName = parser.getName();
        // nextTag skips whitespace and stops on each child start tag, so an empty element gives an
        // empty list.
        while (parser.nextTag() != XmlPullParser.END_TAG) {
                // Each child is read as "tagGoods" in the fixed namespace, whatever its actual tag
                // name is, and the cast throws ClassCastException if the envelope returns another
                // type.
                TagGoods tagGoods = (TagGoods) registry.readInstance(parser, "http://ws.service.cysaria.com", "tagGoods", null);
                tags.add(tagGoods);
        }
        list.setList(tags);
        // The parser must now sit on the end tag of the element that started the list, or
        // XmlPullParserException is thrown.
        parser.require(XmlPullParser.END_TAG, null, elementName);
        return list;
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object obj) {
    }

    @Override
    public void register(SoapSerializationEnvelope emptyRegistry) {
        registry = emptyRegistry;
        registry.addMapping(GoodsSerializers.TAG_GOODS_LIST.getNamespaceURI(),GoodsSerializers.TAG_GOODS_LIST.getLocalPart(), getClass(), this);
        // The TagGoods mapping is added here so that the per-child readInstance calls can find it.
        new TagGoods().register(registry);
    }

}
