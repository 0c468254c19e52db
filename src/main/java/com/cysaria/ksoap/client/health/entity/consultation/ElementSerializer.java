/*
 * Writes the non-null properties of a KvmSerializable element as XML children for ksoap2. register
 * stores the envelope and maps consultationCatalogName and the ConsultationCatalog class to this
 * Marshal. writeInstance then asks that envelope, for each property, whether a Marshal is
 * registered, and otherwise writes one element per list item or plain text. register must run
 * before writeInstance, which relies on the stored envelope.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.doctor.DoctorQNames.consultationCatalogName;

import com.cysaria.ksoap.client.health.entity.ConsultationCatalog;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ElementSerializer implements Marshal
{
    /**
     * Set in register and used by writeInstance for Marshal lookups and for writing list items.
     */
    SoapSerializationEnvelope envelope;

    @Override
    public Object readInstance(final XmlPullParser parser, final String namespace, final String name, final PropertyInfo expected) {
        return null;
    }

    @Override
    public void writeInstance(final XmlSerializer writer, final Object element) throws IOException {
	    // 元素检查
        if (element instanceof KvmSerializable){
            final KvmSerializable soapElement = (KvmSerializable) element;
            final int propertyCount = soapElement.getPropertyCount();
            final PropertyInfo info = new PropertyInfo();
            for (int index = 0; index < propertyCount; ++index) {
                // info is reused across indexes, so any field getPropertyInfo leaves unset keeps
                // the value from the previous index.
                soapElement.getPropertyInfo(index, null, info);
                final Object property = soapElement.getProperty(index);
                // A null property writes no element at all.
                if (property != null) {
                    final Object[] typeTry = envelope.getInfo(null, property);
                    // Slot 3 of the lookup holds the Marshal registered for the value's class, as
                    // the cast shows; a nested ConsultationCatalog is written here by this same
                    // method.
                    if (typeTry[3] != null) {
                        writer.startTag(info.namespace, info.name);
                        Marshal ser = (Marshal) typeTry[3];
                        ser.writeInstance(writer, property);
                        writer.endTag(info.namespace, info.name);
                    }
                    else if (property instanceof List) {
                        final List items = (List) property;
                         // Each item gets its own element named after the property and must be
                         // KvmSerializable; an empty list writes nothing.
                         for (final Object item : items) {
                            writer.startTag(info.namespace, info.name);
                            envelope.writeObjectBody(writer, (KvmSerializable) item);
                            writer.endTag(info.namespace, info.name);
                        }
                    }
                    else {
                        writer.startTag(info.namespace, info.name);
                        // Other values become their toString text, e.g. an Integer 5 is written as
                        // 5.
                        writer.text(property.toString());
                        writer.endTag(info.namespace, info.name);
                    }
                }
            }
        }
	}

    @Override
    public void register(final SoapSerializationEnvelope envelope) {
        this.envelope = envelope;//保存envelope
		envelope.addMapping(consultationCatalogName.getNamespaceURI(), consultationCatalogName.getLocalPart(), new ConsultationCatalog().getClass(), this);
    }
}
