/*
 * Holds one member record together with the SHG, PG and village it belongs to, all as strings,
 * filled from a ksoap2 SoapObject or through setters. The SoapObject constructor maps response
 * keys to fields but never reads a village name, so Village_Nme stays "" until setVillage_Nme is
 * called. It implements KvmSerializable and Serializable so it can be used as a ksoap2 type and as
 * a serialized Java object.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MEMBERS implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;
    public static Class<MEMBERS> MEMBERS_CLASS = MEMBERS.class;
    /**
     * All nine fields default to "", so any field the constructor does not read returns an empty
     * string rather than null.
     */
    private String SHGID = "";
    private String SHGName = "";
    private String PGID = "";
    private String PGName = "";
    private String MEMBER_ID = "";
    private String MEMBER_Name = "";
    private String HUSBAND_Name = "";
    private String Village_Nme = "";
    private String Village_Id = "";

    public MEMBERS() {
        super();
    }

    /**
     * Reads eight of the nine fields here, each through toString(). The response keys are spelled
     * differently from the fields, for example SHGId to SHGID, MEMBERId to MEMBER_ID and VILLAGEId
     * to Village_Id.
     */
    public MEMBERS(SoapObject app) {
        super();

        this.SHGID = app.getProperty("SHGId").toString();
        this.SHGName = app.getProperty("SHGName").toString();


        this.PGID = app.getProperty("PGId").toString();
        this.PGName = app.getProperty("PGName").toString();


        this.MEMBER_ID = app.getProperty("MEMBERId").toString();
        this.MEMBER_Name = app.getProperty("MEMBERName").toString();
        // HusbandName is read into HUSBAND_Name next to the member's own ID and name.
        this.HUSBAND_Name = app.getProperty("HusbandName").toString();

        this.Village_Id = app.getProperty("VILLAGEId").toString();

    }

    public String getVillage_Id() {
        return Village_Id;
    }

    public void setVillage_Id(String village_Id) {
        Village_Id = village_Id;
    }

    public String getVillage_Nme() {
        return Village_Nme;
    }

    public void setVillage_Nme(String village_Nme) {
        Village_Nme = village_Nme;
    }

    public String getHUSBAND_Name() {
        return HUSBAND_Name;
    }

    public void setHUSBAND_Name(String HUSBAND_Name) {
        this.HUSBAND_Name = HUSBAND_Name;
    }


    public String getSHGID() {
        return SHGID;
    }

    public void setSHGID(String SHGID) {
        this.SHGID = SHGID;
    }

    public String getPGName() {
        return PGName;
    }

    public void setPGName(String PGName) {
        this.PGName = PGName;
    }

    public String getPGID() {
        return PGID;
    }

    public void setPGID(String PGID) {
        this.PGID = PGID;
    }

    public String getSHGName() {
        return SHGName;
    }

    public void setSHGName(String SHGName) {
        this.SHGName = SHGName;
    }

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getMEMBER_Name() {
        return MEMBER_Name;
    }

    public void setMEMBER_Name(String MEMBER_Name) {
        this.MEMBER_Name = MEMBER_Name;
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
