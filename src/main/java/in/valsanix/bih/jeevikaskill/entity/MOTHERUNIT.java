/*
 * Holds one mother unit as an ID and name string pair, filled from a ksoap2 SoapObject or through
 * setters. It implements KvmSerializable and Serializable so it can serve as a ksoap2 type and as
 * a serialized Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MOTHERUNIT implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<MOTHERUNIT> MOTHERUNIT_CLASS = MOTHERUNIT.class;

    /**
     * Both fields default to "", so an object made with the no-argument constructor returns empty
     * strings.
     */
    private String MOTHERUNIT_ID = "";
    private String MOTHERUNIT_NAME = "";



    public MOTHERUNIT() {
        super();
    }

    /**
     * Reads the response keys MotherCode and MotherName into the ID and the name, converting each
     * with toString().
     */
    public MOTHERUNIT(SoapObject app) {
        super();

        this.MOTHERUNIT_ID = app.getProperty("MotherCode").toString();
        this.MOTHERUNIT_NAME = app.getProperty("MotherName").toString();
    }

    public String getMOTHERUNIT_ID() {
        return MOTHERUNIT_ID;
    }

    public void setMOTHERUNIT_ID(String MOTHERUNIT_ID) {
        this.MOTHERUNIT_ID = MOTHERUNIT_ID;
    }

    public String getMOTHERUNIT_NAME() {
        return MOTHERUNIT_NAME;
    }

    public void setMOTHERUNIT_NAME(String MOTHERUNIT_NAME) {
        this.MOTHERUNIT_NAME = MOTHERUNIT_NAME;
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
