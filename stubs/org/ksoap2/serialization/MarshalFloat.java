// Stand-in for ksoap2's MarshalFloat, written from the app's callers.
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.SoapEnvelope;

/** Reads and writes java.lang.Float as xsd:float. */
public class MarshalFloat implements Marshal {
    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        return Float.valueOf(parser.nextText().trim());
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(instance.toString());
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        // Only xsd:float is mapped; ksoap2's MarshalFloat also maps double and decimal.
        envelope.addMapping(SoapEnvelope.XSD, "float", Float.class, this);
    }
}
