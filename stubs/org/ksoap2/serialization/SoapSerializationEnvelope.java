// Stand-in for ksoap2's SoapSerializationEnvelope, written from the app's callers.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/**
 * Envelope that writes bodyOut (a SoapObject, entities through their KvmSerializable properties) and
 * reads the reply into the classes and marshals mapped by namespace and name.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** No xsi:type attributes are written (only mode written). */
    public boolean implicitTypes;
    /** Properties qualified with their parent's namespace when true, unqualified otherwise. */
    public boolean dotNet;
    /** Null properties are left out when true, written as xsi:nil otherwise. */
    public boolean skipNullProperties;
    /** Unknown reply elements are skipped when true, rejected otherwise. */
    public boolean avoidExceptionForUnknownProperty;

    private final Map<String, Class> qNameToClass = new HashMap<String, Class>();
    private final Map<Class, String[]> classToQName = new HashMap<Class, String[]>();
    private final Map<String, Marshal> qNameToMarshal = new HashMap<String, Marshal>();
    private final Map<Class, Marshal> classToMarshal = new HashMap<Class, Marshal>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void addMapping(String namespace, String name, Class clazz) {
        addMapping(namespace, name, clazz, null);
    }

    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        String key = namespace + "|" + name;
        qNameToClass.put(key, clazz);
        classToQName.put(clazz, new String[] {namespace, name});
        if (marshal != null) {
            qNameToMarshal.put(key, marshal);
            classToMarshal.put(clazz, marshal);
        } else {
            qNameToMarshal.remove(key);
            classToMarshal.remove(clazz);
        }
    }

    /** {namespace, name, class, marshal} mapped for the instance's class (else for type); unknown parts null. */
    public Object[] getInfo(Object type, Object instance) {
        Class clazz = instance != null ? instance.getClass() : type instanceof Class ? (Class) type : null;
        if (clazz != null && !classToQName.containsKey(clazz) && type instanceof Class && classToQName.containsKey(type)) {
            clazz = (Class) type;
        }
        String[] qName = clazz == null ? null : classToQName.get(clazz);
        return new Object[] {qName == null ? null : qName[0], qName == null ? null : qName[1], clazz,
                clazz == null ? null : classToMarshal.get(clazz)};
    }

    /** The reply: property 0 of the body's first element; a Fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof KvmSerializable)) {
            return null;
        }
        KvmSerializable body = (KvmSerializable) bodyIn;
        // Only property 0 comes back, even when the body holds several; ksoap2 returns a Vector of
        // all the properties in that case.
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    @Override
    protected Object parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        return readInstance(parser, parser.getNamespace(), parser.getName(), null);
    }

    /**
     * Reads the element the parser stands on (START_TAG) as the class or marshal mapped at
     * namespace/name, else as the expected type, else as a SoapObject / SoapPrimitive; ends on its END_TAG.
     */
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected)
            throws IOException, XmlPullParserException {
        if ("true".equals(parser.getAttributeValue(XSI, "nil")) || "true".equals(parser.getAttributeValue(XSI, "null"))) {
            skip(parser);
            return null;
        }
        // Only the element's own namespace and name pick the mapping; xsi:type and multiRef
        // href/id attributes are ignored here, though ksoap2 reads both.
        String key = namespace + "|" + name;
        Marshal marshal = qNameToMarshal.get(key);
        Class clazz = qNameToClass.get(key);
        if (marshal == null && clazz == null && expected != null && expected.type instanceof Class) {
            clazz = (Class) expected.type;
            marshal = classToMarshal.get(clazz);
        }
        if (marshal != null) {
            return marshal.readInstance(parser, namespace, name, expected);
        }
        if (clazz != null && KvmSerializable.class.isAssignableFrom(clazz) && clazz != SoapObject.class) {
            KvmSerializable obj;
            try {
                obj = (KvmSerializable) clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Cannot create " + clazz, e);
            }
            readSerializable(parser, obj);
            return obj;
        }
        if (clazz == String.class) {
            return parser.nextText();
        }
        if (clazz == Integer.class) {
            return Integer.valueOf(parser.nextText().trim());
        }
        if (clazz == Long.class) {
            return Long.valueOf(parser.nextText().trim());
        }
        if (clazz == Boolean.class) {
            return Boolean.valueOf(parser.nextText().trim());
        }
        return readUnknown(parser, namespace, name);
    }

    private void readSerializable(XmlPullParser parser, KvmSerializable obj) throws IOException, XmlPullParserException {
        int count = obj.getPropertyCount();
        PropertyInfo[] infos = new PropertyInfo[count];
        Hashtable properties = new Hashtable();
        for (int i = 0; i < count; i++) {
            infos[i] = new PropertyInfo();
            obj.getPropertyInfo(i, properties, infos[i]);
        }
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            int index = -1;
            for (int i = 0; i < count && index < 0; i++) {
                if (name.equals(infos[i].name)) {
                    index = i;
                }
            }
            if (index < 0) {
                if (!avoidExceptionForUnknownProperty) {
                    throw new RuntimeException("Unknown Property: " + name);
                }
                skip(parser);
                continue;
            }
            Object value = readInstance(parser, parser.getNamespace(), name, infos[index]);
            if (value != null) {
                obj.setProperty(index, value);
            }
        }
    }

    private Object readUnknown(XmlPullParser parser, String namespace, String name) throws IOException, XmlPullParserException {
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, readInstance(parser, parser.getNamespace(), childName, null));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object != null ? object : new SoapPrimitive(namespace, name, text.toString());
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            writer.startTag(body.getNamespace(), body.getName());
            writeObjectBody(writer, body);
            writer.endTag(body.getNamespace(), body.getName());
        }
    }

    /** Writes each property of obj as a child element (repeated for a List). */
    public void writeObjectBody(XmlSerializer writer, KvmSerializable obj) throws IOException {
        Hashtable properties = new Hashtable();
        String parentNamespace = obj instanceof SoapObject ? ((SoapObject) obj).getNamespace() : null;
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            obj.getPropertyInfo(i, properties, info);
            String namespace = dotNet ? parentNamespace : info.namespace;
            writeProperty(writer, namespace == null ? "" : namespace, info.name, obj.getProperty(i), info.type);
        }
    }

    private void writeProperty(XmlSerializer writer, String namespace, String name, Object value, Object type)
            throws IOException {
        if (value == null) {
            if (!skipNullProperties) {
                writer.startTag(namespace, name);
                writer.attribute(XSI, "nil", "true");
                writer.endTag(namespace, name);
            }
            return;
        }
        Marshal marshal = (Marshal) getInfo(type, value)[3];
        // A List becomes sibling elements, each named after the property, with no wrapper element
        // and no array type; ksoap2 writes a Vector as one element holding an item per entry.
        if (marshal == null && value instanceof List) {
            for (Object item : (List) value) {
                writeProperty(writer, namespace, name, item, null);
            }
            return;
        }
        // No xsi:type attribute is written, even when implicitTypes is false, where ksoap2 adds
        // one.
        writer.startTag(namespace, name);
        if (marshal != null) {
            marshal.writeInstance(writer, value);
        } else if (value instanceof KvmSerializable) {
            writeObjectBody(writer, (KvmSerializable) value);
        } else {
            writer.text(value.toString());
        }
        writer.endTag(namespace, name);
    }
}
