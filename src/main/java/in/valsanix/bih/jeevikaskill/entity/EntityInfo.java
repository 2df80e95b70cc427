/*
 * Carries a district, zone, department and entity record between the app and a SOAP service
 * through ksoap2. The SoapObject constructor reads a response, and getProperty, getPropertyInfo
 * and setProperty map indexes 0–8 onto nine of the fields for marshalling. The three index
 * switches must stay in step, since ksoap2 pairs the name from getPropertyInfo with the value from
 * getProperty and the target of setProperty at the same index. Unlike the other entities in this
 * package, it does not implement Serializable.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class EntityInfo implements KvmSerializable {
    public static Class<EntityInfo> ENTITY_CLASS = EntityInfo.class;
    /**
     * FacilityCentreName and EntryBy are neither read by the SoapObject constructor nor part of
     * the index mapping, so they change only through their setters.
     */
    private String DistrictCode = "";
    private String DistrictName = "";
    private String ZoneCode = "";
    private String ZoneName = "";
    private String FacilityTypeID = "";
    private String FacilityTypeName = "";
    private String FacilityCentreID = "";
    private String FacilityCentreName = "";
    private String EntityId = "";
    private String EntityName = "";
    private String EntryDate = "";
    private String EntryBy = "";

    public EntityInfo() {
    }

    /**
     * Reads nine response keys into fields. DepartmentCode fills both FacilityTypeID and
     * FacilityCentreID, and PublishStatus is stored in EntryDate. ksoap2 throws if any key is
     * absent, so construction fails on an incomplete response.
     */
    public EntityInfo(SoapObject soapObject) {
        super();

        this.DistrictCode = soapObject.getProperty("DistrictCode").toString();
        this.DistrictName = soapObject.getProperty("DistrictName").toString();
        this.ZoneCode = soapObject.getProperty("ZoneCode").toString();
        this.ZoneName = soapObject.getProperty("ZoneName").toString();

        this.FacilityTypeID = soapObject.getProperty("DepartmentCode").toString();
        this.FacilityTypeName = soapObject.getProperty("DepartmentName").toString();
        this.FacilityCentreID = soapObject.getProperty("DepartmentCode").toString();
        this.FacilityTypeName = soapObject.getProperty("DepartmentName").toString();
        this.EntityId = soapObject.getProperty("EntityId").toString();
        this.EntityName = soapObject.getProperty("EntityName").toString();
        this.EntryDate = soapObject.getProperty("PublishStatus").toString();

    }

    /**
     * Maps index to value in the order getPropertyInfo names them: for example, index 6 returns
     * EntityId and index 8 returns EntryDate. Any index outside 0–8 returns null.
     */
    @Override
    public Object getProperty(int arg0) {
        String strValue = null;
        switch (arg0) {
            case 0:
                strValue = DistrictCode;
                break;
            case 1:
                strValue = DistrictName;
                break;
            case 2:
                strValue = ZoneCode;
                break;
            case 3:
                strValue = ZoneName;
                break;
            case 4:
                strValue = FacilityTypeID;
                break;
            case 5:
                strValue = FacilityTypeName;
                break;
            case 6:
                strValue = EntityId;
                break;
            case 7:
                strValue = EntityName;
                break;
            case 8:
                strValue = EntryDate;
                break;
            default:
                break;
        }
        return strValue;
    }

    /**
     * ksoap2 uses the names given here for elements, not the field names. Indexes 4 and 5 go out
     * as ThanaCode and ThanaName, carrying FacilityTypeID and FacilityTypeName, and index 8 goes
     * out as PublishStatus, carrying EntryDate. Indexes outside 0–8 leave info unchanged.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch (index) {
            case 0:
                info.name = "DistrictCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 1:
                info.name = "DistrictName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                info.name = "ZoneCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                info.name = "ZoneName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                info.name = "ThanaCode";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                info.name = "ThanaName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                info.name = "EntityId";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 7:
                info.name = "EntityName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 8:
                info.name = "PublishStatus";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            default:
                break;
        }

    }

    /**
     * Stores arg1.toString() in the field at the given index, so a null value throws
     * NullPointerException; indexes outside 0–8 are ignored without error.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
        switch (arg0) {
            case 0:
                DistrictCode = arg1.toString();
                break;
            case 1:
                DistrictName = arg1.toString();
                break;
            case 2:
                ZoneCode = arg1.toString();
                break;
            case 3:
                ZoneName = arg1.toString();
                break;
            case 4:
                FacilityTypeID = arg1.toString();
                break;
            case 5:
                FacilityTypeName = arg1.toString();
                break;
            case 6:
                EntityId = arg1.toString();
                break;
            case 7:
                EntityName = arg1.toString();
                break;
            case 8:
                EntryDate = arg1.toString();
                break;
            default:
                break;
        }

    }

    /**
     * ksoap2 bounds the indexes it passes to getProperty, getPropertyInfo and setProperty by this
     * count.
     */
    @Override
    public int getPropertyCount() {
        return 9;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public void setDistrictName(String districtName) {
        DistrictName = districtName;
    }

    public String getZoneCode() {
        return ZoneCode;
    }

    public void setZoneCode(String zoneCode) {
        ZoneCode = zoneCode;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public void setZoneName(String ZoneName) {
        this.ZoneName = ZoneName;
    }

    public String getFacilityTypeID() {
        return FacilityTypeID;
    }

    public void setFacilityTypeID(String FacilityTypeID) {
        this.FacilityTypeID = FacilityTypeID;
    }

    public String getFacilityTypeName() {
        return FacilityTypeName;
    }

    public void setFacilityTypeName(String FacilityTypeName) {
        this.FacilityTypeName = FacilityTypeName;
    }

    /**
     * Filled from DepartmentCode by the SoapObject constructor but not exposed through any
     * property index.
     */
    public String getFacilityCentreID() {
        return FacilityCentreID;
    }

    public void setFacilityCentreID(String FacilityCentreID) {
        this.FacilityCentreID = FacilityCentreID;
    }

    public String getFacilityCentreName() {
        return FacilityCentreName;
    }

    public void setFacilityCentreName(String FacilityCentreName) {
        this.FacilityCentreName = FacilityCentreName;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String EntityId) {
        this.EntityId = EntityId;
    }

    public String getEntityName() {
        return EntityName;
    }

    public void setEntityName(String EntityName) {
        this.EntityName = EntityName;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String EntryDate) {
        this.EntryDate = EntryDate;
    }

    public String getEntryBy() {
        return EntryBy;
    }

    public void setEntryBy(String EntryBy) {
        this.EntryBy = EntryBy;
    }

}
