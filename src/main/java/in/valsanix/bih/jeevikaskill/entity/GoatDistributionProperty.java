/*
 * Plain holder for one list row of five strings: ID, village, SHG, member and supplier name. Each
 * defaults to "" and is read and written only through getters and setters;
 * GoateryDistributionListAdapter shows the last four in its row views.
 */
package in.valsanix.bih.jeevikaskill.entity;

public class GoatDistributionProperty {

    private String ID = "";
    private String VillageName = "";
    private String SHGName = "";
    private String MemberName = "";
    /**
     * For the ISSUE_OFFER_LETTER screen the adapter splits this value on "@" into two displayed
     * parts.
     */
    private String SupplierName = "";

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getSHGName() {
        return SHGName;
    }

    public void setSHGName(String SHGName) {
        this.SHGName = SHGName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }
}
