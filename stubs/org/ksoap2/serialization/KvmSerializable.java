// Stand-in for ksoap2's KvmSerializable, written from the app's callers.
package org.ksoap2.serialization;

import java.util.Hashtable;

/** An object written and read property by property. */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
