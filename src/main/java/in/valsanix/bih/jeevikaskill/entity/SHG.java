/*
 * Holds one SHG with the PG and village it belongs to as six strings, filled from a ksoap2
 * SoapObject or through setters. It implements KvmSerializable and Serializable so it can act as a
 * ksoap2 type and be passed as a serialized Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SHG implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<SHG> SHG_CLASS = SHG.class;
    private String SHGID = "";
    private String SHGName = "";
    private String PGID = "";
    private String PGName = "";
    /**
     * The village code and name are never read by the SoapObject constructor; they stay "" until
     * setVILLAGECode or setVILLAGEName is called.
     */
    private String VILLAGECode = "";
    private String VILLAGEName = "";

    public SHG() {
        super();
    }

    /**
     * Reads SHGId, SHGName, PGId and PGName from the response into the four SHG and PG fields,
     * converting each with toString().
     */
    public SHG(SoapObject app) {
        super();

        this.SHGID = app.getProperty("SHGId").toString();
        this.SHGName = app.getProperty("SHGName").toString();
        this.PGID = app.getProperty("PGId").toString();
        this.PGName = app.getProperty("PGName").toString();
    }

    public String getVILLAGEName() {
        return VILLAGEName;
    }

    public void setVILLAGEName(String VILLAGEName) {
        this.VILLAGEName = VILLAGEName;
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

    public String getSHGID() {
        return SHGID;
    }

    public void setSHGID(String SHGID) {
        this.SHGID = SHGID;
    }

    public String getSHGName() {
        return SHGName;
    }

    public void setSHGName(String SHGName) {
        this.SHGName = SHGName;
    }

    public String getVILLAGECode() {
        return VILLAGECode;
    }

    public void setVILLAGECode(String VILLAGECode) {
        this.VILLAGECode = VILLAGECode;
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
