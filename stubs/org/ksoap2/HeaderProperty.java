// Stand-in for ksoap2's HeaderProperty, written from the app's callers.
package org.ksoap2;

/** One HTTP header: a key and its value. */
public class HeaderProperty {
    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
