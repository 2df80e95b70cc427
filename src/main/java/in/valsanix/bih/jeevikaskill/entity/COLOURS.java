/*
 * Stores an ID and a name read from a ksoap2 SoapObject's SUPPLIERNAMEId and SUPPLIERNAMEName
 * properties. Both default to empty strings, and the KvmSerializable methods expose no properties.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class COLOURS implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<COLOURS> COLOURS_CLASS = COLOURS.class;
    private String SUPPLIERNAMEID = "";
    private String SUPPLIERNAMEName = "";
    public COLOURS() {
    }

    /**
     * The lookup keys must match the response spelling exactly, including the lowercase "d" in
     * SUPPLIERNAMEId; if either key is missing, ksoap2 throws.
     */
    public COLOURS(final SoapObject soapObject) {
        super();
        this.SUPPLIERNAMEID = soapObject.getProperty("SUPPLIERNAMEId").toString();
        this.SUPPLIERNAMEName = soapObject.getProperty("SUPPLIERNAMEName").toString();
    }

    public String getSUPPLIERNAMEID() {
        return SUPPLIERNAMEID;
    }

    public void setSUPPLIERNAMEID(String SUPPLIERNAMEID) {
        this.SUPPLIERNAMEID = SUPPLIERNAMEID;
    }

    public String getSUPPLIERNAMEName() {
        return SUPPLIERNAMEName;
    }

    public void setSUPPLIERNAMEName(String SUPPLIERNAMEName) {
        this.SUPPLIERNAMEName = SUPPLIERNAMEName;
    }

    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    /**
     * Zero means ksoap2 writes no fields when marshalling this object, so getProperty and
     * setProperty are never given a valid index.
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
