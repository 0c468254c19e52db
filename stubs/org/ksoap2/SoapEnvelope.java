// Stand-in for ksoap2's SoapEnvelope, written from the app's callers.
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/** SOAP 1.1 envelope: header elements to send, body to send and body read back (or a SoapFault). */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyIn;
    public Object bodyOut;
    public Element[] headerOut;
    public int version;

    /**
     * The version is stored but never changes the namespaces, so every envelope is written and
     * read as SOAP 1.1, unlike ksoap2, which picks them from the version.
     */
    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void write(XmlSerializer writer) throws IOException {
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.setPrefix("c", ENC);
        writer.setPrefix("v", ENV);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element header : headerOut) {
                header.write(writer);
            }
        }
        writer.endTag(ENV, "Header");
        writer.startTag(ENV, "Body");
        writeBody(writer);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    protected void writeBody(XmlSerializer writer) throws IOException {
    }

    /** Reads a whole envelope; bodyIn becomes the body's first element, or a SoapFault. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            if ("Body".equals(parser.getName())) {
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    if (bodyIn == null && "Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace())) {
                        bodyIn = parseFault(parser);
                    } else if (bodyIn == null) {
                        bodyIn = parseBody(parser);
                    } else {
                        skip(parser);
                    }
                }
            } else {
                // Reply headers are skipped, not kept in headerIn as ksoap2 does.
                skip(parser);
            }
        }
    }

    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Unlike ksoap2, which keeps the body as a kdom Node, this skips it and leaves bodyIn
        // null, so a plain envelope only ever holds a fault and each later body child is passed
        // here too.
        skip(parser);
        return null;
    }

    private SoapFault parseFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapFault fault = new SoapFault();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("faultcode".equals(name)) {
                fault.faultcode = parser.nextText();
            } else if ("faultstring".equals(name)) {
                fault.faultstring = parser.nextText();
            } else if ("faultactor".equals(name)) {
                fault.faultactor = parser.nextText();
            } else {
                skip(parser);
            }
        }
        return fault;
    }

    /** Skips the element the parser stands on (START_TAG), ending on its END_TAG. */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
