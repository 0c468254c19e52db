package com.cysaria.ksoap.client.health.entity.serializer;

import com.cysaria.ksoap.client.health.service2.GoodsSerializers;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SoapObjectSerializer implements Marshal {
    SoapSerializationEnvelope registry;

    @Override
    public Object readInstance(XmlPullParser parser, String nsPrefix, String qName, PropertyInfo type) {
        return null;
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        // Objects that are not KvmSerializable produce no output. Each non-null property becomes elements named
        // by its PropertyInfo, and null properties are left out entirely.
        if (obj instanceof KvmSerializable) {
            KvmSerializable inner = (KvmSerializable) obj;
            int length = inner.getPropertyCount();
            // One PropertyInfo is reused for every index, so its name and namespace hold only for
            // the current i.
            PropertyInfo info = new PropertyInfo();
            for (int i = 0; i < length; i++) {
                inner.getPropertyInfo(i, null, info);

                Object element = inner.getProperty(i);
                if (element != null) {
                    Object[] arrays = registry.getInfo(null, element);
                    // A non-null entry at index 3 is cast to Marshal and writes the element's content
                    // between the tags itself.
                    if (arrays[3] != null) {
                        writer.startTag(info.namespace, info.name);
                        Marshal custom = (Marshal) arrays[3];
                        custom.writeInstance(writer, element);
                        writer.endTag(info.namespace, info.name);
                    } else {
                        // A List repeats the property's tag once per item with no wrapper element.
                        // Every item must be KvmSerializable, or the cast throws ClassCastException.
                        if (element instanceof List) {
                            List list = (List) element;
                            for (Object item : list) {
                                writer.startTag(info.namespace, info.name);
                                registry.writeObjectBody(writer, (KvmSerializable) item);
                                writer.endTag(info.namespace, info.name);
                            }
                        } else if (element instanceof KvmSerializable) {
                            writer.startTag(info.namespace, info.name);
                            registry.writeObjectBody(writer, (KvmSerializable) element);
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
    public void register(SoapSerializationEnvelope registry) {
        this.registry = registry;
        registry.addMapping(GoodsSerializers.GOODS_TEMPLATE_DETAIL.getNamespaceURI(), GoodsSerializers.GOODS_TEMPLATE_DETAIL.getLocalPart(), new GoodsTemplateDetail().getClass(), this);

    }
}
