/*
 * Holds one event record from a ksoap2 SoapObject. EVENT_CODE, BlockCode, EVENT_DATE,
 * EVENT_LOCATION and ACTIVITY are read from the response, and the caller supplies the district
 * code. Getters and setters expose the six strings; Serializable permits standard Java
 * serialization, while the KvmSerializable hooks expose no properties.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class EVENTS implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<EVENTS> EVENTS_CLASS = EVENTS.class;

    /**
     * All six fields default to empty strings, so an object built with the no-argument constructor
     * returns "" from its getters.
     */
    private String EVENT_CODE = "";
    private String BlockCode = "";
    private String DIstCode = "";
    private String EVENT_DATE = "";
    private String EVENT_LOCATION = "";
    private String ACTIVITY = "";

    public EVENTS() {
    }

    /**
     * If any of the five keys is missing, ksoap2 throws and construction is aborted. EVENT_DATE is
     * kept as the response's unparsed text, so date handling is left to callers.
     */
    public EVENTS(final SoapObject soapObject, String strDistCode) {
        super();
        this.EVENT_CODE = soapObject.getProperty("EVENT_CODE").toString();
        this.BlockCode = soapObject.getProperty("BlockCode").toString();
        this.DIstCode = strDistCode;
        this.EVENT_DATE = soapObject.getProperty("EVENT_DATE").toString();
        this.EVENT_LOCATION = soapObject.getProperty("EVENT_LOCATION").toString();
        this.ACTIVITY = soapObject.getProperty("ACTIVITY").toString();
    }

    public String getACTIVITY() {
        return ACTIVITY;
    }

    public void setACTIVITY(String ACTIVITY) {
        this.ACTIVITY = ACTIVITY;
    }

    public String getDIstCode() {
        return DIstCode;
    }

    public void setDIstCode(String DIstCode) {
        this.DIstCode = DIstCode;
    }

    public String getEVENT_DATE() {
        return EVENT_DATE;
    }

    public void setEVENT_DATE(String EVENT_DATE) {
        this.EVENT_DATE = EVENT_DATE;
    }

    public String getEVENT_LOCATION() {
        return EVENT_LOCATION;
    }

    public void setEVENT_LOCATION(String EVENT_LOCATION) {
        this.EVENT_LOCATION = EVENT_LOCATION;
    }

    public String getEVENT_CODE() {
        return EVENT_CODE;
    }

    public void setEVENT_CODE(String EVENT_CODE) {
        this.EVENT_CODE = EVENT_CODE;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        this.BlockCode = blockCode;
    }


    @Override
    public Object getProperty(int arg0) {

        return null;
    }

    /**
     * A count of 0 means ksoap2 marshalling writes no fields for an EVENTS object.
     */
    @Override
    public int getPropertyCount() {

        return 0;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {


    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {


    }
}
