// Stand-in for ksoap2's PropertyInfo, written from the app's callers.
package org.ksoap2.serialization;

/** Name, namespace, type and value of one property. */
public class PropertyInfo {
    public static final Class OBJECT_CLASS = Object.class;
    public static final Class STRING_CLASS = String.class;
    public static final Class INTEGER_CLASS = Integer.class;
    public static final Class LONG_CLASS = Long.class;
    public static final Class VECTOR_CLASS = java.util.Vector.class;
    public static final Object OBJECT_TYPE = new PropertyInfo();

    public String name;
    public String namespace;
    public Object type = OBJECT_CLASS;
    protected Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
