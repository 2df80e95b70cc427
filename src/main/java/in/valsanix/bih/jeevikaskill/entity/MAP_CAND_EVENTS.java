/*
 * Links one candidate registration to one event by holding the two IDs as strings, filled from a
 * ksoap2 SoapObject or through setters. It implements KvmSerializable and Serializable so it can
 * be used as a ksoap2 type and passed as a serialized Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MAP_CAND_EVENTS implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<MAP_CAND_EVENTS> MAP_CAND_EVENTS_CLASS = MAP_CAND_EVENTS.class;

    private String EVENT_ID = "";
    private String REG_ID = "";

    public MAP_CAND_EVENTS() {
        super();
    }

    /**
     * The response key CAND_ID is stored in REG_ID, while EVENT_ID maps to the field of the same
     * name; both are kept as toString() text.
     */
    public MAP_CAND_EVENTS(SoapObject app) {
        super();

        this.REG_ID = app.getProperty("CAND_ID").toString();
        this.EVENT_ID = app.getProperty("EVENT_ID").toString();
    }

    public String getEVENT_ID() {
        return EVENT_ID;
    }

    public void setEVENT_ID(String EVENT_ID) {
        this.EVENT_ID = EVENT_ID;
    }

    public String getREG_ID() {
        return REG_ID;
    }

    public void setREG_ID(String REG_ID) {
        this.REG_ID = REG_ID;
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
