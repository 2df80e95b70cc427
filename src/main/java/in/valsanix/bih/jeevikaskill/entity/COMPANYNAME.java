/*
 * Holds a company code and name parsed from a ksoap2 SoapObject. Its KvmSerializable methods
 * report no properties, so the values travel only through the constructor, setters and Java
 * serialization.
 */
package in.valsanix.bih.jeevikaskill.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class COMPANYNAME implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<COMPANYNAME> COMPANYNAME_CLASS = COMPANYNAME.class;
    private String Company_Code = "";
    private String Company_Name = "";

    public COMPANYNAME() {
    }

    /**
     * Response key CompName feeds Company_Name and CompCode feeds Company_Code; if either key is
     * absent, ksoap2 throws and no object is built.
     */
    public COMPANYNAME(final SoapObject soapObject) {
        super();
        this.Company_Name = soapObject.getProperty("CompName").toString();
        this.Company_Code = soapObject.getProperty("CompCode").toString();
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public String getCompany_Name() {
        return Company_Name;
    }

    public void setCompany_Name(String company_Name) {
        this.Company_Name = company_Name;
    }

    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    /**
     * Zero properties, so ksoap2 marshals this object with no fields.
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
