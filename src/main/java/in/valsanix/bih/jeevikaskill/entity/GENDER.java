/*
 * Plain holder for a gender ID and name. It has no SoapObject constructor, so values arrive only
 * through setters, and its KvmSerializable methods report no properties to ksoap2.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class GENDER implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<GENDER> GENDER_CLASS = GENDER.class;
    /**
     * Both fields default to empty strings, so an unpopulated object returns "" from its getters.
     */
    private String GENDERID = "";
    private String GENDERName = "";

    public GENDER() {
    }

    public String getGENDERID() {
        return GENDERID;
    }

    public void setGENDERID(String GENDERID) {
        this.GENDERID = GENDERID;
    }

    public String getGENDERName() {
        return GENDERName;
    }

    public void setGENDERName(String GENDERName) {
        this.GENDERName = GENDERName;
    }

    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    /**
     * A count of 0 means ksoap2 writes no fields for this object.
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
