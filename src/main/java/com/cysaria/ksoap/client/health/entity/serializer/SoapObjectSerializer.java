package com.cysaria.ksoap.client.health.entity.serializer;

import com.cysaria.ksoap.client.health.service2.GoodsSerializers;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import wporg.ksoap2.serialization.PropertyInfo;
import wporg.ksoap2.serialization.f;
import wporg.ksoap2.serialization.g;
import wporg.ksoap2.serialization.l;

public class SoapObjectSerializer implements g {
    l registry;

    @Override
    public Object a(XmlPullParser parser, String nsPrefix, String qName, PropertyInfo type) {
        return null;
    }

    @Override
    public void a(XmlSerializer writer, Object obj) throws IOException {
        // Objects that are not f produce no output. Each non-null property becomes elements named
        // by its PropertyInfo, and null properties are left out entirely.
        if (obj instanceof f) {
            f inner = (f) obj;
            int length = inner.getPropertyCount();
            // One PropertyInfo is reused for every index, so its name and namespace hold only for
            // the current i.
            PropertyInfo info = new PropertyInfo();
            for (int i = 0; i < length; i++) {
                inner.getPropertyInfo(i, null, info);

                Object element = inner.getProperty(i);
                if (element != null) {
                    Object[] arrays = registry.a(null, element);
                    // A non-null entry at index 3 is cast to g and writes the element's content
                    // between the tags itself.
                    if (arrays[3] != null) {
                        writer.startTag(info.namespace, info.name);
                        g custom = (g) arrays[3];
                        custom.a(writer, element);
                        writer.endTag(info.namespace, info.name);
                    } else {
                        // A List repeats the property's tag once per item with no wrapper element.
                        // Every item must be an f, or the cast throws ClassCastException.
                        if (element instanceof List) {
                            List list = (List) element;
                            for (Object item : list) {
                                writer.startTag(info.namespace, info.name);
                                registry.c(writer, (f) item);
                                writer.endTag(info.namespace, info.name);
                            }
                        } else if (element instanceof f) {
                            writer.startTag(info.namespace, info.name);
                            registry.c(writer, (f) element);
                            writer.endTag(info.namespace, info.name);
                        } else {
                            // Any other value is written as its toString text.
                            writer.startTag(info.namespace, info.name);
                            writer.text(element.toString());
                            writer.endTag(info.namespace, info.name);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void a(l registry) {
        this.registry = registry;
        registry.a(GoodsSerializers.GOODS_TEMPLATE_DETAIL.getNamespaceURI(), GoodsSerializers.GOODS_TEMPLATE_DETAIL.getLocalPart(), new GoodsTemplateDetail().getClass(), this);

    }
}
