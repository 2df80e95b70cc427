/*
 * Pairs one employer ID with one event ID as strings, filled from a ksoap2 SoapObject or through
 * setters. It implements KvmSerializable and Serializable so it can act as a ksoap2 type and as a
 * serialized Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MAP_EMP_EVENTS implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<MAP_EMP_EVENTS> MAP_EMP_EVENTS_CLASS = MAP_EMP_EVENTS.class;

    private String EVENT_ID = "";
    private String EMP_ID = "";

    public MAP_EMP_EVENTS() {
        super();
    }

    /**
     * Reads EMP_ID and EVENT_ID from the response under the same names as the fields, converting
     * each with toString(); an object built with the no-argument constructor keeps both IDs as "".
     */
    public MAP_EMP_EVENTS(SoapObject app) {
        super();

        this.EMP_ID = app.getProperty("EMP_ID").toString();
        this.EVENT_ID = app.getProperty("EVENT_ID").toString();
    }

    public String getEVENT_ID() {
        return EVENT_ID;
    }

    public void setEVENT_ID(String EVENT_ID) {
        this.EVENT_ID = EVENT_ID;
    }

    public String getEMP_ID() {
        return EMP_ID;
    }

    public void setEMP_ID(String EMP_ID) {
        this.EMP_ID = EMP_ID;
    }


    @Override
    public Object getProperty(int index) {
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    }

    @Override
    public void setProperty(int index, Object obj) {
    }
}
