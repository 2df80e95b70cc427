// Part of a small stand-in for the ksoap2-android library, written for this project
// because the library is not served by the package registries reachable here.
// It covers only the members the app uses.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

/** The envelope the app builds for each call; HttpTransportSE fills bodyIn. */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Set by the app for .NET (document/literal) services; the transport always writes that style. */
    public boolean dotNet;

    /** Set by the app; no xsi:type attributes are written in any case. */
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * Accepted and ignored: the callers read results as SoapObject properties by
     * name, so no result is turned into an instance of the mapped class.
     */
    public void addMapping(String namespace, String name, Class<?> clazz) {
    }

    /**
     * Returns the first child of the response element (the METHODResult value), or
     * null when there is none. Throws the fault when the server answered with one.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
            return ((SoapObject) bodyIn).getProperty(0);
        }
        return null;
    }
}
