// Part of a small stand-in for the ksoap2-android library, written for this project
// because the library is not served by the package registries reachable here.
// It covers only the members the app uses.
package org.ksoap2;

/** Holds the outgoing body and the parsed incoming body of one SOAP call. */
public class SoapEnvelope {

    /** Version value for SOAP 1.1. */
    public static final int VER11 = 110;

    /** SOAP version, e.g. VER11 for SOAP 1.1. */
    public int version;

    /** Outgoing body: the request object. */
    public Object bodyOut;

    /** Incoming body: a SoapObject for the response element, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
