// Part of a small stand-in for the ksoap2-android library, written for this project
// because the library is not served by the package registries reachable here.
// It covers only the members the app uses.
package org.ksoap2;

import java.io.IOException;

/** A SOAP 1.1 Fault returned by the server; the message is the faultstring. */
public class SoapFault extends IOException {

    private static final long serialVersionUID = 1L;

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
