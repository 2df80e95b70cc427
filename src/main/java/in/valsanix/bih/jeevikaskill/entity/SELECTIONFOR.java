/*
 * Holds one selection option as an ID and a name, both strings that default to "" and are filled
 * only through setters, since the class has no SoapObject constructor. It implements
 * KvmSerializable and Serializable so it can act as a ksoap2 type and be passed as a serialized
 * Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class SELECTIONFOR implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<SELECTIONFOR> SELECTIONFOR_CLASS = SELECTIONFOR.class;

    private String SELCTION_FOR_ID = "";
    private String SELCTION_FOR_NAME = "";

    /**
     * Creates an empty option whose ID and name both read as "" until their setters are called.
     */
    public SELECTIONFOR() {
        super();
    }

    public String getSELCTION_FOR_ID() {
        return SELCTION_FOR_ID;
    }

    public void setSELCTION_FOR_ID(String SELCTION_FOR_ID) {
        this.SELCTION_FOR_ID = SELCTION_FOR_ID;
    }

    public String getSELCTION_FOR_NAME() {
        return SELCTION_FOR_NAME;
    }

    public void setSELCTION_FOR_NAME(String SELCTION_FOR_NAME) {
        this.SELCTION_FOR_NAME = SELCTION_FOR_NAME;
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
