/*
 * Holds one PG as an ID and name string pair, filled from a ksoap2 SoapObject or through setters.
 * It implements KvmSerializable and Serializable so it can be used as a ksoap2 type and passed as
 * a serialized Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PG implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<PG> PG_CLASS = PG.class;
    private String PGID = "";
    private String PGName = "";


    public PG() {
        super();
    }

    /**
     * Reads PGId and PGName from the response into PGID and PGName through toString(); without
     * this constructor both stay "".
     */
    public PG(SoapObject app) {
        super();

        this.PGID = app.getProperty("PGId").toString();
        this.PGName = app.getProperty("PGName").toString();
    }

    public String getPGID() {
        return PGID;
    }

    public void setPGID(String PGID) {
        this.PGID = PGID;
    }

    public String getPGName() {
        return PGName;
    }

    public void setPGName(String PGName) {
        this.PGName = PGName;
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
