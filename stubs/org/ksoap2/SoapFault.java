// Stand-in for ksoap2's SoapFault, written from the app's callers.
package org.ksoap2;

import java.io.IOException;

/** A SOAP 1.1 Fault read from a reply body. */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    public String faultactor;

    @Override
    public String getMessage() {
        return faultstring;
    }
}
