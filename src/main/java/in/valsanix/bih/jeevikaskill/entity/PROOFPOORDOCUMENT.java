/*
 * Holds one document type as an ID and a name, both strings that default to "" and are set only
 * through setters, since the class has no SoapObject constructor. It implements KvmSerializable
 * and Serializable so instances can serve as a ksoap2 type and as serialized Java objects.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class PROOFPOORDOCUMENT implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<PROOFPOORDOCUMENT> PROOFPOORDOCUMENT_CLASS = PROOFPOORDOCUMENT.class;

    private String DOCID = "";
    private String DOCNAME = "";

    public String getDOCID() {
        return DOCID;
    }

    public void setDOCID(String DOCID) {
        this.DOCID = DOCID;
    }

    public String getDOCNAME() {
        return DOCNAME;
    }

    public void setDOCNAME(String DOCNAME) {
        this.DOCNAME = DOCNAME;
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
