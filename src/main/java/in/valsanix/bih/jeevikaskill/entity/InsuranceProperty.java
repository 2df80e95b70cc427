/*
 * Plain holder for one insurance record as five strings: ID, insurance number, company name,
 * insurance date and PG name. Each field starts as "" and changes only through its setter, so an
 * unset field reads as an empty string rather than null.
 */
package in.valsanix.bih.jeevikaskill.entity;

public class InsuranceProperty {

    private String ID = "";
    private String InsuranceNumber = "";
    private String CompanyName = "";
    private String InsuranceDate = "";
    private String PGName = "";

    public String getPGName() {
        return PGName;
    }

    public void setPGName(String PGName) {
        this.PGName = PGName;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getInsuranceNumber() {
        return InsuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        InsuranceNumber = insuranceNumber;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getInsuranceDate() {
        return InsuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        InsuranceDate = insuranceDate;
    }
}
