// Stand-in for ksoap2's MarshalDate, written from the app's callers.
package org.ksoap2.serialization;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.SoapEnvelope;

/** Reads and writes java.util.Date as xsd:dateTime (ISO 8601). */
public class MarshalDate implements Marshal {
    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        String text = parser.nextText().trim();
        for (String format : FORMATS) {
            try {
                return new SimpleDateFormat(format).parse(text);
            } catch (ParseException | IllegalArgumentException e) {
                // try the next form
            }
        }
        throw new XmlPullParserException("Bad dateTime: " + text);
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        // Formats in the device's default time zone with that zone's offset, where ksoap2's
        // MarshalDate writes UTC.
        writer.text(new SimpleDateFormat(FORMATS[0]).format((Date) instance));
    }

    @Override
    public void register(SoapSerializationEnvelope envelope) {
        envelope.addMapping(SoapEnvelope.XSD, "dateTime", Date.class, this);
    }
}
